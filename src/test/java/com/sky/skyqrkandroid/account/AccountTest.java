/*
 * Drives the account screens end to end under Robolectric against an HTTP server. Each test starts
 * MainActivity, moves on by taking the intent each screen started and building that activity from
 * it, types into fields and clicks, then waits on the main looper for the network callbacks.
 * Results are checked in MyApplication's stored user and by logging in again on the server with
 * the app's own login call. Tests that write profile or password data first make an account for a
 * new phone.
 */
package com.sky.skyqrkandroid.account;

import static com.sky.skyqrkandroid.TestSupport.newAccount;
import static com.sky.skyqrkandroid.TestSupport.newPhone;
import static com.sky.skyqrkandroid.TestSupport.post;
import static com.sky.skyqrkandroid.TestSupport.sms;
import static com.sky.skyqrkandroid.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.app.account.FindPwdActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.app.account.RegGetCodeActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.PersonalInformationActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.RegisterActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.SettingActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.UserInfoActivity;
import com.sky.skyqrkandroid.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Log in, register, reset password, profile, settings and log out, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String API = "http://api.server.example/newapi/appuser.php?type=";
	/**
	 * The MainActivity of the running test, set by openLogin or by the test itself; returnTo and
	 * personalTab need it set.
	 */
	private ActivityController<MainActivity> main;

	private UserInfo user() {
		// The user MyApplication holds now; before a login finishes or after a logout its id is 0,
		// as the tests check.
		return MyApplication.getInstance().getUser_2();
	}

	private static <T extends Activity> T open(Class<T> c, Intent i) {
		// Fails unless the started intent names the expected class, then builds the activity from
		// that intent and runs it through setup.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** xUtils drops an @Event click that comes within 300 ms of the one before. */
	private static void click(Activity a, int id) {
		// 350 ms clears the 300 ms window even on a screen's first click, and it also lets pending
		// callbacks run.
		TestSupport.settle(350);
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** MainActivity logged out; its personal tab asks for login. */
	private LoginActivity openLogin() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.lay_activity_main_personal);
		return open(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity());
	}

	private LoginActivity logIn(LoginActivity login, String phone, String pwd) {
		type(login, R.id.ed_activity_login_username, phone);
		type(login, R.id.ed_activity_login_userpassword, pwd);
		click(login, R.id.lay_activity_login_login);
		return login;
	}

	/** Hands a finished screen's result back to MainActivity, which then comes to the front again. */
	private void returnTo(Activity child, Intent started) {
		main.pause().stop();
		shadowOf(main.get()).receiveResult(started, shadowOf(child).getResultCode(), null);
		main.restart().start().resume();
		TestSupport.settle(300);
	}

	/**
	 * Opens the personal tab and waits for its fragment to show.
	 */
	private void personalTab() {
		click(main.get(), R.id.lay_activity_main_personal);
		TestSupport.settle(300);
	}

	@Test
	public void logInFromThePersonalTab() throws Exception {
		LoginActivity login = logIn(openLogin(), TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		// The test waits for the login screen to finish before it checks anything.
		waitFor(login::isFinishing);
		// Takes the login's start from the for-result record; returnTo passes that intent back
		// with the login's result code.
		returnTo(login, shadowOf(main.get()).getNextStartedActivityForResult().intent);
		// The expected name comes from the server's own login answer rather than a fixed value.
		JSONObject data = post(API + "login", "username=" + TestSupport.MEMBER + "&userpass=" + TestSupport.MEMBER_PWD).getJSONObject("data");
		// The tab label changes from 登录 to 个人中心 once a user is stored.
		assertEquals("个人中心", text(main.get(), R.id.tv_activity_main_personal));
		personalTab();
		assertEquals(data.getString("miv_name"), text(main.get(), R.id.tv_fragment_personal_username));
		assertEquals(TestSupport.MEMBER, user().getUserPhone());
		// mi_age comes as "NN.0" to every login caller; this one keeps the whole years
		assertEquals(Utils.getAge(data.getString("mi_birthday")), user().getUserAge());
	}

	/** From the personal tab's login: 注册, a mobile, its SMS code and a password; returns login, code and password screens. */
	private Activity[] register(String phone) throws Exception {
		LoginActivity login = openLogin();
		click(login, R.id.tv_activity_login_register);
		RegGetCodeActivity getCode = open(RegGetCodeActivity.class, shadowOf(login).getNextStartedActivity());
		type(getCode, R.id.ed_activity_reg_get_code_mobile, phone);
		click(getCode, R.id.btn_activity_reg_get_code_next);
		// The next button starts the register screen only after its request returns, so the test
		// waits for that start.
		waitFor(() -> shadowOf(getCode).peekNextStartedActivity() != null);
		RegisterActivity register = open(RegisterActivity.class, shadowOf(getCode).getNextStartedActivity());
		// The code is read from the server after the code request, as the SMS would carry it.
		type(register, R.id.ed_activity_register_authcode, sms(phone));
		type(register, R.id.ed_activity_register_password, "pw1234");
		type(register, R.id.ed_activity_register_confirmpassword, "pw1234");
		click(register, R.id.btn_activity_register_register);
		// Returned so the caller can check that all three screens close when registration ends.
		return new Activity[] {login, getCode, register};
	}

	@Test
	public void registerANewMobileTogetherWithItsProfile() throws Exception {
		String phone = newPhone();
		Activity[] screens = register(phone);
		// Registration ends on the profile form, and until the form is saved no user is stored, so
		// the id is still 0.
		waitFor(() -> shadowOf(screens[2]).peekNextStartedActivity() != null);
		assertEquals("the account waits for the profile", 0, user().getUserId());
		UserInfoActivity info = open(UserInfoActivity.class, shadowOf(screens[2]).getNextStartedActivity());
		type(info, R.id.ed_activity_user_info_user_truename, "赵六");
		click(info, R.id.rdbtn_activity_user_info_sex_female);
		click(info, R.id.tv_activity_user_info_user_birthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 1995, 2, 8 is 8 March, which the server keeps as
		// 1995-3-8.
		picker.updateDate(1995, 2, 8);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		type(info, R.id.ed_activity_user_info_user_height, "172");
		click(info, R.id.btn_activity_user_info_user_update);
		waitFor(info::isFinishing);
		// Saving the profile also closes the login, code and register screens.
		for (Activity a : screens) assertTrue("the register screens are closed", a.isFinishing());
		JSONObject data = post(API + "login", "username=" + phone + "&userpass=pw1234").getJSONObject("data");
		assertEquals("赵六", data.getString("miv_name"));
		assertEquals("女", data.getString("mi_sex"));
		assertEquals("1995-3-8", data.getString("mi_birthday"));
		// Height comes back as a number, and 0.01 absorbs float rounding.
		assertEquals(172f, (float) data.getDouble("mi_height"), 0.01);
		assertEquals("赵六", user().getUserTrueName());
		assertEquals(phone, user().getUserPhone());
	}

	@Test
	public void registerAMobileTheHealthCentreKnowsWithoutTheProfileForm() throws Exception {
		String phone = newPhone();
		// The health record for this phone is made on the server first, so registration can take
		// the birthday and height from it.
		post("http://api.server.example/stub/health_profile", "mobile=" + phone + "&birthday=1982-10-6&height=176");
		Activity[] screens = register(phone);
		waitFor(screens[2]::isFinishing);
		assertTrue(screens[0].isFinishing() && screens[1].isFinishing());
		assertEquals("no profile form", null, shadowOf(screens[2]).getNextStartedActivity());
		assertEquals(phone, user().getUserPhone());
		// 176 reaches the stored user from the health record, though no form asked for it.
		assertEquals(176f, user().getUserHeight(), 0.01);
	}

	@Test
	public void resetAForgottenPassword() throws Exception {
		// The account is made directly on the server with a known old password.
		String phone = newAccount("old111", "&birthday=1988-6-1&height=180");
		LoginActivity login = openLogin();
		click(login, R.id.tv_activity_login_forgetpassword);
		RegGetCodeActivity getCode = open(RegGetCodeActivity.class, shadowOf(login).getNextStartedActivity());
		type(getCode, R.id.ed_activity_reg_get_code_mobile, phone);
		click(getCode, R.id.btn_activity_reg_get_code_next);
		waitFor(() -> shadowOf(getCode).peekNextStartedActivity() != null);
		FindPwdActivity reset = open(FindPwdActivity.class, shadowOf(getCode).getNextStartedActivity());
		type(reset, R.id.ed_activity_find_pwd_authcode, sms(phone));
		type(reset, R.id.ed_activity_find_pwd_password, "new222");
		type(reset, R.id.ed_activity_find_pwd_confirmpassword, "new222");
		click(reset, R.id.btn_activity_find_pwd_updatepwd);
		// After a reset the user is logged in; the id turning non-zero marks the end of the
		// request.
		waitFor(() -> user().getUserId() != 0);
		assertEquals(phone, user().getUserPhone());
		// the same "NN.0" age as the login form gets
		assertEquals(Utils.getAge("1988-6-1"), user().getUserAge());
		// The old password must now fail, and the new one must pass with error_code 0.
		assertEquals("密码错误", post(API + "login", "username=" + phone + "&userpass=old111").getString("error_msg"));
		assertEquals(0, post(API + "login", "username=" + phone + "&userpass=new222").getInt("error_code"));
	}

	@Test
	public void personalInformationShowsAndEditsTheProfile() throws Exception {
		// The profile fields are sent with the registration form, so the screen has known values
		// to show.
		String phone = newAccount("pw5555", "&truename=李四&sex=女&birthday=1992-3-4&height=165");
		LoginActivity login = logIn(openLogin(), phone, "pw5555");
		waitFor(login::isFinishing);
		returnTo(login, shadowOf(main.get()).getNextStartedActivityForResult().intent);
		personalTab();
		click(main.get(), R.id.img_fragment_personal_userhead);
		ActivityController<PersonalInformationActivity> pc = Robolectric.buildActivity(PersonalInformationActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup();
		PersonalInformationActivity pi = pc.get();
		// Height shows with one decimal, so 165 appears as 165.0.
		assertEquals("李四 女 1992-3-4 165.0", text(pi, R.id.tv_activity_personal_information_name) + " "
				+ text(pi, R.id.tv_activity_personal_information_sex) + " " + text(pi, R.id.tv_activity_personal_information_birthday)
				+ " " + text(pi, R.id.tv_activity_personal_information_height));
		click(pi, R.id.btn_activity_personal_information_edit);
		UserInfoActivity info = open(UserInfoActivity.class, shadowOf(pi).getNextStartedActivity());
		assertEquals("李四", text(info, R.id.ed_activity_user_info_user_truename));
		type(info, R.id.ed_activity_user_info_user_truename, "王五");
		type(info, R.id.ed_activity_user_info_user_height, "166");
		click(info, R.id.btn_activity_user_info_user_update);
		waitFor(info::isFinishing);
		JSONObject data = post(API + "login", "username=" + phone + "&userpass=pw5555").getJSONObject("data");
		assertEquals("王五 女 1992-3-4", data.getString("miv_name") + " " + data.getString("mi_sex") + " " + data.getString("mi_birthday"));
		// Pausing and resuming the information screen makes it show the saved profile.
		pc.pause().resume();
		assertEquals("王五", text(pi, R.id.tv_activity_personal_information_name));
		assertEquals("166.0", text(pi, R.id.tv_activity_personal_information_height));
		// the save keeps what the form doesn't hold
		assertEquals(phone, user().getUserPhone());
		assertEquals("pw5555", user().getUserPwd());
		click(pi, R.id.btn_activity_personal_information_login_psd);
		Intent toReset = shadowOf(pi).getNextStartedActivity();
		assertEquals(FindPwdActivity.class.getName(), toReset.getComponent().getClassName());
		// The change-password button opens the reset screen with the phone passed as the mobile
		// extra.
		assertEquals(phone, toReset.getStringExtra("mobile"));
	}

	@Test
	public void settingsLogOutSendsTheTabsHome() throws Exception {
		// The user logs in before MainActivity is built, so the activity starts with the logged-in
		// label.
		TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("个人中心", text(main.get(), R.id.tv_activity_main_personal));
		personalTab();
		ListView settings = main.get().findViewById(R.id.listview_fragment_personal_settings);
		// Position 2 of the settings list opens SettingActivity for a result.
		settings.performItemClick(null, 2, 2);
		Intent started = shadowOf(main.get()).getNextStartedActivityForResult().intent;
		SettingActivity setting = open(SettingActivity.class, started);
		assertEquals(TestSupport.MEMBER, text(setting, R.id.tv_activity_setting_username));
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode()); // left without logging out
		click(setting, R.id.btn_activity_setting_logout);
		assertTrue(setting.isFinishing());
		// Logout finishes with RESULT_CANCELED and clears the stored user. After the result
		// returns, MainActivity shows the login label again and hides the personal fragment.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
		assertEquals(0, user().getUserId());
		returnTo(setting, started);
		assertEquals("登录", text(main.get(), R.id.tv_activity_main_personal));
		assertTrue(main.get().getSupportFragmentManager().getFragments().stream()
				.filter(f -> f.getClass().getSimpleName().equals("PersonalFragment")).allMatch(f -> f.isHidden()));
	}

	@Test
	public void requiredFieldsAreCheckedAndServerMessagesShown() throws Exception {
		LoginActivity login = openLogin();
		// With every field empty, the first check is the user name.
		click(login, R.id.lay_activity_login_login);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		logIn(login, TestSupport.MEMBER, "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		logIn(login, TestSupport.MEMBER, "wrong");
		// The wrong-password message comes from the server, so the test waits for the toast.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, user().getUserId());

		// Built straight from an intent carrying a mobile and a registerid, as the code screen
		// would pass them.
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				new Intent().putExtra("mobile", newPhone()).putExtra("registerid", 100301)).setup().get();
		type(register, R.id.ed_activity_register_authcode, "123456");
		type(register, R.id.ed_activity_register_password, "aaa111");
		// The passwords differ by one character, and the toast is read at once with no wait for a
		// request.
		type(register, R.id.ed_activity_register_confirmpassword, "aaa112");
		click(register, R.id.btn_activity_register_register);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

		// A profile form with a name and a birthday but no height must ask for the height.
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		type(info, R.id.ed_activity_user_info_user_truename, "某人");
		((TextView) info.findViewById(R.id.tv_activity_user_info_user_birthday)).setText("1990-1-1");
		click(info, R.id.btn_activity_user_info_user_update);
		assertEquals("请填写身高", ShadowToast.getTextOfLatestToast());
	}
}
