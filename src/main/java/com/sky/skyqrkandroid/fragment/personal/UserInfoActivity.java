/*
 * Loads and edits the signed-in user's body profile. It makes three chained HTTP GETs: the base
 * user record by mobile number, then the owner id for that user, then the measurement results from
 * which height is taken. Each step stores into the application-wide body-fat user, and every
 * ending path calls initShow to fill the form from that shared state. The update button checks the
 * form and, when no user id exists yet, sends a registration request. It then saves the entered
 * values to the application and moves on to BodyFatActivity.
 */
package com.sky.skyqrkandroid.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.bluetooth.utils.UserInfos;
import com.sky.skyqrkandroid.fragment.home.BodyFatActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.GUIDGenerator;
import com.sky.skyqrkandroid.util.MyToast;
import com.sky.skyqrkandroid.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserInfoActivity extends BaseActivity {

	/**
	 * Filled in by xUtils view injection, so these views can be used only once the layout has been
	 * set and injected.
	 */
	@ViewInject(R.id.lay_activity_user_info_goback)
	private LinearLayout goback;
	@ViewInject(R.id.img_activity_user_info_user_head)
	private ImageView img_user_head;
	@ViewInject(R.id.btn_activity_user_info_user_update)
	private Button btn_user_update;
	@ViewInject(R.id.ed_activity_user_info_user_name)
	private EditText ed_user_name;
	@ViewInject(R.id.ed_activity_user_info_user_height)
	private EditText ed_user_height;
	@ViewInject(R.id.ed_activity_user_info_user_age)
	private EditText ed_user_age;
	@ViewInject(R.id.rdbtn_activity_user_info_sex_male)
	private RadioButton rdbtn_sex_male;
	@ViewInject(R.id.rdbtn_activity_user_info_sex_female)
	private RadioButton rdbtn_sex_female;
	@ViewInject(R.id.rg_activity_user_info_user_sex)
	private RadioGroup radiogroup;
	@ViewInject(R.id.tv_activity_user_info_user_standradsweight)
	private TextView tv_user_standradsweight;
	/**
	 * Mobile number from the launching intent; it is used as the query key and, when registering,
	 * as both login id and password.
	 */
	private String mobile;
	/**
	 * Server user id; it stays null until the first query returns a record, and updateuserifo
	 * generates one when it is still missing.
	 */
	private String userid;
	private String owner;
	/**
	 * Label text of the selected sex radio button, compared against the male and female labels
	 * when saving.
	 */
	private String sexstr;
	private UserInfos bodyuser;
	private UserInfo userinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before the content view is set, so this
		// call must come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_user_info);
		userinfo = new UserInfo();
		bodyuser = new UserInfos();
		mobile = getIntent().getStringExtra("mobile");
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	};

	private void initView() {

		// The dialog stays up across all chained requests; each success, error or parse-failure
		// path ends by dismissing it.
		showDialog("正在加载你的用户信息");
		String url = "http://203.0.113.10:30005/ssh_new/BaseUserlist?"
				+ "queryName=queryBaseUser&queryStr=userMobileStr:" + mobile
				+ "_userTypeStr:membership";

		// Only spaces are escaped; the mobile number is inserted into the query unencoded.
		url = url.replaceAll(" ", "%20");
		RequestParams param = new RequestParams(url);
		x.http().get(param, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				dismissDialog();
				showToast("获取数据失败" + throwable.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String response) {
				JSONArray json = null;
				try {
					json = new JSONArray(response);
					// An empty array means no account exists for this mobile, so the form opens
					// with whatever the application already holds.
					if (json.length() == 0) {
						showToast("当前用户信息为空,请填写信息");
						dismissDialog();
						initShow();
					} else {

						userid = json.getJSONObject(0).getString("userIdStr");
						String sexs = json.getJSONObject(0).getString(
								"userSexStr");
						String ages = json.getJSONObject(0)
								.getString("userAgeStr");
						int age;
						// On Android, a JSON null read with getString comes back as the text
						// "null", so the age is then derived from the birthday field instead.
						if (ages == null || "null".equals(ages)) {
							String birthday = json.getJSONObject(0).getString(
									"userBirthdayStr");
							age = Utils.dateToInt(birthday);
						} else {
							// Strips a decimal part before parsing, e.g. "35.0" becomes "35" and
							// then 35.
							if (ages.indexOf(".") >= 0) {
								ages = ages.substring(0, ages.indexOf("."));
							}
							age = Integer.parseInt(ages);
						}
						String username = json.getJSONObject(0).getString(
								"userNameStr");
						String telephone = json.getJSONObject(0).getString(
								"userMobileStr");
						// Sex is encoded as 1 for the male label, 2 for the female label and 0
						// otherwise; initShow and updateuserifo use the same codes.
						if (sexs.equals("男")) {
							bodyuser.setSex(1);
						} else if (sexs.equals("女")) {
							bodyuser.setSex(2);
						} else {
							bodyuser.setSex(0);
						}
						bodyuser.setAge(age);
						// A non-zero id is what initShow checks before copying stored values into
						// the form.
						bodyuser.setId(1);
						bodyuser.setName(username);
						// Stored now without a height; getData stores the same object again once
						// height is known.
						application.setbodyfatUser(bodyuser, userid);
						userinfo.setUserId(userid);
						userinfo.setUserSex(sexs);
						userinfo.setUserName(username);
						userinfo.setUserMobile(telephone);
						userinfo.setUserAge(ages);
						// Runs after the partial profile has been stored, so the form can still
						// show name, age and sex.
						if (userid == null || "null".equals(userid)) {
							showToast("当前用户数据为空,请填写信息");
							dismissDialog();
							initShow();
							return;
						} else {
							getOwner(userid);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
					initShow();
				}
			}
		});

	}

	// 获取owner的ID
	private void getOwner(String userid) {
		// Second request: fetches page one of this user's list to find the owner id needed by the
		// measurement query.
		String url = "http://203.0.113.10:30005/ssh_new/MRlist?" + "userIdStr=" + userid
				+ "&curPage=1&pageSize=10";
		url = url.replaceAll(" ", "%20");
		RequestParams param = new RequestParams(url);
		x.http().get(param, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				dismissDialog();
				showToast("获取owner失败");
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String response) {
				JSONObject json;
				try {
					json = new JSONObject(response);
					if (json.getJSONArray("list").length() != 0) {
						// Each row of "list" is itself an array; the owner id is taken from index
						// 1 of the first row.
						owner = json.getJSONArray("list").getJSONArray(0)
								.getString(1);

						if (owner == null || "null".equals(owner)) {

							dismissDialog();
							initShow();
						} else {
							getData(userid, owner);
						}
					} else {
						dismissDialog();
						initShow();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
					initShow();
				}
			}

		});
	}

	private void getData(final String userid, final String owner) {
		// The very large page size fetches every matching result of measurement type 105 in one
		// response.
		String url = "http://203.0.113.10:30005/ssh_new/MReslutlist?"
				+ "queryName=queryMReslut&queryStr=desc:ownerStr_userIdStr:"
				+ userid
				+ "_ownerStr:"
				+ owner
				+ "_measurementTypeCodeStr:105&curPage=1&pageSize=9999999";
		url = url.replaceAll(" ", "%20");
		RequestParams param = new RequestParams(url);
		x.http().get(param, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				dismissDialog();
				showToast("获取信息失败");
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String response) {
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(response);
					if (jsonArray.length() == 0) {
						dismissDialog();
						initShow();
						return;
					}
					// Only rows with item code 1009 are used, as height; if several rows match,
					// the last one in the array wins.
					for (int i = 0; i < jsonArray.length(); i++) {
						String codestr = jsonArray.getJSONObject(i).getString(
								"measurementTtemCodeStr");
						float value = Float.parseFloat(jsonArray
								.getJSONObject(i).getString(
										"measurementValueStr"));
						if (Integer.parseInt(codestr) == 1009) {
							bodyuser.setHeight(value);
							userinfo.setUserHeight(value);
						}
					}
					// Stores the completed profile both as the body-fat user and as the
					// application's UserInfo.
					application.setbodyfatUser(bodyuser, userid);
					application.setUser(userinfo);
					dismissDialog();
					initShow();

				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
					initShow();
				}
			}
		});
	}

	/**
	 * The local bodyuser shadows the field and is read from the application, so this shows the
	 * shared state even when a request failed.
	 */
	private void initShow() {
		dismissDialog();
		UserInfos bodyuser = application.getbodyfatUser();
		if (bodyuser.getId() != 0) {
			if (bodyuser.getName() != null) {
				ed_user_name.setText(bodyuser.getName());
			}
			if (bodyuser.getAge() != 0) {
				ed_user_age.setText(bodyuser.getAge() + "");
			}
			if (bodyuser.getHeight() != 0) {
				ed_user_height.setText(bodyuser.getHeight() + "");
				// The standard weight shown is height minus 105, e.g. a height of 170.0 displays
				// 65.0.
				tv_user_standradsweight
						.setText(bodyuser.getHeight() - 105 + "");

			}
			// setChecked runs before the listener below is attached, so sexstr is assigned here by
			// hand.
			if (bodyuser.getSex() == 1) {
				rdbtn_sex_male.setChecked(true);
				sexstr = rdbtn_sex_male.getText().toString();

			}
			if (bodyuser.getSex() == 2) {

				rdbtn_sex_female.setChecked(true);
				sexstr = rdbtn_sex_female.getText().toString();
			}
		}
		// The listener is registered only once initShow has run, so sexstr follows the user's taps
		// only after loading finishes.
		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId != 0) {
							RadioButton r = (RadioButton) findViewById(checkedId);
							sexstr = r.getText().toString();
						} else {
							sexstr = null;
						}
					}
				});
	}

	@Event(R.id.btn_activity_user_info_user_update)
	private void updateuserifo(View v) {
		String name = ed_user_name.getText().toString();
		String agestr = ed_user_age.getText().toString();
		String heightstr = ed_user_height.getText().toString();
		if (sexstr == null || sexstr.trim().isEmpty()) {
			showToast("请选择性别");
			return;
		}
		if (name.trim().isEmpty()) {
			showToast("请填写用户名");
			return;
		}
		if (agestr.trim().isEmpty()) {
			showToast("请填写年龄");
			return;
		}
		if (heightstr.trim().isEmpty()) {
			showToast("请填写身高");
			return;
		}
		int sex = 0;
		// Compares the label text of the chosen button, so the button captions decide the sex
		// code.
		if (sexstr.equals("男")) {
			sex = 1;
		}
		if (sexstr.equals("女")) {
			sex = 2;
		}
		int age = Integer.parseInt(agestr);
		float height = Float.parseFloat(heightstr);

		// No server account yet, so one is registered with a newly generated id; the parameters
		// are built into the query string by Utils.printURL.
		if (userid == null || "".equals(userid) || "null".equals(userid)) {
			SimpleDateFormat of = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String nowTime = of.format(new Date());
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			GUIDGenerator guid = new GUIDGenerator();
			// Sets the field, so later steps and the stored profile use the new id before the
			// server has replied.
			userid = "297ebc2d5429b43f01559" + guid.getRandomLong();
			list.add(new BasicNameValuePair("userIdStr", userid));
			list.add(new BasicNameValuePair("userLoginidStr", mobile));
			list.add(new BasicNameValuePair("userLoginpwdStr", mobile));
			list.add(new BasicNameValuePair("userNameStr", name));
			list.add(new BasicNameValuePair("userTypeStr", "membership"));
			list.add(new BasicNameValuePair("userStateStr", "1"));
			list.add(new BasicNameValuePair("userSexStr", "" + sexstr));
			list.add(new BasicNameValuePair("userAgeStr", "" + agestr));
			list.add(new BasicNameValuePair("userIdcardStr", ""));
			list.add(new BasicNameValuePair("userBirthdayStr", ""));
			list.add(new BasicNameValuePair("userMobileStr", mobile));
			list.add(new BasicNameValuePair("userAddressStr", ""));
			list.add(new BasicNameValuePair("userRegisterDateStr", nowTime));
			list.add(new BasicNameValuePair("userVipmemberTypeStr", "普通会员"));
			String url = "http://203.0.113.10:30005/ssh_new/BaseUserAddInsert";
			url = Utils.printURL(url, list);
			RequestParams params = new RequestParams(url);
			// The registration result is only shown as a toast; the code below runs at once
			// without waiting for it.
			x.http().get(params, new CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException cex) {
				}

				@Override
				public void onError(Throwable throwable, boolean isOnCallback) {
					MyToast.showToast(UserInfoActivity.this,
							"创建用户失败" + throwable.getMessage());
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String response) {
					JSONObject json;
					try {
						json = new JSONObject(response);
						MyToast.showToast(UserInfoActivity.this,
								json.getString("message"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		// Builds a new profile from the form, with id 1 so that initShow treats it as filled.
		UserInfos info = new UserInfos();
		info.setAge(age);
		info.setSex(sex);
		info.setId(1);
		info.setHeight(height);
		info.setName(name);
		SharedPreferences sp = this.getSharedPreferences("bodyuser",
				Context.MODE_PRIVATE);
		if (userid == null || "".equals(userid) || "null".equals(userid)) {
			userid = sp.getString("userid", null);
		}
		application.setbodyfatUser(info, userid);

		// Passes the mobile on and finishes this screen, so Back from the body-fat screen does not
		// return here.
		Intent intent = new Intent(this, BodyFatActivity.class);
		intent.putExtra("mobile", mobile);
		startActivity(intent);
		finish();
	}

	@Event(R.id.lay_activity_user_info_goback)
	private void goBack(View v) {
		finish();
	}

	@Event(R.id.img_activity_user_info_user_head)
	private void userHead(View v) {

	}

}
