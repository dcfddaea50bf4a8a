package com.sky.skyqrkandroid.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;

/**
 * A small dialog with a spinner and a message.
 */
public class MyProgressDialog extends Dialog {
	private TextView tv_progress;
	private Handler handler = new Handler();

	public MyProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_my_progress);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
	}

	public void setMyCancelable(boolean cancelable) {
		setCancelable(cancelable);
	}

	public void setMyTouchOutside(boolean cancel) {
		setCanceledOnTouchOutside(cancel);
	}

	public void setMyMessage(String message) {
		tv_progress.setText(message);
	}

	public void myShow() {
		if (!isShowing()) {
			show();
		}
	}

	public void mydismiss() {
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * If the dialog is still showing after the given seconds, it is closed and msg is toasted
	 * through the application, which outlives the screen.
	 */
	public void setMyTiming(int times, final String msg, final MyApplication application) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing()) {
					mydismiss();
					Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
				}
			}
		}, times * 1000L);
	}
}
