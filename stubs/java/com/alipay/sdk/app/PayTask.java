/*
 * Stand-in for the Alipay SDK's PayTask (billing service, not rebuilt): only the members the app
 * calls. No payment is made: payV2 answers as if the user closed the cashier without paying
 * (resultStatus 6001). Only test code may set resultStatus to "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	/** The answer of every payment; "6001" is "the user cancelled". */
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** Returns the result map of the payment of the signed order string: resultStatus, result, memo. */
	public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", resultStatus);
		result.put("result", "");
		result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
		return result;
	}
}
