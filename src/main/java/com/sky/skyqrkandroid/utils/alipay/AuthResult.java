package com.sky.skyqrkandroid.utils.alipay;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: resultStatus and result, whose
 * key="value" pairs joined by '&' carry result_code ("200" is granted) and auth_code.
 */
public class AuthResult {
	private String resultStatus;
	private String resultCode;
	private String authCode;

	/**
	 * @param removeBrackets 是否去掉值两端的引号
	 */
	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		resultStatus = rawResult.get("resultStatus");
		String result = rawResult.get("result");
		if (result == null) {
			return;
		}
		for (String pair : result.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = pair.substring(eq + 1);
			if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
				value = value.substring(1, value.length() - 1);
			}
			if (key.equals("result_code")) {
				resultCode = value;
			} else if (key.equals("auth_code")) {
				authCode = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getAuthCode() {
		return authCode;
	}
}
