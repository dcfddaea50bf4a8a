/*
 * Base fragment that gives subclasses the host activity's context, the application, an
 * input-method manager and one MyProgressDialog, all set up in onCreate. The dialog helpers only
 * forward to that MyProgressDialog, so they work from onCreate onward.
 */
package com.sky.skyqrkandroid.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sky.skyqrkandroid.view.MyProgressDialog;

public class BaseFragment extends Fragment {
	protected MyProgressDialog myProgressDialog;
	protected Context mContext;
	protected MyApplication application;
    
	protected InputMethodManager imm;
    
	//Activity提供RESULT_OK常量表示成功,并且约定RESULT_CANCELED表示失败
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getActivity is non-null here because a fragment is attached before its onCreate runs.
        mContext = getActivity();
        application = (MyApplication) getActivity().getApplication();
        //输入法管理器
		imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
		init();
    }
    
    private void init(){
		// Built from mContext, so it must follow the assignment made in onCreate.
		myProgressDialog = new MyProgressDialog(mContext);
    	myProgressDialog.setMyCancelable(true);
    	myProgressDialog.setMyTouchOutside(false);
    }
	
	//此方法可以被子类覆盖
	public void showDialog(String message) {
		myProgressDialog.setMyMessage(message);
		myProgressDialog.myShow();
	}
	
	public void showDefaultDialog(){
		myProgressDialog.setMyMessage("数据加载中，请稍候！");
		myProgressDialog.myShow();
	}
	
	public void setMessage(String str) {
		myProgressDialog.setMyMessage(str);
	}
	
	public void dismissDialog() {
		myProgressDialog.mydismiss();
	}
	
	public void setTiming(int times, String str, MyApplication appl) {
		myProgressDialog.setMyTiming(times, str, appl);
	}
	
	public boolean isShow(){
		return myProgressDialog.isShowing();
	}
	
	//普遍消息提示
	public void showToast(String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
	}
	
	//普遍消息提示
	public void showToast(int strId) {
		Toast.makeText(mContext, getResources().getText(strId), Toast.LENGTH_SHORT).show();
	}
}
