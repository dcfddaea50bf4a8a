package com.sky.skyqrkandroid.utils.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.sky.skyqrkandroid.model.OrderEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order's trade number (orderno) and total to WeChat Pay. WeChat shows the payment;
 * when it does not take the request, "支付失败" is shown.
 */
public class WxPayObj {

    /** Also takes a WholesaleOrderEntity, which is an OrderEntity. */
    public void wxPaySubmit(Context context, OrderEntity order) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        PayReq req = new PayReq();
        req.prepayId = order.getOrderno();
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        req.extData = String.format("%.2f", order.getTotal());
        if (!api.sendReq(req)) {
            Toast.makeText(context.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
