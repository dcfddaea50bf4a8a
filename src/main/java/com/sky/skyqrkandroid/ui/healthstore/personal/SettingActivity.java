/*
 * Shows the signed-in user's name and offers logout, reporting through the activity result whether
 * the user is still signed in.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.UserInfo;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置界面：显示当前用户，退出登录。
 * 返回码：RESULT_OK 仍在登录，RESULT_CANCELED(0) 已退出登录。
 */
public class SettingActivity extends BaseActivity {
	@ViewInject(R.id.tv_activity_setting_username)
	private TextView tv_username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_setting);
		setTitle(getString(R.string.title_activity_setting));
		tv_username.setText(application.getUser_2().getUserName());
		// Set up front so leaving with back reports still signed in; logout overrides it.
		setResult(RESULT_OK);
	}

	/** 退出登录：清除本地用户，返回0 */
	@Event(R.id.btn_activity_setting_logout)
	private void logout(View v) {
		// Swapped for an empty UserInfo and the seller flag reset before finishing, so the caller
		// sees the logged-out state together with the result code.
		application.setUser(new UserInfo());
		application.setSeller(false);
		setResult(RESULT_CANCELED);
		finish();
	}
}
