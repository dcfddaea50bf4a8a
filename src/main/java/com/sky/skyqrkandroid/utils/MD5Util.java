package com.sky.skyqrkandroid.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class MD5Util {
	//设置COOKIES
	private static List<Cookie> cookies;

	 public static String md5(String s) {
		String MD5="";
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			md.update(s.getBytes());
			byte messageDigest[] = md.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF stops negative bytes sign-extending. Padding keeps two digits
				// per byte, so 0x0A becomes "0a". The result is 32 lowercase hex characters.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
		}
		MD5 = hexString.toString();		
		return MD5;
	}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();}
	return "";
	 }

	public static final String LINE_SEPARATOR = System
			.getProperty("line.separator");

	/**
	 * inputStream转String
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine drops line terminators and LINE_SEPARATOR is appended to each line, so the
			// output always ends with one. A read error is rethrown as an unchecked exception, and
			// the stream is always closed.
			while ((line = reader.readLine()) != null) {
				sb.append(line + LINE_SEPARATOR);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return sb.toString();
	}

	/**
	 * 保存相关对象
	 * 
	 * @param key
	 *            标识
	 * @param value
	 *            值
	 */
	public static void savePreference(String key, String value, Context mContext) {
		// commit() writes synchronously on the calling thread.
		PreferenceManager.getDefaultSharedPreferences(mContext).edit()
				.putString(key, value).commit();
	}

	/**
	 * 获取相关对象
	 * 
	 * @param key
	 *            标识
	 */
	public static String getPreference(String key, Context mContext) {
		// A missing key yields "".
		return PreferenceManager.getDefaultSharedPreferences(mContext)
				.getString(key, "");
	}

	/**
	 * 获取cookies，未设置时返回空列表
	 */
	public static List<Cookie> getCookies() {
		// When unset, a fresh empty list comes back each call, so adding to it stores nothing.
		return (cookies !=null) ? cookies : new ArrayList<Cookie>();
	}
	
	/**
	 * 设置cookies
	 * @param cookies
	 */
	public static void setCookies(List<Cookie> cookies) {
		MD5Util.cookies = cookies;
	}

}
