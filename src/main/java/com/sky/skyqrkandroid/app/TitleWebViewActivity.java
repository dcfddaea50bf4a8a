/*
 * Shows the web page named by the "title" and "url" intent extras in a WebView, with a progress
 * dialog while it loads. MyWebViewClient decides where each link goes: one page opens
 * UserInfoActivity with a value taken from a cookie, web links load in this view, and other
 * schemes go to an app. Each page start also fetches the same URL on a background thread and sends
 * the status code to handler, which switches between the WebView and an error layout.
 * onReceivedError shows that same error layout. The back key steps back through the WebView
 * history before it leaves the screen.
 */
package com.sky.skyqrkandroid.app;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.healthstore.personal.UserInfoActivity;
import com.sky.skyqrkandroid.utils.L;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class TitleWebViewActivity extends BaseActivity{
	@ViewInject(R.id.webview_activity_home_web_view)
	private WebView webview;
		
	@ViewInject(R.id.lay_activity_home_web_view_errorpage)
	private LinearLayout lay_errorpage;	
	@ViewInject(R.id.btn_activity_home_web_view_reload)
	private Button btn_reload;	
	@ViewInject(R.id.img_activity_home_web_view_errorimg)
	private ImageView img_errorimg;
	@ViewInject(R.id.tv_activity_home_web_view_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_activity_home_web_view_message)
	private TextView tv_message;
	 
	
	private ProgressDialog progressdialog;
	private String title;
	private String url;
	private String cookie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features that are requested before content is set, so this
		// call must stay above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_home_web_view);
		title = getIntent().getStringExtra("title");
		url=getIntent().getStringExtra("url");		
		setTitle(title);
		// The dialog is built before initView because the WebChromeClient set there calls show and
		// dismiss on it.
		progressdialog=new ProgressDialog(mContext);
		progressdialog.setMessage("正在加载，请稍等..");
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();	
	}
	
	/**
	 * 初始化WebView界面
	 */
	private void initView() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);
		//设置支持缩放
		webview.getSettings().setSupportZoom(true);
		//设置显示缩放的按钮
		webview.getSettings().setBuiltInZoomControls(true);
		// The client is set before loadUrl so that the first load already goes through
		// MyWebViewClient's routing and checks.
		webview.setWebViewClient(new MyWebViewClient()); 
		webview.loadUrl(url); 
		webview.setWebChromeClient(new WebChromeClient(){
			//Android API 开放了一些接口，WebChromeClient ，它辅助 WebView 处理 JavaScript 的对话框，网站图标，网站标题等。
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The dialog is shown on every progress callback and dismissed only at 100, so it
				// stays up until the page reports full progress.
				progressdialog.show();
				if (newProgress == 100) {
					progressdialog.dismiss();
	            }
			}
		});
	}

	//重新加载按钮点击事件
	@Event(R.id.btn_activity_home_web_view_reload)
	private void reloadpage(View v){
		// A reload starts the page again, so onPageStarted runs the status check again, and a good
		// result can bring the WebView back from the error layout.
		webview.reload(); 
	}
	
	
	public class MyWebViewClient extends WebViewClient
	{
		//这个是我们的设置的跳转
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// This page is never loaded here. UserInfoActivity starts instead, and its "mobile"
			// extra is the cookie field, which stays null until onPageFinished has read a value.
			if (url.contains("http://o2o.health-portal.example/wap/tijian/index.php?m=Home&c=Index&a=tizhicheng")){
            	Intent intent=new Intent(mContext,UserInfoActivity.class);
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
			// Returning true keeps the WebView from navigating by itself; other web links are
			// loaded into this same view just above, and other schemes go to a matching app.
			return true;
		}
		
		//加载资源时检测登录页背景图，遇到则跳转到体检首页
		@Override 
		public void onLoadResource(WebView view, String url) {
			// Every loaded resource is checked, not only the page. When the login background image
			// turns up, the load stops and the check-up home page loads in its place.
			if (url.indexOf("http://jk.health-portal.example/Images/login/bg.jpg")!=-1){
				if(view!=null) {
					view.stopLoading(); 
					view.loadUrl("http://o2o.health-portal.example/wap/tijian");
				}
			}
			super.onLoadResource(view, url); 
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) 
		{
			return super.shouldInterceptRequest(view, url);
		}
	
	    /**
	     当WebView加载一个网页的时候网页出现错误时会调用的回调函数。
	     这个方法本身是为了报告主Frame错误信息，即加载网页失败。
	        * 对应的子资源（比如iframe、图片等）的loading失败不会触发该方法，
	    弹出错误信息与处理错误界面，不再显示webview带来不同步体验
	     *
	     * @param view        WebView view
	     * @param errorCode   int 错误码
	     * @param description String 错误描述
	     * @param failingUrl  String 失败Url
	     */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	 	  	webview.setVisibility(View.GONE);
			lay_errorpage.setVisibility(View.VISIBLE);
			img_errorimg.setBackgroundResource(R.drawable.question_logo);
			tv_title.setText(getResources().getString(R.string.pager_error_title));			
			tv_message.setText(getResources().getString(R.string.pager_error_message));			    
	    }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		//另行请求该地址，根据返回的状态码判断网页是否出错
			super.onPageStarted(view, url, favicon);
			// The status check answers later through handler. A status that is not an error shows
			// the WebView again, so it can undo an error layout shown earlier.
			loaderror(view,url);		
		}
				  
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Only the cookie in second position is used. For example, "x=1; id=abc" splits on ';'
			// into "x=1" and " id=abc", and splitting the second on '=' sets cookie to "abc". With
			// fewer than two cookies, or a cookie with no '=', the field keeps its old value.
			if (url.contains("http://o2o.health-portal.example/wap/tijian/")){			
				CookieManager cookieManager = CookieManager.getInstance();
				String CookieStr = cookieManager.getCookie("http://o2o.health-portal.example/wap/tijian/");
				if (CookieStr!=null){
					String[] temp = CookieStr.split(";");
					L.i("获取的cookie个数:"+temp.length);
					if (temp.length>1){
						String[] temp1 = temp[1].split("=");
						L.i("获取的cookie2的数据:"+temp1[0]);
						if (temp1.length>1){
							cookie=temp1[1];
						}
					}
				}
			}			
		}
		
	}

	/**
	 *加载的URL是否报错
	 * @param view
	 * @param url
	 */
	private void loaderror(WebView view, final String url) {
		new Thread(new Runnable() {	  
		        @Override
		        public void run() {
		            // The request runs on its own thread because Android does not allow network
		            // calls on the main thread. The result goes through handler so that views are
		            // only changed on the main thread.
		            HttpGet request = new HttpGet(url);
		            HttpClient httpClient = new DefaultHttpClient();
		            HttpResponse response;
		            try {
		                response = httpClient.execute(request);
		                int  code = response.getStatusLine().getStatusCode();                
		                // 400, 404 and 500 send what=1 (error layout). Any other code, redirects
		                // included, sends what=2. If the request throws, no message is sent and
		                // the screen stays as it was.
		                if (code == 500||code==404 ||code==400){
							L.e("TEST", "is " + code + " page!");
		                	   Message msg = new Message();
		                	   msg.what=1;
		                	   handler.sendMessage(msg);
		                }else {		         
			        	   Message msg = new Message();
			        	   msg.what=2;
			        	   handler.sendMessage(msg);
		                }
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
		        }
		}).start();	
	}
	
	//根据检测结果切换错误页面与网页
	Handler handler = new Handler() {
	 @Override
	 public void handleMessage(Message msg) {
	  // Case 1 also stops the WebView load, so the failing page does not keep loading behind the
	  // error layout.
	  switch (msg.what) {
	  case 1:		  
		  webview.stopLoading();
		  webview.setVisibility(View.GONE);
		  lay_errorpage.setVisibility(View.VISIBLE);
		  img_errorimg.setBackgroundResource(R.drawable.question_logo);
		  tv_title.setText(getResources().getString(R.string.pager_error_title));			
		  tv_message.setText(getResources().getString(R.string.pager_error_message));
		  break;
	  case 2:
		  webview.setVisibility(View.VISIBLE);
		  lay_errorpage.setVisibility(View.GONE);
		  break;
	  }
	 }
	};


	
	/**
	* 覆写返回事件，按返回键时触发webview里面的返回事件
	* @param keyCode
	* @param event
	* @return
	*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // While the WebView has history, Back is used up by goBack. Otherwise the default handling
	    // runs, which closes the screen.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview != null && webview.canGoBack()) {
	            webview.goBack();
	            return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
  
	@Override  
	public void finish() {  
	    // All views are removed from the window's decor view before the screen finishes, which
	    // takes the WebView out of the view tree.
	    ViewGroup view = (ViewGroup) getWindow().getDecorView();  
	    view.removeAllViews();  
	    super.finish();  
	}  
  
	@Override  
	protected void onDestroy() {  
	    super.onDestroy(); 
	    // The WebView's child views are removed before destroy. Any exception thrown here is only
	    // printed, so the teardown goes on.
	    if (webview != null) {  
	        try {  
	        		webview.removeAllViews();  
	        		webview.destroy();  
	        } catch(Exception e) {  
	        	e.printStackTrace();  
	        }  
	    }  
	}	
}
