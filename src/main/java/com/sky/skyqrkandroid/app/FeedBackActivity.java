/*
 * Collects free-text feedback, sends it as a GET request and shows the server's reply in a toast.
 * The button handler reads the edit box and rejects blank input. It then builds a query from a
 * generated id and the text, and hands it to the xUtils asynchronous HTTP client. The callback
 * either shows the reply message and clears the box, or shows a network-failure toast.
 */
package com.sky.skyqrkandroid.app;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.utils.GUIDGenerator;
import com.sky.skyqrkandroid.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FeedBackActivity extends BaseActivity {
	
	@ViewInject(R.id.btn_commit)
	private Button btncommit;
	@ViewInject(R.id.ed_feedback)
	private EditText edfeedback;
	
	private String feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before any content view is set, because Android
		// rejects the request once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this,R.layout.activity_feed_back);		
		setTitle("意见反馈");
	}

	//点击事件
	@Event(R.id.btn_commit)
	private void commitFeedback(View v) {
		feedback=edfeedback.getText().toString();
		// Whitespace-only input such as "   " counts as empty, but a non-blank entry is sent
		// untrimmed.
		if (feedback.trim().isEmpty()){
			showToast("你还没填写意见");
		}else{
			GUIDGenerator guid = new GUIDGenerator();
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Each submission gets a fresh id, produced by MD5Encode over a random long from
			// GUIDGenerator.
			params.add(new BasicNameValuePair("idStr", guid.MD5Encode(guid.getRandomLong())));
			params.add(new BasicNameValuePair("feedbackStr", feedback));			
			// Both values are folded into the query string by Utils.printURL, since the request
			// below is a GET.
			// The host is a setting (system property feedback.server); runs and tests point it at this machine.
			String url = Utils.printURL("http://" + System.getProperty("feedback.server", "203.0.113.17:30005") + "/ssh_new/FeedBackInsert",params);		
			
			RequestParams param = new RequestParams(url);
			x.http().get(param, new CommonCallback<String>() {

				@Override
				public void onCancelled(CancelledException cex) {
				}

				@Override
				public void onError(Throwable throwable, boolean isOnCallback) {
					showToast("提交失败，请检查下网络状态");
				}

				@Override
				public void onFinished() {
				}

				@Override
				public void onSuccess(String result) {
					try {
						// The reply must be JSON with a string "message", so {"message":"提交成功"}
						// shows 意见提交成功. If parsing fails or the key is absent, the exception is
						// only printed, no toast appears and the text stays in the box.
						JSONObject json = new JSONObject(result);
						showToast("意见"+json.getString("message"));					
						edfeedback.setText("");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			});
			
		}
	}
	
}
