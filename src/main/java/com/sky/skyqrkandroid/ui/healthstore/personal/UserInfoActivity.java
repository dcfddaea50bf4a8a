/*
 * Screen for entering real name, sex, birthday and height, used both to edit an existing account
 * and to finish registering a new one. onCreate keeps the username, password and verification code
 * passed in the Intent, initView wires the listeners, and initData pre-fills the form when the
 * application's stored user has a nonzero id. The sex listener and the date picker keep sexstr and
 * selectday current. doupdateinfo validates the form, then posts either an update or a
 * registration depending on that user id. On success it stores a rebuilt UserInfo through the
 * application and closes this screen and earlier account screens.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.app.account.RegGetCodeActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 编辑用户信息界面
 */
public class UserInfoActivity extends BaseActivity {
	@ViewInject(value = R.id.lay_activity_user_info_goback)
	private LinearLayout goback;
	@ViewInject(value = R.id.ed_activity_user_info_user_truename)
	private EditText ed_truename;
	@ViewInject(value = R.id.rg_activity_user_info_user_sex)
	private RadioGroup radiogroup;
	@ViewInject(value = R.id.rdbtn_activity_user_info_sex_female)
	private RadioButton rdbtn_sex_female;
	@ViewInject(value = R.id.rdbtn_activity_user_info_sex_male)
	private RadioButton rdbtn_sex_male;
	@ViewInject(value = R.id.tv_activity_user_info_user_birthday)
	private TextView tv_birthday;
	@ViewInject(value = R.id.btn_activity_user_info_user_update)
	private Button btn_user_update;
	@ViewInject(value = R.id.ed_activity_user_info_user_height)
	private EditText ed_height;
	/**
	 * Form values copied in doupdateinfo just before a request and read again by the async success
	 * callbacks to build the stored UserInfo.
	 */
	private String truename;// 真实姓名
	private String username;// 用户名
	private String userpass;// 用户密码
	private String msgcode;// 验证码
	private String sexstr;// 用户性别(字符串)
	/**
	 * 1 when the selected label is 男, otherwise 2, matching the getUserSex() == 1 check used when
	 * pre-filling.
	 */
	private int sex;// 用户性别
	private String agestr;// 用户生日
	/**
	 * Computed by Utils.getAge from the birthday text.
	 */
	private int age;// 年龄
	private String heightstr;// 用户身高(字符串)
	private float height;// 用户身高
	/**
	 * Last picked date as year-month-day without zero padding, e.g. 1990-3-5; also seeded from the
	 * stored birthday.
	 */
	private String selectday = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_user_info);
		Intent intent = getIntent();
		// These extras are posted only by the registration branch, taken when the stored user id
		// is 0.
		username = intent.getStringExtra("username");
		userpass = intent.getStringExtra("userpass");
		msgcode = intent.getStringExtra("msgcode");
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		UserInfo userInfo = application.getUser_2();
		// A nonzero id means an existing account; with id 0 the form stays blank for registration.
		if (userInfo.getUserId() != 0) {
			ed_truename.setText(userInfo.getUserTrueName());
			ed_height.setText(userInfo.getUserHeight() + "");
			tv_birthday.setText(userInfo.getUserBirthday());
			if (userInfo.getUserSex() == 1) {
				rdbtn_sex_male.setChecked(true);
			} else {
				rdbtn_sex_female.setChecked(true);
			}
			// Heights below 1 show an empty field instead of a number, overriding the text set a
			// few lines above.
			if (userInfo.getUserHeight() < 1) {
				ed_height.setText("");
			} else {
				ed_height.setText(userInfo.getUserHeight() + "");
			}
		}
		// Reads the label of the button already checked, so sexstr is set even if the user never
		// touches the radio group.
		RadioButton sex = (RadioButton) radiogroup.findViewById(radiogroup
				.getCheckedRadioButtonId());
		sexstr = sex.getText().toString();
		selectday = userInfo.getUserBirthday();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/** 按键输入监听 **/
	OnEditorActionListener ed_listener = new OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
			// Treats the IME Next action or an Enter key as submit; for key events only
			// ACTION_DOWN submits, so one press sends one request, while both halves are consumed
			// by returning true.
			if (arg1 == EditorInfo.IME_ACTION_NEXT
					|| (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				if (arg2 == null || arg2.getAction() == KeyEvent.ACTION_DOWN) {
					doupdateinfo();
				}
				return true;
			}
			return false;
		}
	};

	/**
	 * 初始化view
	 */
	private void initView() {
		radiogroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Stores the checked button's visible label, which doupdateinfo later compares
				// against 男.
				if (checkedId != 0) {
					RadioButton rb = (RadioButton) findViewById(checkedId);
					sexstr = rb.getText().toString();
				} else {
					sexstr = null;
				}
			}
		});
		ed_truename.setOnEditorActionListener(ed_listener);
		ed_height.setOnEditorActionListener(ed_listener);
	}

	/**
	 * Checks sex, name, birthday and height in that order and shows a toast for the first missing
	 * one; for name and birthday the literal text "null" also counts as missing.
	 */
	private void doupdateinfo() {
		truename = ed_truename.getText().toString();
		agestr = tv_birthday.getText().toString();
		heightstr = ed_height.getText().toString();
		if (sexstr.length() == 0 || sexstr == null) {
			showToast("请选择性别");
		} else if (truename.length() == 0 || truename.equals("null")
				|| truename == null) {
			showToast("请填写用户名");
		} else if (agestr.length() == 0 || agestr.equals("null") || agestr == null) {
			showToast("请选择你的生日");
		} else if (heightstr.length() == 0) {
			showToast("请填写身高");
		} else {
			// Any label other than 男 maps to 2.
			if (sexstr.equals("男")) {
				sex = 1;
			} else {
				sex = 2;
			}
			// The parsed float is kept only for the local UserInfo; the request posts the raw
			// heightstr text.
			height = Float.parseFloat(heightstr);
			age = Utils.getAge(agestr);
			final UserInfo u = application.getUser_2();
			// Existing account: post the form with uid and token to the update endpoint. Otherwise
			// register using the credentials and code from the Intent.
			if (u.getUserId() != 0) {
				RequestParams param = new RequestParams(
						"https://www.app-server.example/healthcenter/index.php?m=home&c=Weight&a=update");
				param.addBodyParameter("uid", u.getUserId() + "");
				param.addBodyParameter("token", u.getToken());
				param.addBodyParameter("truename", truename);
				// The server receives the sex label text, while the stored UserInfo keeps the
				// numeric code.
				param.addBodyParameter("sex", sexstr);
				param.addBodyParameter("birthday", agestr);
				param.addBodyParameter("height", heightstr);
				x.http().post(param, new CommonCallback<String>() {

					@Override
					public void onError(Throwable throwable, boolean isOnCallback) {
						showToast("网络异常，请检查网络连接");
					}

					@Override
					public void onCancelled(CancelledException cex) {

					}

					@Override
					public void onFinished() {

					}

					@Override
					public void onSuccess(String result) {
						JSONObject obj;
						try {
							obj = new JSONObject(result);
							int code = obj.getInt("error_code");
							// error_code 0 means success; error_msg is shown as a toast in both
							// outcomes.
							if (code == 0) {
								String msg = obj.getString("error_msg");
								showToast(msg);
								// Builds a fresh UserInfo that copies id, name, password, token,
								// avatar and phone from the current user and takes the profile
								// fields from the form, then replaces the stored user.
								UserInfo user = new UserInfo();
								user.setUserId(u.getUserId());
								user.setUserName(u.getUserName());
								user.setUserPwd(u.getUserPwd());
								user.setUserTrueName(truename);
								user.setUserSex(sex);
								user.setUserHeight(height);
								user.setUserAge(age);
								user.setUserBirthday(agestr);
								user.setToken(u.getToken());
								user.setUserHeadimg(u.getUserHeadimg());
								user.setUserPhone(u.getUserPhone());
								application.setUser(user);
								// Also closes any open LoginActivity, so going back does not
								// return to the login screen.
								finish();
								application.finishActivity(LoginActivity.class);
							} else {
								String msg = obj.getString("error_msg");
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("服务器返回数据异常，请稍后重试");
						}
					}
				});
			} else {
				RequestParams param = new RequestParams(
						"https://www.app-server.example/newapi/appuser.php?type=register");
				param.addBodyParameter("username", username);
				param.addBodyParameter("userpass", userpass);
				param.addBodyParameter("msgcode", msgcode);
				param.addBodyParameter("truename", truename);
				param.addBodyParameter("sex", sexstr);
				param.addBodyParameter("birthday", agestr);
				param.addBodyParameter("height", heightstr);
				x.http().post(param, new CommonCallback<String>() {

					@Override
					public void onCancelled(CancelledException arg0) {

					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						showToast("网络异常，请检查网络连接");
					}

					@Override
					public void onFinished() {

					}

					@Override
					public void onSuccess(String arg0) {
						JSONObject obj;
						try {
							obj = new JSONObject(arg0);
							int code = obj.getInt("error_code");
							if (code == 0) {
								// data is itself a JSON string that holds the new uid and token.
								String data = obj.getString("data");
								JSONObject json = new JSONObject(data);
								int uid = json.getInt("uid");
								String token = json.getString("token");
								UserInfo user = new UserInfo();
								user.setUserId(uid);
								user.setUserName(username);
								user.setUserPwd(userpass);
								// The username is stored as the phone number as well.
								user.setUserPhone(username);
								user.setUserTrueName(truename);
								user.setUserSex(sex);
								user.setUserHeight(height);
								user.setUserAge(age);
								user.setUserBirthday(agestr);
								user.setToken(token);
								application.setUser(user);
								// Closes this screen and the whole sign-up chain of register, code
								// and login screens.
								finish();
								application
										.finishActivity(RegisterActivity.class);
								application
										.finishActivity(RegGetCodeActivity.class);
								application.finishActivity(LoginActivity.class);
							} else {
								String msg = obj.getString("error_msg");
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("服务器返回数据异常，请稍后重试");
						}
					}

				});
			}
		}
	}

	/**
	 * 选择生日日期
	 */
	@Event(value = R.id.tv_activity_user_info_user_birthday)
	private void changbirthday(View v) {
		Calendar calendar = Calendar.getInstance();
		OnDateSetListener dateListener = new OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year,
					int monthOfYear, int dayOfMonth) {
				// Both strings are parsed with the same pattern, so the comparison is by day;
				// numeric fields also accept unpadded values such as 1990-3-5.
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
				String nowdatestr = Utils.getFormatDateToString(new Date());
				// The picker's month is 0-based, so picking 5 March 1990 gives monthOfYear 2 and
				// the string 1990-3-5.
				selectday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				// 将字符串转为时间日期
				try {
					Date date1 = sf.parse(nowdatestr);
					Date date2 = sf.parse(selectday);
					// A date after today is rejected with a toast and the displayed birthday is
					// left unchanged.
					if (date1.getTime() < date2.getTime()) {
						showToast("选择的日期不可以大于当前日期");
					} else {
						tv_birthday.setText(selectday);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		};
		// Opens on today's date. Calendar.MONTH is 0-based like the picker, and the title adds 1
		// for display.
		DatePickerDialog dialog = new DatePickerDialog(mContext, dateListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日 ");
		dialog.show();
	}

	/**
	 * The update button runs the same validation and submit as Next or Enter in the text fields.
	 */
	@Event(value = R.id.btn_activity_user_info_user_update)
	private void updateuserifo(View v) {
		doupdateinfo();
	}
}
