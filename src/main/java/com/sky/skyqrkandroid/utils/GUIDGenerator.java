/*
 * Produces random identifiers as text and hands hashing to MD5Util.
 */
package com.sky.skyqrkandroid.utils;

import java.util.Random;
import java.util.UUID;

/**
 * Random record ids.
 */
public class GUIDGenerator {

	/** 随机GUID */
	public String genRandomGUID() {
		// Version 4 UUID text, 36 characters with hyphens.
		return UUID.randomUUID().toString();
	}

	/** MD5（32位小写） */
	public String MD5Encode(String str) {
		return MD5Util.md5(str);
	}

	/** 随机长整数（文本） */
	public String getRandomLong() {
		// Can start with a minus sign, since nextLong also returns negative values.
		return "" + new Random().nextLong();
	}
}
