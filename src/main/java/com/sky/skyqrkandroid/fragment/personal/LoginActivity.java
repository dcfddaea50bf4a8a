/*
 * Login screen that checks the username and password are not blank and then sends them, with links
 * to the registration and password recovery screens. The click handler login(View) validates input
 * and delegates to login(String, String), which builds one URL from three name/value pairs through
 * Utils.printURL. That URL is then sent twice: a GET through xUtils whose error path shows a
 * toast, and a POST through AsyncHttpClient backed by a PersistentCookieStore, which only logs the
 * result. Both requests are asynchronous and neither waits for the other.
 */
package com.sky.skyqrkandroid.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoginActivity extends BaseActivity{

	/**
	 * Injected by xUtils from the layout ids once setContentView runs; null before that.
	 */
	@ViewInject(R.id.ed_activity_login_username)
	private EditText eduserName;
	@ViewInject(R.id.ed_activity_login_userpassword)
	private EditText eduserPassword;
	@ViewInject(R.id.lay_activity_login_login)
	private LinearLayout laylogin;
	@ViewInject(R.id.tv_activity_login_register)
	private TextView tv_register;
	@ViewInject(R.id.tv_activity_login_forgetpassword)
	private TextView tv_forgetpassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before the content view is set, so this call stays
		// above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_login);
		
		setTitle("用户登录");
	}
	
	/**
	 * 登录
	 * @param view
	 */
	@Event(value=R.id.lay_activity_login_login)
	private void login(View view){
		String username = eduserName.getText().toString();
		String userpassword = eduserPassword.getText().toString();
		
		// Both fields are checked after trimming, but the untrimmed text is what gets sent, so
		// leading or trailing spaces reach the server.
		if(username.trim().isEmpty()){
			showToast("请输入用户名");
		}else if(userpassword.trim().isEmpty()){
			showToast("请输入密码");
		}else{
			// Calls the two-String overload; Java picks it by argument types, not the View-taking
			// click handler.
			login(username, userpassword);
		}
	}
	
	/**
	 * 注册
	 * @param view
	 */
	@Event(value=R.id.tv_activity_login_register)
	private void register(View view){
		// The login screen is not finished, so pressing back from registration returns here.
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 忘记密码
	 * @param view
	 */
	@Event(value=R.id.tv_activity_login_forgetpassword)
	private void forgetpwd(View view){
		Intent intent = new Intent(this, FindPwdActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 登录
	 * @param username
	 * @param userpassword
	 */
	private void login(String username,String userpassword){
        List<NameValuePair> param=new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("",  username));
        param.add(new BasicNameValuePair("", userpassword));
        param.add(new BasicNameValuePair("", ""));
        // The same finalURL feeds both requests below, so any change to the pairs affects the GET
        // and the POST alike.
        String finalURL = Utils.printURL("", param);
		
		RequestParams requestParams = new RequestParams(finalURL);
		// The xUtils GET reports failure only through onError, which logs the exception and shows
		// "登录失败".
		x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Log.e("Error", throwable.getMessage(), throwable);

                showToast("登录失败");
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				
			}
		});
		
		// A new client is created on every login attempt, and it shares cookies only through the
		// persistent store attached below.
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		//创建 cookie store 实例
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		asyncHttpClient.setCookieStore(myCookieStore);
		asyncHttpClient.post(finalURL, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// The response bytes are decoded with the platform default charset before logging.
				String result = new String(response);
				Log.d("LoginActivity", "onSuccess json = " + result);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,Throwable error) {
				Log.e("LoginActivity", "获取数据异常 ", error);
			}
		});
	}
}
