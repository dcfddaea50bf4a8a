package com.sky.skyqrkandroid.model;

/**
 * An assessment item of the health report (Gson; advice and weihai come URL-encoded).
 */
public class HealthPingGuModel {
	private String name;
	private String advice;
	private String weihai;

	public String getName() {
		return name;
	}

	public String getAdvice() {
		return advice;
	}

	public String getWeihai() {
		return weihai;
	}
}
