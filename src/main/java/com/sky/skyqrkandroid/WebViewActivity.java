/*
 * Shows the shop's mobile site in a full-screen WebView and switches between the page, a
 * page-error layout and a no-network layout as loads fail or finish. MyWebViewClient keeps http
 * and https links inside the WebView and hands other schemes to the system. For one health page it
 * opens UserInfoActivity instead, passing a cookie value captured in onPageFinished. isUrlSuccess
 * probes the home URL with xUtils and keeps the result in the isurl preferences, which
 * onPageFinished reads to decide whether to show the page. The back key walks WebView history
 * first, then needs a second press within two seconds to quit.
 */
package com.sky.skyqrkandroid;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sky.skyqrkandroid.clock.utils.HealthClockService;
import com.sky.skyqrkandroid.fragment.personal.AboutActivity;
import com.sky.skyqrkandroid.fragment.personal.FeedBackActivity;
import com.sky.skyqrkandroid.fragment.personal.UserInfoActivity;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.DataCleanManager;
import com.sky.skyqrkandroid.util.L;
import com.sky.skyqrkandroid.util.MyToast;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebViewActivity extends BaseActivity {
	private WebView webview;
	private LinearLayout layerrorpage;
	private LinearLayout laynetwork;
	private Button btn_page_loadagain;
	private Button btn_network_loadagain;
	private String mainurl = "http://shop.example/wap/";
	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
	 * always exceed the 2000 ms window.
	 */
	private long isExitTime = 0;
	private ProgressDialog progressdialog;
	/**
	 * Value of the second cookie for the health site, filled in by onPageFinished. It is null
	 * until such a page has finished loading.
	 */
	private String cookie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_view);
		progressdialog = new ProgressDialog(this);
		progressdialog.setMessage("正在加载，请稍等..");
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads the current page each time the activity becomes visible again, including after
		// returning from UserInfoActivity.
		webview.reload();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		webview = (WebView) findViewById(R.id.webview_activity_web_view);
		webview.getSettings().setJavaScriptEnabled(true);
		// 支持js
		webview.getSettings().setLoadWithOverviewMode(true);
		// 将网页调整到适合webview的大小
		webview.getSettings().setUseWideViewPort(true);
		// 设置webview推荐使用的窗口，使html界面自适应屏幕
		webview.setWebViewClient(new MyWebViewClient());
		// 将网页内容在当前webview显示
		webview.loadUrl(mainurl);
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The dialog is shown on every progress callback and dismissed only once progress
				// reaches 100.
				progressdialog.show();
				if (newProgress == 100) {
					progressdialog.dismiss();
				}
			}
		});

		// 页面未找到页面
		layerrorpage = (LinearLayout) findViewById(R.id.lay_activity_web_view_errorpage);
		btn_page_loadagain = (Button) findViewById(R.id.btn_activity_web_view_page_loadagain);
		btn_page_loadagain.setOnClickListener(click);

		// 网络未连接页面
		laynetwork = (LinearLayout) findViewById(R.id.lay_activity_web_view_network);
		btn_network_loadagain = (Button) findViewById(R.id.btn_activity_web_view_network_loadagain);
		btn_network_loadagain.setOnClickListener(click);
	}

	/**
	 * 点击事件
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both retry buttons simply reload. The layouts switch back only when the reload
			// finishes in onPageFinished or the isUrlSuccess probe succeeds.
			if (v.getId() == R.id.btn_activity_web_view_page_loadagain) {
				webview.reload();
			}
			if (v.getId() == R.id.btn_activity_web_view_network_loadagain) {
				webview.reload();
			}
		}
	};

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The body-type page opens the native UserInfoActivity instead of loading. Other web
			// URLs load in this same WebView, other schemes go to a matching app, and returning
			// true stops the system from handling it.
			if (url.contains("http://"
					+ "health.example/wap/tijian/index.php?m=Home&c=Index&a=tizhicheng")) {
				Intent intent = new Intent(WebViewActivity.this,
						UserInfoActivity.class);
				// Passes whatever cookie holds at this moment, which may still be null if no
				// health page has finished loading.
				intent.putExtra("mobile", cookie);
				startActivity(intent);
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				view.loadUrl(url);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Both branches hide the WebView; it becomes visible again only through onPageFinished
			// or the isUrlSuccess success callback.
			if (!application.isNetworkAvailable()) {
				laynetwork.setVisibility(View.VISIBLE);
				layerrorpage.setVisibility(View.GONE);
				webview.setVisibility(View.GONE);
			} else {
				laynetwork.setVisibility(View.GONE);
				layerrorpage.setVisibility(View.VISIBLE);
				webview.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// When the network is up but the stored flag is false, nothing changes here, and the
			// asynchronous success callback shows the page later.
			if (application.isNetworkAvailable() && isUrlSuccess()) {
				laynetwork.setVisibility(View.GONE);
				layerrorpage.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
			} else if (!application.isNetworkAvailable()) {
				laynetwork.setVisibility(View.VISIBLE);
				layerrorpage.setVisibility(View.GONE);
				webview.setVisibility(View.GONE);
			}

			if (url.contains("http://health.example/wap/tijian/")) {
				// 如果包含体质辨识url打开这里
				CookieManager cookieManager = CookieManager.getInstance();
				String cookieStr = cookieManager
						.getCookie("http://health.example/wap/tijian/");
				if (cookieStr != null) {
					// Takes the second cookie's value. For example, "a=1; sid=abc" splits into
					// "a=1" and " sid=abc", then into " sid" and "abc", so cookie becomes "abc".
					String[] session = cookieStr.split(";");
					L.i("获取的cookie个数:" + session.length);
					if (session.length > 1) {

						String[] name = session[1].split("=");
						L.i("获取的cookie2的数据:" + name[0]);
						cookie = name[1];
					}
				}

			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	}

	/**
	 * 重写按键处理，主要针对回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history is consumed by stepping the WebView back one page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no history left, exit either shows the toast or finishes and ends the process.
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 实现返回键退出应用
	 */
	public void exit() {
		// For example, a press 1500 ms after the toast quits, while one at 2500 ms shows the toast
		// again and restarts the window.
		if ((System.currentTimeMillis() - isExitTime) > 2000) {

			MyToast.showToast(getApplicationContext(), "再按一次返回键退出乐活");
			isExitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

	/**
	 * 判断请求是否正确
	 * 
	 * @return
	 */
	private boolean isUrlSuccess() {
		RequestParams param = new RequestParams(mainurl);
		Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// On success, stores true for later onPageFinished checks and shows the WebView
				// immediately, clearing both error layouts.
				SharedPreferences sf = getSharedPreferences("isurl",
						Context.MODE_PRIVATE);
				Editor ed = sf.edit();
				ed.putBoolean("isurlsuccess", true);
				ed.commit();
				laynetwork.setVisibility(View.GONE);
				layerrorpage.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {

				// On failure, stores false and leaves the current layouts unchanged.
				SharedPreferences sf = getSharedPreferences("isurl",
						Context.MODE_PRIVATE);
				Editor ed = sf.edit();
				ed.putBoolean("isurlsuccess", false);
				ed.commit();
			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {
			}
		};
		// x.http().get returns before the reply arrives, so the value read below is the flag saved
		// by an earlier completed request. It is false before any request has completed; a success
		// shows the page when it arrives.
		x.http().get(param, callback);
		SharedPreferences sf = getSharedPreferences("isurl",
				Context.MODE_PRIVATE);
		return sf.getBoolean("isurlsuccess", false);
	}

	/**
	 * 实现点击事件，点击后跳转页面
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only positions 2, 3 and 4 act: feedback, clearing the app cache, and about; any other
		// position does nothing.
		if (position == 2) {
			startActivity(new Intent(WebViewActivity.this,
					FeedBackActivity.class));
		}
		if (position == 3) {
			// 清理缓存
			DataCleanManager.clearAppCache(WebViewActivity.this);
		}
		if (position == 4) {
			/**
			 * 关于视图
			 */
			startActivity(new Intent(WebViewActivity.this, AboutActivity.class));
		}
	}

	public String getUpgradePath() {
		// Builds on getAppRootPath, creates the upgradeapk folder if it is missing, and returns
		// the path with a trailing slash.
		String filePath = getAppRootPath() + "/upgradeapk/";
		File file = new File(filePath);
		if (!file.isDirectory()) {
			file.mkdirs();
		}
		return filePath;
	}

	public String getAppRootPath() {
		String filePath = "/skyapk";
		// Uses external storage when it is mounted, and otherwise falls back to the app's cache
		// directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			filePath = Environment.getExternalStorageDirectory() + filePath;
		} else {
			filePath = getCacheDir() + filePath;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// An empty .nomedia file tells Android's media scanner to skip this folder. If creating it
		// fails, the error is only printed and the path is still returned.
		File nomedia = new File(filePath + "/.nomedia");
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return filePath;
	}

	@Override
	public void finish() {
		// Clears every view from the window's decor view before the normal finish runs.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 程序退出时候关闭服务运行的后台服务
		stopService(new Intent(WebViewActivity.this, HealthClockService.class));
	}
}
