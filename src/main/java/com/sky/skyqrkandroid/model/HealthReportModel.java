/*
 * Carries the same five string fields as BfDataEntity but has only getters, so its values come
 * solely from deserialization and stay read-only afterwards.
 */
package com.sky.skyqrkandroid.model;

/**
 * A measurement item of the health report (Gson).
 */
public class HealthReportModel {
	private String code;
	private String name;
	private String value;
	private String endfruit;
	private String advice;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getEndfruit() {
		return endfruit;
	}

	public String getAdvice() {
		return advice;
	}
}
