/*
 * Registration screen: the user enters a phone number, requests an SMS code, then submits the code
 * and a password typed twice. A TextWatcher enables the get-code button only while the phone field
 * has text. getAuthcode validates the number, posts a request, then disables the button and starts
 * a one-minute TimesCount that shows the seconds left and re-enables the button at zero. The
 * register click handler runs an ordered validation chain and shows the first failing message
 * before building the mobile/password pairs and posting.
 */
package com.sky.skyqrkandroid.fragment.personal;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.CheckTelephone;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户注册页面实现类
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * Filled by xUtils view injection from these layout ids during setContentView in onCreate.
	 */
	@ViewInject(R.id.ed_activity_register_mobile)
	private EditText ed_mobile;
	@ViewInject(R.id.ed_activity_register_authcode)
	private EditText ed_authcode;
	@ViewInject(R.id.ed_activity_register_password)
	private EditText ed_password;
	@ViewInject(R.id.ed_activity_register_confirmpassword)
	private EditText ed_confirmpassword;
	@ViewInject(R.id.btn_activity_register_getauthcode)
	private Button btn_getauthcode;
	@ViewInject(R.id.btn_activity_register_register)
	private Button btn_register;
	
	// 短信验证码
	private String messcode;
	//定时器
	private TimesCount timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since Android rejects feature requests once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_register);
		
		setTitle("用户注册");
		
		// Attached after injection so ed_mobile is non-null; each edit then re-evaluates the
		// button's enabled state.
		ed_mobile.addTextChangedListener(phone_click);
		
		// 60000 ms with 1000 ms ticks; the single instance is restarted by each successful
		// getAuthcode.
		timer = new TimesCount(60000, 1000);
	}
	
	@Override
	protected void onDestroy() {
		// timer is only assigned in onCreate, so this call assumes onCreate finished; cancelling
		// stops ticks from touching the button afterwards.
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * 获取验证码
	 * @param view
	 */
	@Event(value=R.id.btn_activity_register_getauthcode)
	private void getAuthcode(View view){
		String telephone = ed_mobile.getText().toString();
		// The number is trimmed for the blank check but passed untrimmed to
		// CheckTelephone.isMobileNO.
		if(telephone.trim().isEmpty() ){
			showToast("请输入手机号");
		}else if(!CheckTelephone.isMobileNO(telephone)){
			showToast("手机号码格式不正确");
		}else{
			
			RequestParams params = new RequestParams("");
			 // The request runs asynchronously; the lockout below starts regardless of whether it
			 // later succeeds or fails.
			 x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException arg0) {
				}

				@Override
				public void onError(Throwable throwable, boolean arg1) {
					Log.e("TAG", throwable.getMessage(), throwable);
					showToast("获取验证码失败");
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String value) {
				}
				
			 });
			 // Disables the button immediately; TimesCount also clears clickable on each tick and
			 // restores both in onFinish.
			 btn_getauthcode.setEnabled(false);
			 timer.start();
		}
	}
	
	
	/**
	 * 注册
	 * @param view
	 */
	@Event(value=R.id.btn_activity_register_register)
	private void updatePwd(View view){
		String telephone = ed_mobile.getText().toString();
		String authcode = ed_authcode.getText().toString();
		String edpassword = ed_password.getText().toString();
		String edconfirmpwd = ed_confirmpassword.getText().toString();
		
		// Checks stop at the first failure, e.g. matching codes but a blank confirm field show
		// only "请确认密码".
		if(telephone.trim().isEmpty() ){
			showToast("请输入手机号");
		}else if(!CheckTelephone.isMobileNO(telephone)){
			showToast("手机号码格式不正确");
		}else if(authcode.trim().isEmpty()){
			showToast("验证码不能为空");
		}else if(!authcode.equals(messcode)){
			showToast("验证码不正确");
		}else if(edpassword.trim().isEmpty()){
			showToast("请设置密码");
		}else if(edconfirmpwd.trim().isEmpty()){
			showToast("请确认密码");
		}else if(!edpassword.equals(edconfirmpwd)){
			showToast("两次密码不一致");
		}else{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mobile", telephone));
			
			nameValuePairs.add(new BasicNameValuePair("password", edpassword));
			
			RequestParams params = new RequestParams("");
			 x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException arg0) {
				}

				@Override
				public void onError(Throwable throwable, boolean arg1) {
					showToast("注册失败");
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String value) {
				}
				
			 });
		}
	}
	
	/* 定义一个倒计时的内部类 */
	class TimesCount extends CountDownTimer {
		public TimesCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// At zero the button text resets and both enabled and clickable are restored so a new
			// code can be requested.
			btn_getauthcode.setText("重新获取验证码");
			btn_getauthcode.setEnabled(true);
			btn_getauthcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_getauthcode.setClickable(false);
			// Whole seconds via integer division, e.g. 30999 ms remaining displays as 30.
			btn_getauthcode.setText(millisUntilFinished / 1000 + "秒后重新获取验证码");
		}
	}
	
	TextWatcher phone_click = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String telephone = ed_mobile.getText().toString();

			// Only length zero disables the button; any typed character, even a space, enables it,
			// and getAuthcode then catches blank input.
			if (telephone.length() == 0) {
				btn_getauthcode.setEnabled(false);
			} else {
				btn_getauthcode.setEnabled(true);
			}

		}

	};
}
