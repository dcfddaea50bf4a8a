package com.sky.skyqrkandroid.model;

import java.util.List;

/**
 * The full check-up report (Gson; field names are the JSON keys).
 */
public class HealthBaoGaoModel {
	private int error_code;
	private String error_msg;
	private ResultDataBean result_data;

	public int getError_code() {
		return error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public ResultDataBean getResult_data() {
		return result_data;
	}

	/**
	 * Measurement items, assessment and constitution advice of the report.
	 */
	public static class ResultDataBean {
		private List<HealthReportModel> info;
		private List<HealthPingGuModel> pinggu;
		private HealthTiaoLiModel tizhi_jianyi;

		public List<HealthReportModel> getInfo() {
			return info;
		}

		public List<HealthPingGuModel> getPinggu() {
			return pinggu;
		}

		public HealthTiaoLiModel getTizhi_jianyi() {
			return tizhi_jianyi;
		}
	}
}
