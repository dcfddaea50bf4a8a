/*
 * Shows a message as a short toast from the given context.
 */
package com.sky.skyqrkandroid.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast.
 */
public class MyToast {
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
