/*
 * Static helpers for signing request parameters, working out ages, formatting dates and building
 * GET URLs.
 */
package com.sky.skyqrkandroid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Request signature, age and date helpers.
 */
public class Utils {

	/**
	 * 请求签名：参数按名排序，以key=value用&连接后取MD5
	 */
	public static String getSignKey(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		// Copying into a TreeMap orders keys by String.compareTo, so {b=2, a=1} becomes "a=1&b=2"
		// before hashing, whatever the caller's map order. A null value is appended as the text
		// null.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return MD5Util.md5(sb.toString());
	}

	/**
	 * 由生日（yyyy-M-d）计算周岁
	 */
	public static int getAge(String birthday) {
		Calendar birth = Calendar.getInstance();
		try {
			// For numbers, parsing ignores how many pattern letters there are, so zero-padded
			// months and days are accepted too. Text that does not parse gives 0.
			birth.setTime(new SimpleDateFormat("yyyy-M-d").parse(birthday));
		} catch (ParseException e) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// The year difference drops by one while this year's birthday is still ahead: a person
		// born on the 20th and checked on the 19th of the same month gets one year less.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	/**
	 * 日期格式化为yyyy-MM-dd
	 */
	public static String getFormatDateToString(Date date) {
		// Months and days are padded to two digits.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * GET地址：参数经URL编码后拼在base之后
	 */
	public static String printURL(String base, List<NameValuePair> params) {
		// Parameters are form-encoded in UTF-8 and joined with &; an empty list leaves a trailing
		// ?.
		return base + "?" + URLEncodedUtils.format(params, "UTF-8");
	}
}
