/*
 * Wraps android.util.Log behind the global isDebug switch, offering each level with the fixed tag
 * "bug", a class-name tag or a tag supplied by the caller. The bigStr and variadic e helpers
 * differ: they log at info level under the literal tag "TAG" and do not check isDebug, except for
 * the class-name line in bigStr(Class, String).
 */
package com.sky.skyqrkandroid.utils;

import android.util.Log;

import com.sky.skyqrkandroid.ui.healthstore.store.SuppliersStoreActivity;

/***
 * log工具类
 * 
 */
public class L {
	/**
	 * Default tag used by the single-argument overloads.
	 */
	private static final String TAG = "bug";

	/**
	 * 调试开关
	 */
	public static boolean isDebug = true;

	/** 输出打印大字符串 */
	public static void bigStr(Class<?> _class, String str) {
		// This goes through i(String, String), so the header line is dropped when isDebug is false
		// while the chunks still print.
		i("TAG", _class.getName());
		bigStr(str);
	}
	/** 输出打印大字符串 */
	public static void bigStr(String str) {
		// Splits the string into 200-character chunks: a 450-character string logs the ranges
		// 0–199, 200–399 and 400–449.
		if (str.length() > 200) {
			for (int i = 0; i < str.length(); i += 200) {
				if (i + 200 < str.length())
					Log.i("TAG", str.substring(i, i + 200));
				else
					Log.i("TAG", str.substring(i, str.length()));
			}
		} else {
			Log.i("TAG", str);
		}
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void i(String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void w(String msg) {
		if (isDebug)
			Log.w(TAG, msg);
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void d(Class<?> _class, String msg) {
		if (isDebug)
			Log.d(_class.getName(), msg);
	}

	public static void i(Class<?> _class, String msg) {
		if (isDebug)
			Log.i(_class.getName(), msg);
	}

	public static void w(Class<?> _class, String msg) {
		if (isDebug)
			Log.w(_class.getName(), msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isDebug)
			Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, msg);
	}
	/**
	 * 打印函数
	 */
	public static void e(Class<?> _class, String... msg) {
		// Joins the class name, a colon line and every message, each on its own line, into one
		// info entry.
		StringBuffer mMsg = new StringBuffer();
		mMsg.append(_class.getName());
		mMsg.append("：\n");
		for (int i = 0; i < msg.length; i++) {
			mMsg.append(msg[i] + "\n");
		}
		Log.i("TAG", mMsg.toString());
	}
	
	/**
	 * 打印函数
	 */
	public static void e(String... msg) {
		StringBuffer mMsg = new StringBuffer();
		for (int i = 0; i < msg.length; i++) {
			mMsg.append(msg[i] + "\n");
		}
		Log.i("TAG", mMsg.toString());
	}

	/**
	 * 打印函数，只输出msg
	 */
	public static void e(Class<? extends SuppliersStoreActivity> aClass, int error_msg, String... msg) {
		StringBuffer mMsg = new StringBuffer();
		for (int i = 0; i < msg.length; i++) {
			mMsg.append(msg[i] + "\n");
		}
		Log.i("TAG", mMsg.toString());
	}

}
