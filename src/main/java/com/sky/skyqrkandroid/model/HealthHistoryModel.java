package com.sky.skyqrkandroid.model;

import java.util.List;

/**
 * The list of past check-ups (Gson; field names are the JSON keys).
 */
public class HealthHistoryModel {
	private int error_code;
	private String error_msg;
	private List<ResultDataBean> result_data;

	public int getError_code() {
		return error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public List<ResultDataBean> getResult_data() {
		return result_data;
	}

	/**
	 * One check-up; owner is the key that loads its report.
	 */
	public static class ResultDataBean {
		private String owner;

		public String getOwner() {
			return owner;
		}
	}
}
