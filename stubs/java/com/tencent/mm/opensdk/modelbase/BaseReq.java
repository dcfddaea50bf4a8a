/* Stand-in for the WeChat OpenSDK (billing service, not rebuilt): the base of a request to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
