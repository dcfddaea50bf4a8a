/*
 * Checks by regular expression whether a string is an eleven-digit mainland mobile number.
 */
package com.sky.skyqrkandroid.utils;

/**
 * Mobile number check.
 */
public class CheckTelephone {
	/**
	 * 中国大陆手机号：1开头，第二位3-9，共11位数字
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
