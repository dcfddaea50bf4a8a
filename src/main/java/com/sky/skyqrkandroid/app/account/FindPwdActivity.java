/*
 * Lets a user reset their password with an SMS code, then logs them in with the new password. The
 * phone number comes in through the "mobile" intent extra and is used for the SMS request, the
 * change request and the login. getAuthcode asks the server to send a code and, if the server
 * accepts, starts a 60-second countdown that locks the send button. updatapass checks the form and
 * posts the change. On success it starts login and finishes this screen. login's callback later
 * stores a UserInfo in the application object, then either closes the login screens or opens the
 * personal-info screen when no height is on record.
 */
package com.sky.skyqrkandroid.app.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.personal.UserInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FindPwdActivity extends BaseActivity {
	@ViewInject(R.id.tv_activity_find_pwd_mobile)
	private TextView tv_mobile;
	@ViewInject(R.id.ed_activity_find_pwd_authcode)
	private EditText ed_authcode;
	@ViewInject(R.id.ed_activity_find_pwd_password)
	private EditText ed_password;
	@ViewInject(R.id.ed_activity_find_pwd_confirmpassword)
	private EditText ed_confirmpassword;
	@ViewInject(R.id.btn_activity_find_pwd_getauthcode)
	private Button btn_getauthcode;
	@ViewInject(R.id.btn_activity_find_pwd_updatepwd)
	private Button btn_updatepwd;
	@ViewInject(R.id.cb_activity_find_pwd_showpass)
	private CheckBox cb_showpass;
	/**
	 * Phone number from the intent; initView reads characters up to index 11, so a shorter value
	 * throws there.
	 */
	private String mobile;
	/**
	 * Created in initView as 60000 ms in steps of 1000 ms, and started only after a successful SMS
	 * request.
	 */
	private TimesCount timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(this, R.layout.activity_find_pwd);
		setTitle("修改密码");
		mobile = getIntent().getStringExtra("mobile");
		initView();
	}

	private void initView() {
		// Example: "13812345678" shows as "+86-138****5678", the first three and last four digits.
		String s = mobile.substring(0, 3);
		String s1 = mobile.substring(7, 11);
		tv_mobile.setText("+86-" + s + "****" + s1);
		timer = new TimesCount(60000, 1000);
		cb_showpass.setOnCheckedChangeListener(cb_click);
		ed_authcode.setOnEditorActionListener(ed_listener);
		ed_password.setOnEditorActionListener(ed_listener);
		ed_confirmpassword.setOnEditorActionListener(ed_listener);
	}

	@Event(R.id.btn_activity_find_pwd_getauthcode)
	private void getAuthcode(View v) {
		// The body carries the phone number and a fixed sender label; error_code is read as a
		// string and parsed to an int.
		final String url = "http://www.healthmall.example/newapi/appuser.php?type=passsendsms";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("username", mobile);
		params.addBodyParameter("smscontent", "健行");
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cancelledException) {

			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Log.e("TAG", throwable.getMessage(), throwable);
				showToast("获取验证码失败");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					int code = Integer.parseInt(obj.getString("error_code"));
					if(code==0){
						showToast("短信发送成功");
						// Starting the timer only on error_code 0 keeps the button usable after a
						// failed send.
						timer.start();
					}else{
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}

	TextView.OnEditorActionListener ed_listener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
			// && binds tighter than ||, so this fires on Done, on Next from the confirm field, or
			// on any Enter key event.
			if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_NEXT && textView == ed_confirmpassword || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				// A hardware Enter sends both down and up; acting only on down, or on IME actions
				// that carry no event, submits once.
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					updatapass();
				}
				return true;
			}
			return false;
		}
	};

	private void updatapass() {
		final String authcode = ed_authcode.getText().toString();
		final String edpassword = ed_password.getText().toString();
		String edconfirmpwd = ed_confirmpassword.getText().toString();
		// Checks run in order and only the first failure is shown; an empty code with an empty
		// password reports just the code.
		if (authcode.length() == 0) {
			showToast("验证码不能为空");
		} else if (edpassword.length() == 0) {
			showToast("请设置密码");
		} else if (edconfirmpwd.length() == 0) {
			showToast("请确认密码");
		} else if (!edpassword.equals(edconfirmpwd)) {
			showToast("两次密码不一致");
		} else {
			final String url = "https://www.healthmall.example/newapi/appuser.php?type=changepass";
			RequestParams param = new RequestParams(url);
			param.addBodyParameter("username", mobile);
			param.addBodyParameter("userpass", edpassword);
			param.addBodyParameter("msgcode", authcode);
			x.http().post(param, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException cancelledException) {

				}

				@Override
				public void onError(Throwable throwable, boolean b) {
					Log.e("TAG", throwable.getMessage(), throwable);
					showToast("访问失败，请检查网络连接");
				}

				@Override
				public void onFinished() {

				}

				@Override
				public void onSuccess(String result) {

					try {
						JSONObject obj = new JSONObject(result);
						int code = obj.getInt("error_code");
						String msg = obj.getString("error_msg");
						if(code==0){
							showToast(msg);
							// login is asynchronous, so this screen finishes at once and the
							// stored user appears only when the login callback runs.
							login(mobile,edpassword);
							finish();
						}else{
							showToast(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			});
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks from updating the button after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Event(R.id.btn_activity_find_pwd_updatepwd)
	private void updatePwd(View v) {
		updatapass();
	}

	CompoundButton.OnCheckedChangeListener cb_click= new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			// Checked shows both password fields as plain text; unchecked masks them again.
			if (cb_showpass.isChecked()) {
				ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				ed_confirmpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				ed_confirmpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		}
	};

	/**
	 * Counts down the SMS resend wait, keeping the send button disabled and labelled with the
	 * seconds left.
	 */
	class TimesCount extends CountDownTimer {

		public TimesCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// When the wait ends, the button gets its active look and becomes clickable again.
			btn_getauthcode.setBackgroundResource(R.drawable.btn_focus);
			btn_getauthcode.setText("重新获取验证码");
			btn_getauthcode.setEnabled(true);
			btn_getauthcode.setClickable(true);
			btn_getauthcode.setTextColor(Color.parseColor("#FFFFFF"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_getauthcode.setBackgroundResource(R.drawable.btn_normal);
			btn_getauthcode.setClickable(false);
			btn_getauthcode.setEnabled(false);
			btn_getauthcode.setTextColor(Color.parseColor("#CCCCCC"));
			// Integer division drops the fraction: 59400 ms left shows as 59.
			btn_getauthcode.setText((millisUntilFinished / 1000) + "秒后重新获取验证码");
		}
	}

	/**
	 * Posts the new credentials; a failed request is ignored silently, while a non-zero error_code
	 * shows the server's message.
	 */
	private void login(final String username,final String userpass){
		final String url = "https://www.healthmall.example/newapi/appuser.php?type=login";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("username", username);
		params.addBodyParameter("userpass", userpass);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cancelledException) {

			}

			@Override
			public void onError(Throwable throwable, boolean b) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {

				try {
					JSONObject obj = new JSONObject(result);
					int code = obj.getInt("error_code");
					if(code==0){
						String data = obj.getString("data");
						JSONObject json = new JSONObject(data);
						int uid = json.getInt("uid");
						String token = json.getString("token");
						String truename = json.getString("miv_name");
						String sexstr= json.getString("mi_sex");
						String agestr = json.getString("mi_age");
						String heightstr = json.getString("mi_height");
						String birthday = json.getString("mi_birthday");
						String head_urk = json.getString("head_url");

						System.out.println("-------------------获取身高");
						int age = 0;
						// The text "null" counts as missing. An age like "25.7" is parsed as a
						// float and truncated to 25; otherwise it stays 0.
						if (agestr != null && !"null".equals(agestr)) {
							age = (int) Float.parseFloat(agestr);
						}

						// A stored height means the profile is complete, so login ends here and
						// the registration and login screens are closed too.
						if (heightstr != null && !"null".equals(heightstr)) {
							float height = Float.parseFloat(heightstr);
							UserInfo user = new UserInfo();
							user.setUserId(uid);
							user.setUserName(username);
							user.setUserPhone(username);
							user.setUserPwd(userpass);
							user.setUserHeight(height);
							user.setUserAge(age);
							user.setUserBirthday(birthday);
							user.setUserTrueName(truename);
							user.setToken(token);
							user.setUserHeadimg(head_urk);
							// Sex is mapped from the server's text, 男 to 1 and 女 to 2; any other
							// value, "null" included, becomes 0.
							if (sexstr.equals("男")) {
								user.setUserSex(1);
							} else if (sexstr.equals("女")) {
								user.setUserSex(2);
							} else {
								user.setUserSex(0);
							}
							application.setUser(user);

							finish();
							application.finishActivity(RegGetCodeActivity.class);
							application.finishActivity(LoginActivity.class);
						} else {
							// With no height on record, 0 is stored and the personal-info screen
							// opens so the profile can be completed.
							float height = 0;
							UserInfo user = new UserInfo();
							user.setUserId(uid);
							user.setUserName(username);
							user.setUserPhone(username);
							user.setUserPwd(userpass);
							user.setUserHeight(height);
							user.setUserAge(age);
							user.setUserBirthday(birthday);
							user.setUserTrueName(truename);
							user.setToken(token);
							user.setUserHeadimg(head_urk);
							if (sexstr.equals("男")) {
								user.setUserSex(1);
							} else if (sexstr.equals("女")) {
								user.setUserSex(2);
							} else {
								user.setUserSex(0);
							}
							application.setUser(user);
							System.out.println(user.toString());

							startActivity(new Intent(mContext,
									UserInfoActivity.class));
						}
					}else{
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
