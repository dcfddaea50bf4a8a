package com.sky.skyqrkandroid.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox and puts the verification code (4 to 6 digits) of the newest message
 * into the given EditText. Register it on content://sms; it needs READ_SMS.
 */
public class SMSContentObserver extends ContentObserver {
	private Context context;
	private EditText editText;

	public SMSContentObserver(Context context, EditText editText) {
		super(new Handler(Looper.getMainLooper()));
		this.context = context;
		this.editText = editText;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor c = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[]{"body"}, null, null, "date desc");
		if (c == null) {
			return;
		}
		if (c.moveToFirst()) {
			Matcher m = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(c.getString(0));
			if (m.find()) {
				editText.setText(m.group());
			}
		}
		c.close();
	}
}
