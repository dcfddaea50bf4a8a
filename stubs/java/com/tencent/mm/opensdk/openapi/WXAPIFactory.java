/*
 * Stand-in for the WeChat OpenSDK (billing service, not rebuilt). There is no WeChat app here to
 * pay in: sendReq refuses every request, so nothing is paid. Only test code may set taken to true.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
	/** Whether the (absent) WeChat app takes the payment request. */
	public static boolean taken = false;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(BaseReq req) {
				return taken;
			}
		};
	}
}
