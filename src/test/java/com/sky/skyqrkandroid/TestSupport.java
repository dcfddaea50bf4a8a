package com.sky.skyqrkandroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.UserInfo;

import org.json.JSONArray;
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

	public static String newPhone() {
		return "139" + (10000000 + (int) (Math.random() * 89999999));
	}

	/** The last code the SMS gateway's stand-in sent to the phone. */
	public static String sms(String phone) throws Exception {
		return post("http://api.server.example/stub/sms", "mobile=" + phone).getString("code");
	}

	/** An account made on the server for a new phone, so that a test needs no seed state; returns the phone. */
	public static String newAccount(String pwd, String profile) throws Exception {
		String phone = newPhone(), api = "http://api.server.example/newapi/appuser.php?type=";
		post(api + "registersendsms", "username=" + phone);
		post(api + "register", "username=" + phone + "&userpass=" + pwd + "&msgcode=" + sms(phone) + profile);
		return phone;
	}

	/** A new account, logged in. */
	public static UserInfo newUser() throws Exception {
		return login(newAccount("pw", "&height=170"), "pw");
	}

	/** Orders product 79 (908g) into an open order, retail or wholesale, and has the shop ship it; returns its number. */
	public static String shippedOrder(UserInfo u, boolean wholesale) throws Exception {
		String form = "uid=" + u.getUserId() + "&token=" + u.getToken(), api = "http://www.shop.example/newapi/", pifa = wholesale ? "pifa/wholesale_" : "";
		post(api + pifa + "add_cart.php", form + "&product_id=79&sku_id=505&quantity=2&store_id=3&isAddCart=1");
		if (!wholesale) post(api + "user_address.php", form + "&type=add&name=甲&tel=13900000000&province_txt=广东省&city_txt=深圳市&area_txt=南山区&address=科技园");
		String address = post(api + "user_address.php", form + "&type=all").getJSONArray("result_data").getJSONObject(0).getString("address_id");
		JSONArray lines = post(api + (wholesale ? "pifa/user_shopping_wholesale_cart.php" : "user_shopping_cart.php"), form + "&page=1")
				.getJSONArray("result_data").getJSONObject(0).getJSONArray("cart_list");
		String id = "";
		for (int i = 0; i < lines.length(); i++) if (lines.getJSONObject(i).getString("sku_id").equals("505")) id = lines.getJSONObject(i).getString("pigcms_id");
		String no = post(api + pifa + "cart_pay.php", form + "&address_id=" + address + "&store_id=3&ids=" + id).getJSONObject("result_data").getString("trade_no");
		post("http://www.shop.example/stub/ship", "order_no=" + no);
		return no;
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
