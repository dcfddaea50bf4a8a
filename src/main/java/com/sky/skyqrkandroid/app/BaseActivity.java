/*
 * Common base for the app's activities. onCreate prepares shared helpers (the context, an
 * inflater, the application, a private "skyqrk_user" preferences file, an input-method manager and
 * one progress dialog) and registers the activity with MyApplication. onDestroy removes it again
 * through finishActivity. Subclasses call setContentView(this, layout) so xUtils can inject their
 * annotated views, then use the dialog, toast and header-title helpers.
 */
package com.sky.skyqrkandroid.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sky.skyqrkandroid.R;

import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity{
	private String TAG = BaseActivity.class.getSimpleName();
	public Context mContext;
	public BaseActivity mAct;
	public ProgressDialog mProgressDialog;
	public LayoutInflater mInflater;
	public MyApplication application;
	public InputMethodManager imm;
	public SharedPreferences sharedPreferences = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//创建时	去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// mContext must be set before init builds the progress dialog from it.
		mContext = this;
		mAct =this;
		mInflater = LayoutInflater.from(this);
		application = (MyApplication) getApplication();
		sharedPreferences = getSharedPreferences("skyqrk_user", Context.MODE_PRIVATE);
		
		//添加任务	集合
		application.addTask(this);
		//输入法管理器
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		init();
	}
	
	public void setContentView(Activity activity, int layoutResID) {
		super.setContentView(layoutResID);
		//依赖注入
		x.view().inject(activity);
	}
	
	private void init(){
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}
	
	//此方法可以被子类覆盖
	public void showDialog(String message) {   
		// While the dialog is already showing, a new message is ignored rather than replacing the
		// current one.
		if(!mProgressDialog.isShowing()) {
			mProgressDialog.setMessage(message);
			mProgressDialog.show();
		}
	}
	
	/**
	 * Unlike showDialog, this always resets the message and calls show, even if the dialog is
	 * already visible.
	 */
	public void showDefaultDialog(){
		mProgressDialog.setMessage("数据加载中，请稍候！");
		mProgressDialog.show();
	}
	
	public void dismissDialog() {
		// The null check covers calls made before init has created the dialog.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	public boolean isShow(){
		return mProgressDialog.isShowing();
	}
	
	//设置title
	public void setTitle(String str) {
		// Needs the current layout to contain tv_header_title, so it must be called after
		// setContentView.
		TextView tv_header_title = (TextView) findViewById(R.id.tv_header_title);
		tv_header_title.setText(str);
	}
	
    //返回上一个页面
	public void onBack(View v){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Removing the activity from the application pairs with addTask in onCreate.
		super.onDestroy();
		
		//删除此Activity任务
		application.finishActivity(this);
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
