/*
 * Starts an Alipay payment for an order. It posts the order number, token and user id, plus a
 * signature built from them by Utils.getSignKey, to a server. It reads the signed order string
 * from the reply's data.result and hands it to the Alipay SDK's PayTask on a background thread.
 * The SDK result map comes back as a message to mHandler, which shows a toast and then finishes
 * the activity. submitAliPay must run first, because it sets the activity that showToast and the
 * handler use.
 */
package com.sky.skyqrkandroid.utils.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AliPayObj {
    /**
     * Values for Message.what that tell mHandler how to read msg.obj; the payment thread sends
     * SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Null until submitAliPay stores the caller's activity; showToast and the handler's finish
     * call both use it.
     */
    private Activity activity = null;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
            // Reached after every message, including unknown what values, so each result closes
            // the activity.
            activity.finish();
        }
    };

    public void submitAliPay(final Activity activity, UserInfo user, String orderNo) {
        this.activity = activity;
        // This map holds the same three values sent as body parameters, and sign_key is computed
        // from it, so the two must stay in step.
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderNo);
        map.put("token", user.getToken());
        map.put("uid", user.getUserId() + "");
        RequestParams param = new RequestParams("https://www.payshop.example/newapi/alipay_create_sign.php");

        param.addBodyParameter("orderno", orderNo);
        param.addBodyParameter("token", user.getToken());
        param.addBodyParameter("uid", user.getUserId() + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // A value of 0 means the server returned an order string in data.result; any
                    // other value shows the server's error_msg instead.
                    int error_code = jsonObj.getInt("error_code");
                    if (error_code == 0) {

                        JSONObject dataJsonObj = jsonObj.getJSONObject("data");
                        final String orderInfo = dataJsonObj.getString("result");
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own
                        // thread and passes its result back through mHandler instead of touching
                        // the UI directly.
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask aliPay = new PayTask(activity);
                                Map<String, String> result = aliPay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        final Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        showToast(jsonObj.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }

            }

            // Left empty, so a failed or cancelled request shows nothing and leaves the activity
            // open.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Uses the activity stored by submitAliPay as the Context, so it must not be called before
     * that.
     */
    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}
