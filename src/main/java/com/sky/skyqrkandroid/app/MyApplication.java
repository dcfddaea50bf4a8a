/*
 * Application class holding process-wide state that activities reach through getInstance or
 * getApplicationContext. onCreate sets up xUtils and the shared image options, then rebuilds the
 * saved user and the seller flag from preferences. setUser and setSeller update memory and write
 * the same keys back, so the stored values survive restarts. It also keeps a list of open
 * activities, which can be finished one at a time or by class.
 */
package com.sky.skyqrkandroid.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sky.skyqrkandroid.model.CityInfo;
import com.sky.skyqrkandroid.model.UserInfo;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: xUtils set-up, the logged-in user (kept in the "skyqrk_user" preferences),
 * the seller flag, the location and weather, and the list of open activities.
 */
public class MyApplication extends Application {
	/**
	 * This is set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static MyApplication instance;
	/**
	 * Built once with default settings and shared by every adapter and holder that loads images.
	 */
	public ImageOptions imageOptions;
	//是否已检查更新
	public boolean hasCheckUpdate = false;
	private UserInfo user;
	private boolean seller;
	/**
	 * Starts empty, has no setter here and is never written to preferences, so it lasts only as
	 * long as the process.
	 */
	private CityInfo cityInfo = new CityInfo();
	private List<Activity> activityList = new ArrayList<Activity>();
	private SharedPreferences sp;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		x.Ext.init(this);
		imageOptions = new ImageOptions.Builder().build();
		// The preferences must be opened before the user is read below and before setUser or
		// setSeller can run.
		sp = getSharedPreferences("skyqrk_user", Context.MODE_PRIVATE);
		//恢复登录用户
		user = new UserInfo();
		// Missing keys fall back to 0, null or false, so on a first launch the user has userId 0
		// and null text fields.
		user.setUserId(sp.getInt("userId", 0));
		user.setUserName(sp.getString("userName", null));
		user.setUserPwd(sp.getString("userPwd", null));
		user.setToken(sp.getString("token", null));
		user.setUserTrueName(sp.getString("userTrueName", null));
		user.setUserSex(sp.getInt("userSex", 0));
		user.setUserAge(sp.getInt("userAge", 0));
		user.setUserBirthday(sp.getString("userBirthday", null));
		user.setUserHeight(sp.getFloat("userHeight", 0));
		user.setUserHeadimg(sp.getString("userHeadimg", null));
		user.setUserPhone(sp.getString("userPhone", null));
		seller = sp.getBoolean("isSeller", false);
	}

	/** 当前用户，未登录时userId为0 */
	public UserInfo getUser_2() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
		// Writes the same keys that onCreate reads. The in-memory user is replaced first, so
		// readers see it at once while apply saves in the background.
		sp.edit().putInt("userId", user.getUserId())
				.putString("userName", user.getUserName())
				.putString("userPwd", user.getUserPwd())
				.putString("token", user.getToken())
				.putString("userTrueName", user.getUserTrueName())
				.putInt("userSex", user.getUserSex())
				.putInt("userAge", user.getUserAge())
				.putString("userBirthday", user.getUserBirthday())
				.putFloat("userHeight", user.getUserHeight())
				.putString("userHeadimg", user.getUserHeadimg())
				.putString("userPhone", user.getUserPhone())
				.apply();
	}

	public boolean isSeller() {
		return seller;
	}

	public void setSeller(boolean seller) {
		this.seller = seller;
		sp.edit().putBoolean("isSeller", seller).apply();
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}

	/** 网络是否可用 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no network, which is treated as
		// unavailable.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 添加Activity到任务集合 */
	public void addTask(Activity activity) {
		// Entries are not deduplicated: an activity added twice has two entries, and remove drops
		// only the first.
		activityList.add(activity);
	}

	/** 从任务集合删除并关闭Activity（已销毁的只删除） */
	public void finishActivity(Activity activity) {
		// The entry is removed even if the activity is already finishing or destroyed, so stale
		// entries are cleared without calling finish again.
		activityList.remove(activity);
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			activity.finish();
		}
	}

	/** 关闭该类的所有Activity */
	public void finishActivity(Class<?> cls) {
		// Iterates over a copy, because finishActivity removes from activityList, and removing
		// from the list being walked would break the loop.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			// The class must match exactly, so subclasses of cls are not finished.
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}
}
