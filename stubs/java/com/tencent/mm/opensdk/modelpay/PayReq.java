/* Stand-in for the WeChat OpenSDK (billing service, not rebuilt): a payment request, the fields the app sets. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String prepayId;
	public String timeStamp;
	public String packageValue;
	public String extData;
}
