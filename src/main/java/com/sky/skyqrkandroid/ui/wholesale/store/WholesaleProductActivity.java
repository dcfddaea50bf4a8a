/*
 * Shows one wholesale product: it checks for a logged-in user, posts the product id with a signed
 * request, and fills the page, the offline-store section, the shop card, the favourite state and
 * an HTML detail view from the JSON reply. Images feed a ViewPager that a background thread
 * advances every two seconds through a main-thread Handler, sharing the current page index with
 * the swipe listener. A bottom dialog lets the user pick up to three spec values and a quantity,
 * and the chosen sku ids, joined by commas, are sent when adding to the cart. Favouriting toggles
 * through one of two endpoints chosen by the current state.
 */
package com.sky.skyqrkandroid.ui.wholesale.store;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.ProductPagerAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.SkuData;
import com.sky.skyqrkandroid.model.WholesaleShopEntity;
import com.sky.skyqrkandroid.ui.wholesale.cart.WholesaleCartActivity;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyWebView;
import com.sky.skyqrkandroid.view.SingleSelectCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 批发商品页面
 */

public class WholesaleProductActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.vp_activity_wholesale_product_img)
    private ViewPager viewpager;
    @ViewInject(R.id.lay_activity_wholesale_product_next)
    private ViewGroup vg;
    @ViewInject(R.id.tv_activity_wholesale_product_name)
    private TextView tv_name;//商品名称
    @ViewInject(R.id.tv_activity_wholesale_product_current_price)
    private TextView tv_current_price;//商品现价
    @ViewInject(R.id.tv_activity_wholesale_product_buy_minimum)
    private TextView tvBuyMinimum;//商品起订数量
    @ViewInject(R.id.tv_activity_wholesale_product_freight)
    private TextView tv_freight;//商品运费
    @ViewInject(R.id.tv_activity_wholesale_product_stock)
    private TextView tv_stock;//商品库存
    @ViewInject(R.id.tv_activity_wholesale_product_sales)
    private TextView tv_sales;//商品销量
    @ViewInject(R.id.tv_activity_wholesale_product_offline_storename)
    private TextView tv_offline_storename;//线下门店名称
    @ViewInject(R.id.tv_activity_wholesale_product_offline_storedistance)
    private TextView tv_offline_storedistance;//线下门店距离
    @ViewInject(R.id.tv_activity_wholesale_product_offline_storeaddress)
    private TextView tv_offline_storeaddress;//线下门店详细地址
    @ViewInject(R.id.tv_activity_wholesale_product_offline_allstore)
    private TextView tv_offline_allstore;//查看所有线下门店
    @ViewInject(R.id.tv_activity_wholesale_product_storename)
    private TextView tv_storename;//店铺名称
    @ViewInject(R.id.iv_activity_wholesale_product_storelogo)
    private ImageView iv_storelogo;//店铺logo
    @ViewInject(R.id.tv_activity_wholesale_product_storedescribe)
    private TextView tv_storedescribe;//店铺简介
    @ViewInject(R.id.tv_activity_wholesale_product_productdescribe)
    private TextView tv_productdescribe;//店铺描述评分
    @ViewInject(R.id.tv_activity_wholesale_product_stroreservice)
    private TextView tv_stroreservice;//店铺服务评分
    @ViewInject(R.id.tv_activity_wholesale_product_logisticsservice)
    private TextView tv_logisticsservice;//店铺物流评分
    @ViewInject(R.id.tv_activity_wholesale_product_followed_num)
    private TextView tv_followed_num;//店铺关注人数
    @ViewInject(R.id.tv_activity_wholesale_product_allproduct_num)
    private TextView tv_allproduct_num;//店铺所有商品数量
    @ViewInject(R.id.tv_activity_wholesale_product_allproject_num)
    private TextView tv_allproject_num;//店铺所有项目数量
    @ViewInject(R.id.tv_activity_wholesale_product_sku)
    private TextView tv_sku;//规格参数

    @ViewInject(R.id.tv_activity_wholesale_product_buy)
    private TextView tv_buy;//立即购买
    @ViewInject(R.id.tv_activity_wholesale_product_cart)
    private TextView tv_cart;//加入购物车
    @ViewInject(R.id.ll_activity_wholesale_product_collect)
    private LinearLayout ll_collect;//收藏
    @ViewInject(R.id.ll_activity_wholesale_product_store)
    private LinearLayout ll_store;//进入店铺
    @ViewInject(R.id.iv_activity_wholesale_product_collect)
    private ImageView iv_collect;//收藏icon
    @ViewInject(R.id.tv_activity_wholesale_product_collect)
    private TextView tv_collect;//收藏

    @ViewInject(R.id.tv_activity_wholesale_product_contactseller)
    private TextView tv_contactseller;//联系卖家
    @ViewInject(R.id.tv_activity_wholesale_product_go_cart)
    private TextView tv_go_cart;//进入购物车
    @ViewInject(R.id.tv_activity_wholesale_product_store)
    private TextView tv_store;//回到店铺
    @ViewInject(R.id.tv_activity_wholesale_product_instore)
    private TextView tv_instore;//进入店铺

    @ViewInject(R.id.tv_activity_wholesale_product_productdetails)
    private TextView tv_productdetails;//商品详情
    @ViewInject(R.id.webview_activity_product)
    private MyWebView mWebView;//webview
    @ViewInject(R.id.ll_activity_wholesale_product_skudata)
    private LinearLayout ll_skudata;//商品SKU
    @ViewInject(R.id.rel_activity_wholesale_product_offline_store)
    private RelativeLayout rel_offline_store;//线下门店
    @ViewInject(R.id.rel_activity_wholesale_product_store)
    private RelativeLayout rel_store;//商品详情中的店铺

    private ProductPagerAdapter topadapter;

    /**
     * Page-indicator dots, one per image, rebuilt each time the pager is set up; onPageSelected
     * indexes it by page position, so its length must match the adapter's page count.
     */
    private ImageView[] myImg;
    /**
     * Index of the next page the auto-scroll thread will show; written by that thread and by
     * onPageSelected on the main thread, so a manual swipe makes auto-scrolling continue from the
     * swiped page.
     */
    private AtomicInteger what = new AtomicInteger();
    /**
     * Set in onDestroy and read by the auto-scroll thread's loop condition; volatile so the
     * background thread sees the change and stops.
     */
    private volatile boolean destroyed = false;
    private ImageView ximg;
    private String productid;
    /**
     * Image URLs filled from the reply before initTopData runs; the first one is also the product
     * picture in the spec dialog.
     */
    List<String> images_list = new ArrayList<>();
    String name, price, buyMinimumStr;
    private int buyMinimum;
    String sales, quantity, skuname, offlinetotal, distance, physicalstoreid, physicalstorename, address, storeprojectnum, storeproductnum, webviewinfo;
    String storeid, storename, storelogo, storeintro, storefollowednum;
    String logistics_score, description_score, service_score;
    /**
     * Raw spec array from the reply; it stays null until a successful load reaches it, which is
     * what the cart and buy buttons check before opening the dialog.
     */
    JSONArray sku_data;
    /**
     * Holds the shop's id, name and logo once the reply is parsed.
     */
    WholesaleShopEntity shop = new WholesaleShopEntity();//店铺实体类

    /**
     * One entry per spec group, in reply order; position 0, 1 and 2 map to the first, second and
     * third rows of the spec dialog.
     */
    private List<SkuData> skuDataList = new ArrayList<>();//规格数据列表
    /**
     * One slot per spec group holding the value text currently picked in that group; recreated
     * each time the dialog opens.
     */
    private List<StringBuilder> skuValues;//规格值列表
    private List<StringBuilder> skuIdList;//规格ID列表
    /**
     * Comma-joined sku ids of the current selection, one per spec group in order; this string is
     * sent as sku_id when adding to the cart.
     */
    private StringBuilder selectSkuId = null;//规格ID拼接字符串
    /**
     * Same selection as display text, joined by a full-width comma, and shown in tv_sku.
     */
    private StringBuilder selectSkuValues = null;//规格值拼接字符串


    /**
     * A new Dialog is created on every showSkuDialog call, so this always refers to the most
     * recently opened one.
     */
    Dialog skuDialog;

    //skuDialog中的控件
    private ImageView dialog_productimg;
    private TextView dialog_productname;
    private TextView dialog_productprice;
    private TextView dialog_productnum;
    private TextView dialog_skuname;
    private SingleSelectCheckBox dialog_skuvalue;
    private TextView dialog_skuname_two;
    private SingleSelectCheckBox dialog_skuvalue_two;
    private TextView dialog_skuname_three;
    private SingleSelectCheckBox dialog_skuvalue_three;
    private TextView dialog_numjia;
    private TextView dialog_numjian;
    private TextView dialog_resultcart;
    private TextView dialog_resultcommit;
    private TextView dialog_resultcancel;

    /**
     * Quantity to order; starts at the minimum order count once the product loads and is re-read
     * from the dialog's text before each change or cart request.
     */
    private int dialog_num = 1;//购买数量
    /**
     * Favourite state from the server: 0 means not collected, any other value means collected.
     */
    private int is_collect = 0;//商品是否收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user (id 0 or below) this opens the login screen and closes,
        // returning before any layout, view setup or request, so nothing below runs on views that
        // were never set up.
        if (application.getUser_2().getUserId() <= 0) {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 5);
            finish();
            return;
        }
        // initView and initData use the view fields, so they must run after the layout is set; the
        // loading dialog shown next is closed in the request's onFinished.
        setContentView(WholesaleProductActivity.this, R.layout.activity_wholesale_product);
        showDialog("正在加载中...");
        setTitle("商品详情");
        // Product id passed by the caller under the key "id"; it is sent with every request on
        // this screen.
        productid = getIntent().getStringExtra("id");
        L.e(getClass(), productid);
        initView();
        initData();//获取商品信息
    }

    /**
     * 获取商品信息
     */
    private void initData() {
        // The map repeats the exact key/value pairs posted as body parameters, so the sign_key is
        // computed over what is sent; a parameter added to one but not the other would make them
        // differ.
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productid);
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        RequestParams param = new RequestParams("https://www.api.example/newapi/pifa/get_wholesale_product_details.php");
        param.addBodyParameter("product_id", productid);
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        // The callback runs after the request completes; the JSON is read field by field, and a
        // missing key throws JSONException, which stops parsing and shows a load-failed toast.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.bigStr(getClass(), result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    // error_code 0 means success; any other code only shows the server's error_msg
                    // and leaves the page empty.
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        JSONObject json = new JSONObject(data);
                        // images arrives as a JSON array encoded as a string, so it is parsed
                        // again; each element is an object whose "image" field is the URL.
                        String images = json.getString("images");
                        JSONArray imgarr = new JSONArray(images);
                        for (int i = 0; i < imgarr.length(); i++) {
                            String img = imgarr.getJSONObject(i).getString("image");
                            images_list.add(img);
                        }
                        // This only queues a message, so pager setup runs on the main thread after
                        // this callback returns, when images_list is already full.
                        initTopData();//更新商品顶部图片

                        name = json.getString("name");//商品名称
                        // Only sellers see the real wholesale price; for others the text
                        // placeholder is stored in price, so the label reads "￥" followed by that
                        // text.
                        price = application.isSeller() ? json.getString("wholesale_buy_price") : "仅会员可见";//商品价格
                        buyMinimumStr = json.getString("wholesale_nums");//起订数量
                        // wholesale_nums must be an integer string; it becomes both the minimum
                        // quantity and the starting quantity.
                        buyMinimum = Integer.parseInt(buyMinimumStr);
                        // Starting at the minimum means the minus button can never bring the
                        // quantity below it, e.g. with a minimum of 10 the count goes 10, 11, and
                        // back down only to 10.
                        dialog_num = buyMinimum;
                        sales = json.getString("sales");//销量
                        quantity = json.getString("quantity");//商品库存
                        // is_collect is read as a string and parsed, so any integer string is
                        // accepted and non-zero means collected.
                        is_collect = Integer.parseInt(json.getString("is_collect"));//判断商品是否收藏

                        String posttage = json.getString("postage");//运费
                        sku_data = json.getJSONArray("sku_data");//规格参数

                        // Both builders are created fresh here, so onSelect can reset and refill
                        // them later; before this they are null, which the commit button checks.
                        selectSkuId = new StringBuilder();
                        selectSkuValues = new StringBuilder();

                        //商品规格判断
                        if (sku_data.length() > 0) {
                            for (int i = 0; i < sku_data.length(); i++) {
                                SkuData skuData = new SkuData();//规格数据
                                skuData.setName(sku_data.getJSONObject(i).getString("name"));

                                JSONArray skuValueArr = sku_data.getJSONObject(i).getJSONArray("values");//规格值数组
                                List<SkuData.Value> values = skuData.getValues();
                                for (int j = 0; j < skuValueArr.length(); j++) {
                                    SkuData.Value value = Objects.requireNonNull(skuData).new Value();
                                    String val_id = skuValueArr.getJSONObject(j).getString("sku_id");
                                    String val = skuValueArr.getJSONObject(j).getString("value");

                                    value.setValue(val);
                                    value.setSkuId(val_id);
                                    values.add(value);
                                    // Only the first value of each group joins the default
                                    // selection; the rest are just stored for the dialog.
                                    if (j == 0) {
                                        selectSkuId.append(val_id);
                                        selectSkuValues.append(val);

                                        // A separator is added after every group except the last,
                                        // so two groups give exactly one comma in each string.
                                        if (i + 1 != sku_data.length()) {
                                            selectSkuValues.append("，");
                                            selectSkuId.append(",");
                                        }
                                    }
                                }
                                skuDataList.add(skuData);
                            }
                            // The spec row shows the default selection and becomes visible only
                            // when there is at least one spec group.
                            tv_sku.setText(selectSkuValues.toString());
                            ll_skudata.setVisibility(View.VISIBLE);
                        } else {
                            // With no spec groups the row is hidden and its click handler also
                            // refuses to open the dialog, though the cart and buy buttons still
                            // can.
                            tv_sku.setText("无商品选项");
                            ll_skudata.setVisibility(View.GONE);
                        }
                        //线下门店信息
                        String physicalstore = json.getString("store_physical");
                        // store_physical is an object encoded as a string holding an offline_store
                        // array and a total count; only the first store in the array is shown.
                        JSONObject physicalobj = new JSONObject(physicalstore);
                        String offline = physicalobj.getString("offline_store");
                        offlinetotal = physicalobj.getString("total");
                        JSONArray offlinestorearr = new JSONArray(offline);
                        // With no offline store the section is hidden and the name, distance and
                        // address fields stay null; the text views below then receive null but are
                        // not visible.
                        if (offlinestorearr.length() > 0) {
                            rel_offline_store.setVisibility(View.VISIBLE);
                            physicalstoreid = offlinestorearr.getJSONObject(0).getString("store_id");//门店ID
                            physicalstorename = offlinestorearr.getJSONObject(0).getString("name");//门店名称
                            String province = offlinestorearr.getJSONObject(0).getString("province_txt");//门店省
                            String city = offlinestorearr.getJSONObject(0).getString("city_txt");//门店城市
                            String area = offlinestorearr.getJSONObject(0).getString("county_txt");//门店区县
                            distance = offlinestorearr.getJSONObject(0).getString("distance");//当前门店距离
                            // Province, city, county and street are joined with no separator, as
                            // the address is written in Chinese order.
                            address = province + city + area + offlinestorearr.getJSONObject(0).getString("address");//门店详细地址
                        } else {
                            rel_offline_store.setVisibility(View.GONE);
                        }
                        //店铺信息
                        String store = json.getString("store");
                        JSONObject storeobj = new JSONObject(store);
                        storeid = storeobj.getString("store_id");
                        storename = storeobj.getString("name");
                        storelogo = storeobj.getString("logo");
                        storeintro = storeobj.getString("intro");
                        // The shop entity mirrors the parsed store fields so other code can use it
                        // as one object.
                        shop.setShopName(storename);
                        shop.setShopId(storeid);
                        shop.setShopIcon(storelogo);
                        //店铺评分
                        String scores = json.getString("scores");
                        JSONObject scoresobj = new JSONObject(scores);
                        logistics_score = scoresobj.getString("l_score");
                        description_score = scoresobj.getString("d_score");
                        service_score = scoresobj.getString("s_score");
                        // is_guangzhu is shown as the shop's follower count.
                        storefollowednum = json.getString("is_guangzhu");
                        storeproductnum = json.getString("product_count");
                        storeprojectnum = json.getString("project_count");
                        //webview详情
                        webviewinfo = json.getString("info");
                        //获取到所有数据之后更新界面
                        tv_name.setText(name);//商品名称
                        // All labels are set only after every field parsed, so a missing key
                        // leaves the whole page unfilled rather than half-filled.
                        tv_current_price.setText("￥" + price);//商品价格
                        tvBuyMinimum.setText("起订数量：" + buyMinimumStr);//起订数量
                        tv_freight.setText("运费：￥" + posttage);//商品运费
                        tv_stock.setText("库存：" + quantity);//商品库存
                        tv_sales.setText("销量：" + sales);//商品销量

                        tv_offline_storename.setText(physicalstorename);//门店名称
                        tv_offline_storedistance.setText(distance);//当前门店距离
                        tv_offline_storeaddress.setText(address);//当前门店地址
                        tv_offline_allstore.setText("查看" + offlinetotal + "家线下门店");

                        tv_storename.setText(storename);//店铺名称
                        x.image().bind(iv_storelogo,storelogo,application.imageOptions);//店铺LOGO
                        tv_storedescribe.setText(storeintro);//店铺简介
                        tv_productdescribe.setText(description_score);//商品描述评分
                        tv_stroreservice.setText(service_score);//商品服务评分
                        tv_logisticsservice.setText(logistics_score);//商品物流评分
                        tv_followed_num.setText(storefollowednum);//店铺关注人数
                        tv_allproduct_num.setText(storeproductnum);//店铺所有商品数量
                        tv_allproject_num.setText(storeprojectnum);//店铺所有项目数量

                        // Icon, text and colour all follow is_collect, giving the selected look
                        // for any non-zero value.
                        iv_collect.setImageResource(is_collect != 0 ? R.drawable.collect_icon_select : R.drawable.collect_icon_normal);
                        tv_collect.setText(is_collect != 0 ? "已收藏" : "收藏");
                        tv_collect.setTextColor(is_collect != 0 ? getResources().getColor(R.color.text_ci) : getResources().getColor(R.color.text_black));

                        // Loading the detail HTML is the last step, done only when every earlier
                        // field parsed.
                        initWebView(webviewinfo);//商品详情HTML



                    } else {
                        // error_msg is read only on failure here, unlike collect, which reads it
                        // for both cases.
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("商品信息加载失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.i("error：" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the loading dialog opened in onCreate is
                // always closed.
                dismissDialog();
            }
        });

    }

    private void initView() {
        // Every button on the page routes to onClick, which tells them apart by view id.
        ll_skudata.setOnClickListener(this);
        rel_store.setOnClickListener(this);//商品详情中的店铺
        tv_go_cart.setOnClickListener(this);//进入购物车
        // Both roles get the same cart listener; non-sellers only see a different label.
        if (application.isSeller()) {
            tv_cart.setOnClickListener(this);//加入购物车
        } else {
            tv_cart.setOnClickListener(this);//加入购物车
            tv_cart.setText("仅会员购买");
        }
        tv_buy.setOnClickListener(this);//立即购买
        ll_collect.setOnClickListener(this);//收藏
        ll_store.setOnClickListener(this);//进入店铺
        tv_instore.setOnClickListener(this);//进入店铺

    }

    // 加载网页
    public void initWebView(String url) {
        // "<img" has no regex special characters, so replaceAll matches it literally and gives
        // every image an inline style that fills the view width and keeps its aspect ratio.
        String urlNew=url.replaceAll("<img", "<img style=\"width:100%;height:auto\"");

        // The markup is loaded as data with no base URL, decoded as UTF-8.
        mWebView.loadDataWithBaseURL(null, urlNew, "text/html", "utf-8", null);

        // Overview mode with a wide viewport fits the page to the screen width.
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_activity_wholesale_product_skudata://商品规格
                // The spec row opens the dialog in cart mode, and only when there is at least one
                // spec group.
                if (sku_data != null && sku_data.length() > 0) {
                    showSkuDialog(1);
                }

                break;
            case R.id.rel_activity_wholesale_product_store://商品详情中的店铺
                // All three shop entries open the same shop screen with the parsed store id.
                startActivity(new Intent(mContext, WholesaleStoreActivity.class).putExtra("store_id", storeid));
                break;
            case R.id.tv_activity_wholesale_product_instore://进入店铺
                startActivity(new Intent(mContext, WholesaleStoreActivity.class).putExtra("store_id", storeid));
                break;
            case R.id.ll_activity_wholesale_product_store://进入店铺
                startActivity(new Intent(mContext, WholesaleStoreActivity.class).putExtra("store_id", storeid));
                break;
            case R.id.ll_activity_wholesale_product_collect://收藏
                collect();
                break;
            case R.id.tv_activity_wholesale_product_go_cart://进入购物车
                startActivity(new Intent(mContext, WholesaleCartActivity.class));
                break;
            case R.id.tv_activity_wholesale_product_cart://加入购物车
                // sku_data is non-null only after a successful load, so these buttons do nothing
                // before the page data has arrived.
                if (sku_data != null) {
                    showSkuDialog(1);
                }
                break;
            case R.id.tv_activity_wholesale_product_buy://立即购买
                if (sku_data != null) {
                    showSkuDialog(2);
                }
                break;
            case R.id.tv_dialog_activity_product_sku_item_cancel://dialog取消
                // The dialog buttons below share this listener and exist only after showSkuDialog
                // has run.
                skuDialog.dismiss();
                break;
            case R.id.tv_dialog_activity_product_sku_item_jian://dialog减少商品数量
                // The count is re-read from the dialog text, so the label, not the field, is the
                // source of truth; the minus step stops at buyMinimum.
                dialog_num = Integer.parseInt(dialog_productnum.getText().toString());
                if (dialog_num > buyMinimum)
                    dialog_num--;
                dialog_productnum.setText(dialog_num + "");
                break;
            case R.id.tv_dialog_activity_product_sku_item_jia://dialog增加商品数量
                // Plus has no upper bound here; stock is not checked on the client.
                dialog_num = Integer.parseInt(dialog_productnum.getText().toString());
                dialog_num++;
                dialog_productnum.setText(dialog_num + "");
                break;
            case R.id.tv_dialog_activity_product_sku_item_cart://dialog加入购物车
                // The request is sent and the dialog closes at once; the result arrives later as a
                // toast.
                addCart();
                skuDialog.dismiss();
                break;
            case R.id.tv_dialog_activity_product_sku_item_commit://dialog立即购买
                // selectSkuValues is null only before the product loads; otherwise the current
                // selection is copied to the spec row and the dialog closes.
                if (selectSkuValues == null) {
                    showToast("请选择商品属性");
                } else {
                    tv_sku.setText(selectSkuValues.toString());
                    skuDialog.dismiss();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 收藏
     */
    private void collect() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("product_id", productid);
        map.put("store_id", storeid);
        // is_attention carries the state before the toggle, so the server gets 0 when collecting
        // and 1 when cancelling.
        map.put("is_attention", is_collect + "");
        // The endpoint is picked by the current state: 0 goes to the collect action, anything else
        // to the cancel action.
        RequestParams param = new RequestParams(is_collect == 0 ? "https://www.api.example/newapi/user_collect.php?action=collect_wholesalegood" : "https://www.api.example/newapi/user_collect.php?action=cancel_collect_wholesalegood");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("product_id", productid);
        param.addBodyParameter("store_id", storeid);
        param.addBodyParameter("is_attention", is_collect + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    String msg = obj.getString("error_msg");
                    if (code == 0) {
                        showToast(msg);
                        // The view is updated from the old value before the flip, e.g. with
                        // is_collect 0 the icon turns to the selected one and the text to "已收藏",
                        // then is_collect becomes 1.
                        iv_collect.setImageResource(is_collect == 0 ? R.drawable.collect_icon_select : R.drawable.collect_icon_normal);
                        tv_collect.setText(is_collect == 0 ? "已收藏" : "收藏");
                        tv_collect.setTextColor(is_collect == 0 ? getResources().getColor(R.color.text_ci) : getResources().getColor(R.color.text_black));
                        // Any non-zero state becomes 0, so repeated taps alternate between the two
                        // endpoints.
                        is_collect = is_collect == 0 ? 1 : 0;
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.i("collect() error：" + ex.getMessage());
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
     * 加入购物车
     */
    private void addCart() {
        // Quantity comes from the dialog's text view, so this must run while the dialog's views
        // exist, as the dialog's cart button does.
        dialog_num = Integer.parseInt(dialog_productnum.getText().toString());
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("product_id", productid);
        // sku_id is the comma-joined id list, one id per spec group in display order; with no
        // specs it is an empty string.
        map.put("sku_id", selectSkuId.toString());
        map.put("quantity", dialog_num + "");
        map.put("store_id", storeid);
        map.put("isAddCart", "1");
        RequestParams param = new RequestParams("https://www.api.example/newapi/pifa/wholesale_add_cart.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("product_id", productid);
        param.addBodyParameter("sku_id", selectSkuId.toString());
        param.addBodyParameter("quantity", dialog_num + "");
        param.addBodyParameter("store_id", storeid);
        param.addBodyParameter("isAddCart", "1");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    // Success shows a fixed message; failures show the server's error_msg, and
                    // network errors are only logged.
                    if (code == 0) {
                        showToast("加入购物车成功");
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("error" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the auto-scroll loop at its next check; the thread may still be sleeping for up to
        // two seconds first.
        destroyed = true;
        // Drops page-change messages still queued, so the Handler does not touch the pager after
        // destruction.
        myhandler.removeCallbacksAndMessages(null);
        // mWebView is null when onCreate returned early for the login case, since no layout was
        // set.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        images_list.clear();
    }

    /**
     * 显示sku的dialog
     *
     * @param index 1 显示加入购物车, 2 显示立即购买, 其他两者都显示
     */
    private void showSkuDialog(int index) {
        /**规格选择弹出view*/
        View skuview = getLayoutInflater().inflate(R.layout.dialog_activity_product_sku_item, (ViewGroup) findViewById(R.id.lay_dialog_activity_product_sku_item));
        // A new dialog and view are built on every call, so spec widgets and listeners are always
        // fresh and the quantity resets.
        skuDialog = new Dialog(mContext, R.style.style_dialog);
        Window window = skuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.mystyle);  //添加动画
        // Zero padding plus the full-width layout params make the bottom sheet span the whole
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog_productimg = (ImageView) skuview.findViewById(R.id.iv_dialog_activity_product_sku_item_img);//商品图片
        dialog_productname = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_name);//商品名称
        dialog_productprice = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_price);//商品价格
        dialog_productnum = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_num);//商品数量
        dialog_skuname = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_skuname);//商品第一个规格参数名称
        dialog_skuvalue = (SingleSelectCheckBox) skuview.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue);//商品第一个规格参数
        dialog_skuname_two = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_skuname_two);//商品第二个规格参数名称
        dialog_skuvalue_two = (SingleSelectCheckBox) skuview.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue_two);//商品第二个规格参数
        dialog_skuname_three = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_skuname_three);//商品第三个规格参数名称
        dialog_skuvalue_three = (SingleSelectCheckBox) skuview.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue_three);//商品第三个规格参数
        dialog_numjia = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_jia);//加商品数量事件
        dialog_numjian = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_jian);//减商品数量事件
        dialog_resultcart = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_cart);//加入购物车事件
        dialog_resultcommit = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_commit);//立即购买事件
        dialog_resultcancel = (TextView) skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_cancel);//取消事件
        // The content is set before show so the dialog appears with its widgets; visibility of the
        // action buttons is adjusted right after.
        skuDialog.setContentView(skuview);
        skuDialog.show();
        // Mode 1 shows only the cart button, mode 2 only the buy button in the main colour, any
        // other value both.
        if (index == 1) {
            dialog_resultcommit.setVisibility(View.GONE);
            dialog_resultcart.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            dialog_resultcart.setVisibility(View.GONE);
            dialog_resultcommit.setVisibility(View.VISIBLE);
            dialog_resultcommit.setBackgroundColor(Color.parseColor(ColorUrl.MAIN_COLOR));
        } else {
            dialog_resultcommit.setVisibility(View.VISIBLE);
            dialog_resultcart.setVisibility(View.VISIBLE);
        }
        // The first product image is used only if at least one was returned; otherwise the image
        // view keeps its layout default.
        if (!images_list.isEmpty()) x.image().bind(dialog_productimg,images_list.get(0),application.imageOptions);//商品图片
        dialog_productname.setText(name);
        dialog_productprice.setText("￥" + price);
        // The quantity label restarts at the minimum order count each time the dialog opens, not
        // at the last chosen quantity.
        dialog_productnum.setText(buyMinimumStr);

        // Each spec group fills one row and gets one empty slot in both selection lists, so list
        // positions match spec indexes.
        for (int i = 0; i < skuDataList.size(); i++) {
            SkuData skuData = skuDataList.get(i);
            // The selection lists are recreated only when at least one spec group exists; the
            // listener is registered with the group index so onSelect knows which slot to update.
            if (i == 0) {
                skuValues = new ArrayList<>();
                skuIdList = new ArrayList<>();
                dialog_skuname.setText(skuData.getName());
                dialog_skuvalue.setData(skuData.getValues());
                dialog_skuvalue.setOnSelectListener(i, new OnSkuValueCheckBoxClickEvent());

            } else if (i == 1) {
                dialog_skuname_two.setText(skuData.getName());
                dialog_skuvalue_two.setData(skuData.getValues());
                dialog_skuname_two.setVisibility(View.VISIBLE);
                dialog_skuvalue_two.setVisibility(View.VISIBLE);
                dialog_skuvalue_two.setOnSelectListener(i, new OnSkuValueCheckBoxClickEvent());
            } else {
                dialog_skuname_three.setText(skuData.getName());
                dialog_skuvalue_three.setData(skuData.getValues());
                dialog_skuname_three.setVisibility(View.VISIBLE);
                dialog_skuvalue_three.setVisibility(View.VISIBLE);
                dialog_skuvalue_three.setOnSelectListener(i, new OnSkuValueCheckBoxClickEvent());
            }
            // Slots start empty and are filled when a value in that group is selected.
            skuValues.add(new StringBuilder());
            skuIdList.add(new StringBuilder());
        }
        // The first value of each row is marked as selected, matching the default built from the
        // reply.
        dialog_skuvalue.setSelectPosition(0);
        dialog_skuvalue_two.setSelectPosition(0);
        dialog_skuvalue_three.setSelectPosition(0);

        // Dialog buttons reuse this activity's onClick, which tells them apart by id.
        dialog_numjia.setOnClickListener(this);
        dialog_numjian.setOnClickListener(this);
        dialog_resultcancel.setOnClickListener(this);
        dialog_resultcart.setOnClickListener(this);
        dialog_resultcommit.setOnClickListener(this);

    }

    /**
     * 规格参数选择事件
     */
    private class OnSkuValueCheckBoxClickEvent implements SingleSelectCheckBox.OnSelectListener {
        @Override
        public void onSelect(int type, String skuId, String selectTxt) {

            // type is the spec-group index given at registration and is used to index both lists,
            // so it must be below their size.
            StringBuilder valuesType = skuValues.get(type);
            StringBuilder idType = skuIdList.get(type);

            // Clearing before appending keeps exactly one value per group, so a new pick replaces
            // the old one.
            valuesType.setLength(0);
            idType.setLength(0);

            valuesType.append(selectTxt);
            idType.append(skuId);

            // The shared strings are rebuilt from every slot in order, e.g. slots ["red","M"] give
            // "red，M", with ids joined by a plain comma; a slot not yet filled adds an empty
            // segment.
            selectSkuId.setLength(0);
            selectSkuValues.setLength(0);
            for (int i = 0; i < skuValues.size(); i++) {
                selectSkuId.append(skuIdList.get(i).toString());
                selectSkuValues.append(skuValues.get(i).toString());
                if (i + 1 != skuValues.size()) {
                    selectSkuId.append(",");
                    selectSkuValues.append("，");

                }
            }
            // The spec row on the page reflects the dialog choice immediately, before any confirm
            // button is pressed.
            tv_sku.setText(selectSkuValues.toString());
        }

        /**
         * The overload without a group index is not used by these rows.
         */
        @Override
        public void onSelect(String skuId, String selectTxt) {

        }
    }


    private void initTopData() {
        // The message is posted from a new thread, but the Handler delivers it on the main thread,
        // after the current callback returns.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 100 is the signal to set up the pager; auto-scroll messages use page indexes
                // instead.
                Message msg = myhandler.obtainMessage();
                msg.what = 100;
                myhandler.sendMessage(msg);


            }
        }).start();

    }

    /**
     * The Handler is created during construction on the main thread, so handleMessage runs there
     * and may touch views.
     */
    private Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Every message, including the setup one, is treated as a page number; auto-scroll
            // messages carry the next index.
            viewpager.setCurrentItem(msg.what);
            // The setup branch runs once per load: it starts auto-scroll, builds the dots and
            // attaches the adapter.
            if (msg.what == 100) {


                try {
                    // The auto-scroll thread starts before the adapter is set; its first messages
                    // are handled after this method returns, because they go through the same
                    // queue.
                    Thread th = new Thread(new mythread());
                    th.start();


                    // Existing dots are removed first so reloading does not duplicate them.
                    if (myImg != null) {
                        vg.removeAllViews();
                    }

                    // One dot per image, e.g. three URLs give three dots with the first
                    // highlighted.
                    myImg = new ImageView[images_list.size()];

                    for (int i = 0; i < images_list.size(); i++) {
                        ximg = new ImageView(mContext);
                        // Dots are 20 by 20 pixels with 5 pixels of margin on every side.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                        lp.setMargins(5, 5, 5, 5);
                        ximg.setLayoutParams(lp);

                        myImg[i] = ximg;
                        // Only the first dot starts highlighted, matching page 0.
                        if (i == 0) {
                            myImg[i].setBackgroundResource(R.drawable.tophome_bottom2);
                        } else {
                            myImg[i].setBackgroundResource(R.drawable.tophome_bottom1);
                        }

                        vg.addView(myImg[i]);
                    }


                    // The adapter is built from images_list itself, so page count equals the
                    // number of dots.
                    topadapter = new ProductPagerAdapter(mContext, images_list);
                    viewpager.setAdapter(topadapter);
                    // The listener keeps the dots and the auto-scroll index in step with manual
                    // swipes.
                    viewpager.setOnPageChangeListener(mypager_click);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    };

    /**
     * Background loop that moves the pager forward every two seconds by sending page indexes to
     * the Handler.
     */
    class mythread implements Runnable {

        @Override
        public void run() {

            // Exits only after onDestroy sets the flag.
            while (!destroyed) {


                // Sends the current index, then advances it, so three images give pages 0, 1, 2,
                // 0, 1, and so on.
                int x = what.get();
                myhandler.sendEmptyMessage(x);
                what.incrementAndGet();
                // Wrap to 0 once past the last page; with no images the bound is -1, so the index
                // always resets and 0 is sent each time.
                if (what.get() > images_list.size() - 1) {
                    what.set(0);
                }

                try {
                    // The two-second sleep sets the slide interval; an interrupt only logs and the
                    // loop continues.
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }

    ViewPager.OnPageChangeListener mypager_click = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageSelected(int arg0) {

            // Storing the swiped position makes the next auto-scroll tick continue from here
            // rather than from the old index.
            what.getAndSet(arg0);

            // The selected dot gets the highlighted background and every other dot the normal one.
            for (int i = 0; i < myImg.length; i++) {
                myImg[arg0].setBackgroundResource(R.drawable.tophome_bottom2);
                if (arg0 != i) {
                    myImg[i].setBackgroundResource(R.drawable.tophome_bottom1);
                }

            }

        }

    };
}
