package com.sky.skyqrkandroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.UserInfo;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Shared test steps: waiting for the app's HTTP callbacks, and a seed user logged in. */
public final class TestSupport {
	/** Seed users of stubs/server/seed.json: a wholesale member with data, and a plain user. */
	public static final String MEMBER = "13800000001", MEMBER_PWD = "123456";
	public static final String PLAIN = "13800000002", PLAIN_PWD = "654321";

	private TestSupport() {}

	/** Idles the main looper (where xUtils delivers callbacks) until the condition holds, 10 s at most. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets pending requests finish: idles the main looper for the given time. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(20); } catch (InterruptedException e) { return; }
		}
	}

	/** Pulls the list down by touch from its first row and lets go, as a finger refreshes it. */
	public static void pull(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		int y = list.getChildAt(list.getHeaderViewsCount()).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int dy = 40; dy <= 400; dy += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, 20, y + dy, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 20, y + 400, 0));
	}

	/** Posts a form to the backend replacement and returns the JSON answer. */
	public static JSONObject post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes("UTF-8")); }
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return new JSONObject(s.hasNext() ? s.next() : "{}");
		}
	}

	/** Registers a new user on the server (code from the SMS stand-in) and logs it in, so a test needs no seed state. */
	public static UserInfo newUser() throws Exception {
		String mobile = "139" + (10000000 + (int) (Math.random() * 89999999));
		post("http://api.server.example/newapi/appuser.php", "type=registersendsms&smscontent=x&username=" + mobile);
		String code = post("http://api.server.example/stub/sms?mobile=" + mobile, "").getString("code");
		post("http://api.server.example/newapi/appuser.php", "type=register&userpass=pw&height=170&username=" + mobile + "&msgcode=" + code);
		return login(mobile, "pw");
	}

	/** Logs a seed user in on the server and stores the user in MyApplication, as LoginActivity does. */
	public static UserInfo login(String phone, String pwd) throws Exception {
		JSONObject data = post("http://api.server.example/newapi/appuser.php?type=login",
				"username=" + phone + "&userpass=" + pwd).getJSONObject("data");
		UserInfo u = new UserInfo();
		u.setUserId(data.getInt("uid"));
		u.setToken(data.getString("token"));
		u.setUserName(phone);
		u.setUserPwd(pwd);
		u.setUserPhone(phone);
		u.setUserTrueName(data.optString("miv_name"));
		MyApplication.getInstance().setUser(u);
		MyApplication.getInstance().setSeller("1".equals(data.optString("is_seller")));
		return u;
	}
}
