/* Stand-in for the WeChat OpenSDK (billing service, not rebuilt): the handle on the WeChat app. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
	/** Hands the request to the WeChat app; false when it was not taken. */
	boolean sendReq(BaseReq req);
}
