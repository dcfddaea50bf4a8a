/*
 * Shows the shop's mobile web pages inside a WebView and wraps them with native screens for load
 * errors, a load-progress dialog and back-key handling. initView loads the start page, and
 * MyWebViewClient decides where each tapped link goes. After each page load, MyWebViewClient picks
 * which of the three views (page, network error, page error) is visible, using isUrlSuccess's
 * stored flag. It also copies a cookie value into the cookie field, which is later forwarded to
 * UserInfoActivity. Two back presses within two seconds leave the app when the page has no
 * history.
 */
package com.sky.skyqrkandroid.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.healthcenter.clock.HealthClockService;
import com.sky.skyqrkandroid.ui.healthstore.personal.UserInfoActivity;
import com.sky.skyqrkandroid.utils.DataCleanManager;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.MyToast;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebViewActivity extends BaseActivity {
	private WebView webview;
	/**
	 * Start page; it is loaded once in initView and is also the address probed by isUrlSuccess.
	 */
	private String mainurl = "http://bbc.healthmall.example/wap/";
	private LinearLayout layerrorpage, laynetwork;
	private Button btn_page_loadagain, btn_network_loadagain;
	private ProgressDialog progressdialog;

	/**
	 * Value of the second cookie for the check-up path, filled in onPageFinished; it stays null
	 * until such a page finishes loading.
	 */
	private String cookie;

	// 记录退出的时间
	private long isExitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		progressdialog = new ProgressDialog(this);
		progressdialog.setMessage("正在加载，请稍等..");

		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so the first start loads the start page and then reloads
		// it; each later return to the foreground reloads whatever page is current.
		webview.reload();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initView() {
		webview = (WebView) findViewById(R.id.webview_activity_web_view);
		webview.getSettings().setJavaScriptEnabled(true);

		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);

		webview.setWebViewClient(new MyWebViewClient());
		webview.loadUrl(mainurl);

		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Runs on every progress update; the dialog is dismissed only once the page
				// reports 100.
				progressdialog.show();
				if (newProgress == 100) {
					progressdialog.dismiss();
				}
			}

		});
		
		layerrorpage = (LinearLayout) findViewById(R.id.lay_activity_web_view_errorpage);
		btn_page_loadagain = (Button) findViewById(R.id.btn_activity_web_view_page_loadagain);
		btn_page_loadagain.setOnClickListener(click);

		laynetwork = (LinearLayout) findViewById(R.id.lay_activity_web_view_network);
		btn_network_loadagain = (Button) findViewById(R.id.btn_activity_web_view_network_loadagain);
		btn_network_loadagain.setOnClickListener(click);
		
	}

	/**
	 * Both retry buttons only reload; the error layouts are hidden again only when onPageFinished
	 * finds the network up and the stored probe flag true.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.btn_activity_web_view_page_loadagain) {
				webview.reload();
			}
			if (v.getId() == R.id.btn_activity_web_view_network_loadagain) {
				webview.reload();
			}
		}
	};

	/**
	 * 自定义WebViewClient：体质秤链接跳转到个人信息页，其余链接在本WebView内加载
	 */
	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// The body-scale link opens the native personal-info screen with the cookie value
			// under the "mobile" key instead of loading in the WebView.
			if (url
					.contains("http://o2o.healthmall.example/wap/tijian/index.php?m=Home&c=Index&a=tizhicheng")) {
				Intent intent = new Intent(WebViewActivity.this,
						UserInfoActivity.class);
				intent.putExtra("mobile", cookie);
				startActivity(intent);
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				view.loadUrl(url);
			} else {
				// Other schemes go to any app that can view them; if no app can, the exception is
				// printed and the link is ignored.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}

			// Returning true in every branch means the WebView never loads a URL on its own; each
			// one is handled above.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// With no network the network layout is shown, otherwise the generic error layout; the
			// WebView is hidden either way.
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

			// If the network is up but the stored flag is false, neither branch runs and the
			// visibility from the last onReceivedError stays.
			if (application.isNetworkAvailable() && isUrlSuccess()) {
				laynetwork.setVisibility(View.GONE);
				layerrorpage.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
			} else if (!application.isNetworkAvailable()) {
				laynetwork.setVisibility(View.VISIBLE);
				layerrorpage.setVisibility(View.GONE);
				webview.setVisibility(View.GONE);
			}
						
			String cookiestr = null;
			if (url.contains("http://o2o.healthmall.example/wap/tijian/")) {
				cookiestr = CookieManager.getInstance().getCookie(
						"http://o2o.healthmall.example/wap/tijian/");
			}
			if (cookiestr != null) {

				// Example: "a=1; sid=abc" splits into "a=1" and " sid=abc"; the second splits on
				// "=" into " sid" and "abc", so cookie becomes "abc". A single cookie leaves the
				// field unchanged.
				String sessionid[] = cookiestr.split(";");
				L.i("获取的cookie个数:" + sessionid.length);

				if (sessionid.length > 1) {
					String usecookie[] = sessionid[1].split("=");
					L.i("获取的cookie2的数据:" + usecookie[0]);
					if (usecookie.length > 1) {
						cookie = usecookie[1];
					}
				}

			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onkeydown;
		// Back first walks the WebView history; only with no history left does it fall through to
		// the two-press exit.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			onkeydown = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			onkeydown = false;
		} else {
			onkeydown = super.onKeyDown(keyCode, event);
		}
		return onkeydown;
	}

	public void exit() {
		// Example: a press at 10000 ms shows the toast and records the time; another at 11500 ms
		// is 1500 ms later, not over 2000, so the app closes.
		if ((System.currentTimeMillis() - isExitTime) > 2000) {
			MyToast.showToast(getApplicationContext(), "再按一次返回键退出健行");
			isExitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

	// 请求结果异步写入偏好设置，这里返回的是上一次记录的结果
	private boolean isUrlSuccess() {
		RequestParams param = new RequestParams(mainurl);
		// The GET runs asynchronously, so the preference read below happens before this request
		// answers; with nothing stored yet it returns false.
		x.http().get(param, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				SharedPreferences sf = getSharedPreferences("isurl",
						Activity.MODE_PRIVATE);
				Editor ed = sf.edit();
				ed.putBoolean("isurlsuccess", false);
				ed.commit();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				SharedPreferences sf = getSharedPreferences("isurl",
						Activity.MODE_PRIVATE);
				Editor ed = sf.edit();
				ed.putBoolean("isurlsuccess", true);
				ed.commit();
				// A successful probe also shows the WebView directly, which can undo a state set
				// in onPageFinished.
				laynetwork.setVisibility(View.GONE);
				layerrorpage.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
			}
		});

		SharedPreferences sf = getSharedPreferences("isurl",
				Activity.MODE_PRIVATE);
		boolean isSuccess = sf.getBoolean("isurlsuccess", false);
		return isSuccess;
	}

	/**
	 * Positions 0 and 1 do nothing; 2 opens feedback, 3 clears the app cache, 4 opens the about
	 * screen.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 2) {
			startActivity(new Intent(this, FeedBackActivity.class));
		}
		if (position == 3) {
			DataCleanManager.clearAppCache(this);
		}
		if (position == 4) {
			startActivity(new Intent(this, AboutActivity.class));
		}
	}

	public String getUpgradePath() {
		// Built on getAppRootPath, so the root folder and its .nomedia marker are created before
		// the upgrade folder.
		String rootPath = getAppRootPath() + "/upgradeapk/";
		File path = new File(rootPath);
		if (!path.isDirectory()) {
			path.mkdirs();
		}
		return rootPath;
	}

	public String getAppRootPath() {
		String rootPath;
		rootPath = "/skyapk";
		// Uses external storage when it is mounted; otherwise the app's private cache directory
		// holds the same folder name.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootPath = Environment.getExternalStorageDirectory() + rootPath;
		} else {
			rootPath = getCacheDir() + rootPath;
		}
		File rootfile = new File(rootPath);
		if (!rootfile.exists()) {
			rootfile.mkdirs();
		}
		File nomedia = new File(rootPath + "/.nomedia");// 禁止该文件扫描，以禁止媒体库收录文件
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rootPath;
	}

	@Override
	public void finish() {
		// Removes every view from the window before finishing, which takes the WebView out of the
		// screen.
		ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
		view.removeAllViews();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the health clock service whenever this activity is destroyed.
		stopService(new Intent(this, HealthClockService.class));
	}

}
