/*
 * Confirms a wholesale order and starts payment for it. onCreate reads the isCart flag, initData
 * fills the product list, shop header and total from the serialized order extra, initView wires
 * the clicks, and initAddressData fetches the user's addresses and shows the first one. The chosen
 * address_id can be replaced through AddressActivity, whose reply arrives in onActivityResult
 * under request code 5. On submit, commitOrder posts the product ids, shop and address to the
 * wholesale cart pay endpoint and hands the returned trade number to WeChat Pay or Alipay,
 * depending on which box is checked. canSubmitPay is shared with the request callbacks to block
 * double submits.
 */
package com.sky.skyqrkandroid.ui.wholesale.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.ConfirmOrderProductAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.AddressEntity;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.WholesaleOrderEntity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.utils.alipay.AliPayObj;
import com.sky.skyqrkandroid.utils.wxpay.WxPayObj;
import com.sky.skyqrkandroid.view.MyListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WholesaleConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.img_activity_confirm_order_storelogo)
    private ImageView img_storelogo;

    @ViewInject(R.id.tv_activity_confirm_order_storename)
    private TextView tv_storename;

    @ViewInject(R.id.listview_activity_confirm_order_product)
    private MyListView listview;

    // 收货地址
    @ViewInject(R.id.tv_activity_confirm_order_addressname)
    private TextView tv_addressname;
    @ViewInject(R.id.tv_activity_confirm_order_addressphone)
    private TextView tv_addressphone;
    @ViewInject(R.id.tv_activity_confirm_order_address)
    private TextView tv_address;

    @ViewInject(R.id.rel_activity_confirm_order_address_null)
    private RelativeLayout rel_address_null;
    @ViewInject(R.id.rel_activity_confirm_order_address)
    private RelativeLayout rel_address;
    @ViewInject(R.id.tv_activity_confirm_order_insertaddress)
    private TextView tv_insertaddress;

    @ViewInject(R.id.tv_activity_confirm_order_count)
    private TextView tv_count;
    @ViewInject(R.id.tv_activity_confirm_order_total)
    private TextView tv_total;
    // 留言
    @ViewInject(R.id.ed_activity_confirm_order_remark)
    private TextView ed_remark;

    // 提交订单
    @ViewInject(R.id.tv_activity_confirm_order_commit)
    private TextView tv_commit;

    // 微信支付
    @ViewInject(R.id.cb_activity_confirm_order_wxpay)
    private CheckBox cb_wxpay;
    @ViewInject(R.id.rel_activity_confirm_order_wxpay)
    private RelativeLayout rel_wxpay;
    // 支付宝支付
    @ViewInject(R.id.cb_activity_confirm_order_zfbpay)
    private CheckBox cb_zfbpay;
    @ViewInject(R.id.rel_activity_confirm_order_zfbpay)
    private RelativeLayout rel_zfbpay;
    /**
     * Deserialized from the "order" extra in initData; its order number and total are overwritten
     * with the server's values before WeChat Pay is started.
     */
    WholesaleOrderEntity order;
    /**
     * Products of the order; commitOrder builds the ids list from them and takes store_id from the
     * first item.
     */
    List<ProductEntity> productlist;
    List<OrderEntity> orderlist = new ArrayList<>();
    /**
     * Stays null until an address is loaded or picked, and commitOrder refuses to submit while it
     * is null.
     */
    private String address_id;
    /**
     * Order total in cents, e.g. 12.5 becomes 1250; the int cast truncates any fraction of a cent.
     */
    private int total;
    private String trade_no;
    /**
     * commitOrder sends a request only when this is true; otherwise it just closes the dialog and
     * re-enables submitting.
     */
    private boolean isCart;
    private boolean canSubmitPay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_confirm_order);
        Intent intent = getIntent();
        // Read before initData and initView run, because commitOrder later branches on it.
        isCart = intent.getBooleanExtra("isCart", false);
        setTitle("确认订单");
        initData();
        initView();
        initAddressData();
    }

    /**
     * Posts the user's id and token to the address endpoint, signed over the same fields, and
     * shows the first address returned. An empty list switches to the no-address panel and leaves
     * address_id unchanged. A non-zero error_code shows error_msg, and network errors are only
     * logged.
     */
    private void initAddressData() {

        // Holds the same values as the body parameters below, so sign_key is computed over exactly
        // what is sent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "all");
        map.put("uid", "" + application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());

        final RequestParams param = new RequestParams("https://www.shop.example/newapi/user_address.php");

        param.addBodyParameter("type", "all");
        param.addBodyParameter("uid", "" + application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("sign_key", Utils.getSignKey(map));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                L.e("error" + arg0.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject obj = new JSONObject(arg0);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        JSONArray json = new JSONArray(data);
                        if (json.length() > 0) {
                            rel_address.setVisibility(View.VISIBLE);
                            rel_address_null.setVisibility(View.GONE);
                            // Only index 0 is used; any further addresses in the reply are
                            // ignored.
                            address_id = json.getJSONObject(0).getString(
                                    "address_id");
                            String name = json.getJSONObject(0).getString(
                                    "name");
                            String province_txt = json.getJSONObject(0)
                                    .getString("province_txt");
                            String city_txt = json.getJSONObject(0).getString(
                                    "city_txt");
                            String area_txt = json.getJSONObject(0).getString(
                                    "area_txt");
                            String address = json.getJSONObject(0).getString(
                                    "address");
                            String phone = json.getJSONObject(0).getString(
                                    "tel");

                            tv_addressname.setText("收货人：" + name);
                            tv_addressphone.setText(phone);
                            tv_address.setText("收货地址：" + province_txt + city_txt + area_txt + address);

                        } else {
                            // 还没地址
                            rel_address.setVisibility(View.GONE);
                            rel_address_null.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Expects the "order" extra to be present; if it is missing, order is null and the next line
     * throws.
     */
    private void initData() {
        Intent intent = getIntent();
        Serializable cobjs = intent.getSerializableExtra("order");
        order = (WholesaleOrderEntity) cobjs;
        productlist = order.getProductEntityList();

        ConfirmOrderProductAdapter adapter = new ConfirmOrderProductAdapter(mContext, productlist);
        listview.setAdapter(adapter);

        // 店铺icon
        x.image().bind(img_storelogo, order.getShopEntity().getShopIcon(), application.imageOptions);
        tv_storename.setText(order.getShopEntity().getShopName());
        tv_count.setText("共" + order.getCount() + "件商品");
        // Pads a one-decimal price to two places: a total appended as "12.5" gives "￥12.5", whose
        // second-to-last char is '.', so it becomes "￥12.50", while "12.25" is left as is.
        StringBuilder totalPrice = new StringBuilder("￥");
        totalPrice.append(order.getTotal());
        if (totalPrice.charAt(totalPrice.length() - 2) == '.') {
            totalPrice.append("0");
        }
        tv_total.setText(totalPrice.toString());
        total = (int) (order.getTotal() * 100);
    }

    private void initView() {
        // 提交订单
        tv_commit.setOnClickListener(this);
        // 地址
        rel_address.setOnClickListener(this);
        tv_insertaddress.setOnClickListener(this);
        // 微信支付
        rel_wxpay.setOnClickListener(this);
        // 支付宝支付
        rel_zfbpay.setOnClickListener(this);
    }

    /**
     * Both address views open AddressActivity with request code 5, which onActivityResult matches.
     * The two pay rows act as a radio group by checking one box and clearing the other.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_activity_confirm_order_address:
                // 收货地址管理
                Intent intent = new Intent(mContext, AddressActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_activity_confirm_order_insertaddress:
                // 添加收货地址
                Intent intent2 = new Intent(mContext, AddressActivity.class);
                startActivityForResult(intent2, 5);
                break;
            case R.id.rel_activity_confirm_order_wxpay: // 微信支付
                cb_wxpay.setChecked(true);
                cb_zfbpay.setChecked(false);
                break;
            case R.id.rel_activity_confirm_order_zfbpay: // 支付宝支付
                cb_zfbpay.setChecked(true);
                cb_wxpay.setChecked(false);
                break;
            case R.id.tv_activity_confirm_order_commit:
                commitOrder();// 提交订单
                break;
            default:
                break;
        }
    }

    /**
     * Sends the cart payment request and starts the chosen payment app. It needs a loaded
     * address_id, and with neither pay box checked the Alipay branch is taken.
     */
    private void commitOrder() {
        if (address_id == null) {
            showToast("请填写您的收货地址哦");
            return;
        }
        // Blocks repeat taps while a submit is in flight; it is set back to true on cancel, error,
        // a non-zero error_code, an unreadable reply, or when no request is sent.
        if (!canSubmitPay) {
            return;
        }
        showDialog("正在提交订单……");
        String ids = "";
        // Joins the product cms ids with commas: ids a and b give "a,b,", and the substring drops
        // the trailing comma, leaving "a,b".
        for (int i = 0; i < productlist.size(); i++) {
            ids += productlist.get(i).getProductCmsid() + ",";
        }
        ids = ids.substring(0, ids.length() - 1);
        try {
            // URL-encodes the list, so "a,b" becomes "a%2Cb"; this encoded form is both sent and
            // signed.
            ids = URLEncoder.encode(ids, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Cleared only once the dialog is shown. Each later path either resets it or, after a
        // successful order, leaves it false.
        canSubmitPay = false;

        if (isCart) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", "" + application.getUser_2().getUserId());
            map.put("token", application.getUser_2().getToken());
            // Only the first product's shop id is sent as store_id for the whole order.
            map.put("store_id", productlist.get(0).getShop().getShopId());
            map.put("address_id", address_id);
            map.put("ids", ids);

            final RequestParams param = new RequestParams("https://www.shop.example/newapi/pifa/wholesale_cart_pay.php");
            param.addBodyParameter("uid", ""
                    + application.getUser_2().getUserId());
            param.addBodyParameter("token", application.getUser_2().getToken());
            param.addBodyParameter("store_id", productlist.get(0).getShop()
                    .getShopId());
            param.addBodyParameter("address_id", address_id);
            param.addBodyParameter("ids", ids);
            param.addBodyParameter("sign_key", Utils.getSignKey(map));

            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                    canSubmitPay = true;
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    canSubmitPay = true;
                }

                // Runs after success, error or cancel, so the dialog is dismissed on every
                // outcome; the dismissal is posted to the UI thread.
                @Override
                public void onFinished() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    });
                }

                @Override
                public void onSuccess(String arg0) {

                    try {
                        JSONObject obj = new JSONObject(arg0);
                        int code = obj.getInt("error_code");
                        if (code == 0) {
                            String data = obj.getString("result_data");
                            JSONObject json = new JSONObject(data);
                            trade_no = json.getString("trade_no");
                            if (cb_wxpay.isChecked()) {
                                // 微信支付
                                order.setOrderno(trade_no);
                                order.setTotal(Float.parseFloat(json.getString("total")));
                                WxPayObj wxpay = new WxPayObj();
                                wxpay.wxPaySubmit(mContext, order);// 调起微信支付
                                finish();
                            } else {
                                // 支付宝
                                AliPayObj aliPayObj = new AliPayObj();
                                aliPayObj.submitAliPay(WholesaleConfirmOrderActivity.this, application.getUser_2(), trade_no);// 调起支付宝支付
                            }
                        } else {
                            String msg = obj.getString("error_msg");
                            showToast(msg);
                            canSubmitPay = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("提交订单失败，请重试");
                        canSubmitPay = true;
                    }
                }

            });
        } else {
            // No request is sent for a non-cart order, so the dialog and the flag are reset right
            // away.
            dismissDialog();
            canSubmitPay = true;
        }
    }

    /**
     * Handles the address picker started with request code 5. On RESULT_OK, the AddressEntity
     * under "addinfo" replaces address_id and fills the three address views. Otherwise the list is
     * fetched again only if the phone field does not hold exactly 11 characters, e.g. an empty
     * field of length 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    AddressEntity info = (AddressEntity) bundle
                            .getSerializable("addinfo");
                    address_id = info.getAddressid();
                    tv_address.setText(info.getProvincename() + info.getCityname() + info.getAreaname() + info.getAddress());
                    tv_addressname.setText(info.getName());
                    tv_addressphone.setText(info.getPhone());
                }
            } else {
                // 电话号码不是11位时，说明此时还没有显示地址，重新加载
                if (tv_addressphone.getText().length() != 11) {
                    initAddressData();
                }

            }
        }
    }
}
