/*
 * Shows one product's detail page. On creation it posts a signed request for the product, then
 * fills the price, stock, store, score and offline-store views and loads the HTML description into
 * the web view. The image URLs drive a slideshow: initTopData posts message 100 to myhandler,
 * which builds the pager and its dots and starts mythread. That thread advances the page every two
 * seconds through the shared counter what until onDestroy sets destroyed. SKU groups parsed from
 * the response go into skuDataList with the first value of each group picked by default;
 * showSkuDialog lets the user change the picks and the quantity, and addCart posts the joined sku
 * ids. The favourite toggle updates the UI at once and restores the previous state when the
 * request errors or the server returns a nonzero code.
 */
package com.sky.skyqrkandroid.ui.healthstore.store;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.model.SkuData;
import com.sky.skyqrkandroid.ui.healthstore.cart.CartActivity;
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
 * 商品详情
 */

public class ProductActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read from the launching Intent's "id" extra and sent with the detail, favourite and cart
     * requests; getStringExtra gives null when the extra is absent.
     */
    private String productid;
    /**
     * Slideshow pager. Its page is moved by myhandler from the timer thread's messages and by user
     * swipes, which onPageSelected feeds back into what.
     */
    @ViewInject(R.id.vp_activity_product_img)
    private ViewPager viewpager;
    @ViewInject(R.id.tv_activity_product_name)
    private TextView tv_name;    //标题
    @ViewInject(R.id.tv_activity_product_current_price)
    private TextView tv_current_price;   //现价
    @ViewInject(R.id.tv_activity_product_original_price)
    private TextView tv_original_price;  //原价
    @ViewInject(R.id.tv_activity_product_freight)
    private TextView tv_freight;     //运费
    @ViewInject(R.id.tv_activity_product_stock)
    private TextView tv_stock;//库存
    @ViewInject(R.id.tv_activity_product_sales)
    private TextView tv_sales;//销量
    /**
     * Row that opens the SKU dialog; initData hides it when the product has no SKU groups.
     */
    @ViewInject(R.id.ll_activity_product_skudata)
    private LinearLayout ll_skudata;    //sku属性
    /**
     * Shows the selected values joined with full-width commas; it is rewritten on load, on every
     * selection in the dialog and on commit.
     */
    @ViewInject(R.id.tv_activity_product_sku)
    private TextView tv_sku;    //显示SKU：+规格
    /**
     * Shown only when the offline_store array is non-empty, and only the first store in that array
     * is displayed.
     */
    @ViewInject(R.id.rel_activity_product_offline_store)
    private RelativeLayout rel_offline_store;   //线下门店模块
    @ViewInject(R.id.tv_activity_product_offline_storename)
    private TextView tv_offline_storename;  //门店详情 门店名
    @ViewInject(R.id.tv_activity_product_offline_storedistance)
    private TextView tv_offline_storedistance;  //门店距离
    @ViewInject(R.id.tv_activity_product_offline_storeaddress)
    private TextView tv_offline_storeaddress;   //门店地址
    @ViewInject(R.id.tv_activity_product_offline_allstore)
    private TextView tv_offline_allstore;   //查看所有线下门店
    @ViewInject(R.id.iv_activity_product_storelogo)
    private ImageView iv_storelogo;    //商家图标
    @ViewInject(R.id.tv_activity_product_storename)
    private TextView tv_storename; //商家名
    @ViewInject(R.id.tv_activity_product_storedescribe)
    private TextView tv_storedescribe;  //商家描述
    @ViewInject(R.id.tv_activity_product_productdescribe)
    private TextView tv_productdescribe;    //商品描述
    @ViewInject(R.id.tv_activity_product_stroreservice)
    private TextView tv_stroreservice;  //卖家服务
    @ViewInject(R.id.tv_activity_product_logisticsservice)
    private TextView tv_logisticsservice;  //物流服务
    @ViewInject(R.id.tv_activity_product_followed_num)
    private TextView tv_followed_num;   //商家关注量
    @ViewInject(R.id.tv_activity_product_allproduct_num)
    private TextView tv_allproduct_num; //商家所有产品数
    @ViewInject(R.id.tv_activity_product_allproject_num)
    private TextView tv_allproject_num; //商家所有项目数
    @ViewInject(R.id.tv_activity_product_comment)
    private TextView tv_comment;    //评论数
    @ViewInject(R.id.tv_activity_product_store)
    private TextView tv_store;    //商铺按钮
    @ViewInject(R.id.tv_activity_product_contactseller)
    private TextView tv_contactseller;    //联系卖家
    @ViewInject(R.id.tv_activity_product_instore)
    private TextView tv_instore;    //进入店铺
    @ViewInject(R.id.webview_activity_product)
    private MyWebView mWebView; //产品详情、商家描述
    @ViewInject(R.id.tv_activity_product_go_cart)
    private TextView tv_go_cart;    //购物车（监听按钮）
    @ViewInject(R.id.tv_activity_product_cart)
    private TextView tv_cart;    //加入购物车（监听按钮）
    @ViewInject(R.id.tv_activity_product_buy)
    private TextView tv_buy;    //立即购买（监听按钮）
    @ViewInject(R.id.ll_activity_product_collect)
    private LinearLayout ll_collect;    //收藏（监听按钮）
    @ViewInject(R.id.iv_activity_product_collect)
    private ImageView iv_collect;   //收藏图标
    @ViewInject(R.id.tv_activity_product_collect)
    private TextView tv_collect;    //收藏文字
    @ViewInject(R.id.ll_activity_product_store)
    private LinearLayout ll_store;    //商家（监听按钮）
    @ViewInject(R.id.rel_activity_product_store)
    private RelativeLayout rel_store;    //商家点击进入
    /**
     * Holds one dot view per slideshow image; it is emptied and refilled when message 100 is
     * handled.
     */
    @ViewInject(R.id.lay_activity_product_next)
    private ViewGroup vg; //小圆点模块
    private ImageView ximg;
    /**
     * Dot views indexed like the pager pages; onPageSelected indexes into this array by page
     * position, so its length must match images_list.
     */
    private ImageView[] myImg;

    /**
     * Atomic because mythread reads and advances it on a background thread while onPageSelected
     * overwrites it on the UI thread.
     */
    private AtomicInteger what=new AtomicInteger(); //当前轮播位置
    /**
     * Volatile so mythread's loop sees the value set by onDestroy on another thread and stops.
     */
    private volatile boolean destroyed=false;   //页面是否已销毁
    //图片轮播数据
    List <String> images_list=new ArrayList<>();
    String name,price,orig_price,sales,quantity;
    String logistics_score,description_score, service_score;
    String storeid,storename,storelogo,storeintro,physicalstoreid, address, distance, physicalstorename,storefollowednum,
            storeproductnum, storeprojectnum, offlinetotal;
    String webviewinfo;
    /**
     * 0 means not favourited and any other value means favourited. It is parsed from the detail
     * response, flipped by clicks and restored by showCollectState.
     */
    private int is_collect = 0;
    /**
     * Filled with the store's name, id and logo while the detail response is parsed.
     */
    ShopEntity shop=new ShopEntity();   //将数据传入商家
    /**
     * Stays null until the detail response is parsed, and the cart, buy and SKU clicks check it,
     * so the dialog cannot open before the data is there.
     */
    JSONArray sku_data;

    //SKU对话框
    Dialog skuDialog;
    /**
     * One entry per SKU group in response order. Its index is the group index used by the dialog
     * rows, the listeners and skuIdList/skuValues.
     */
    private List<SkuData> skuDataList=new ArrayList<>();    //所有sku数据
    String skuname; //商品属性名
    /**
     * Null until the detail loads; after that it holds the chosen sku_id of each group, in group
     * order and joined by ",". This is the sku_id that addCart posts.
     */
    private StringBuilder selectSkuId=null;
    /**
     * Same layout as selectSkuId but holds the value texts joined by "，"; used only for display.
     */
    private StringBuilder selectSkuValues=null;
    private TextView dialog_productnum,dialog_skuname,dialog_skuname_two,dialog_skuname_three;  //商品数量、sku属性名
    private TextView dialog_productprice,dialog_productname,dialog_numjian,dialog_numjia;
    private TextView dialog_resultcart,dialog_resultcommit,dialog_resultcancel;
    private SingleSelectCheckBox dialog_skuvalue,dialog_skuvalue_two,dialog_skuvalue_three;     //商品SKU属性值      (type,skuid,value)
    /**
     * One builder per SKU group, recreated each time the dialog opens; onSelect replaces the entry
     * at the group's index and then rebuilds selectSkuId from all of them.
     */
    private List<StringBuilder> skuIdList;
    private List<StringBuilder> skuValues;
    private ImageView dialog_productimg;    //商品图片
    /**
     * Re-read from the quantity TextView before each change, so the displayed text is the real
     * source of the count; the minus button keeps it at 1 or more.
     */
    private int dialog_num=1;    //商品数量

    /**
     * 商品轮播卡适配器
     */
    private ProductPagerAdapter topadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(this,R.layout.activity_product);
        // The loading dialog is closed in the detail request's onFinished, whether the request
        // succeeds or fails.
        showDialog("正在加载中...");
        setTitle("商品详情");

        productid = getIntent().getStringExtra("id");
        // initView runs before initData so that the listeners and the strike-through style are in
        // place before any data arrives.
        initView();
        initData();
    }

    //获取样式、数据
    private void initData(){
        // The same five values go into this map and into the request body. sign_key is computed
        // from the map, so a parameter added or changed in one place must also change in the
        // other.
        Map<String,String> map=new HashMap<>();
        map.put("product_id",productid);
        map.put("uid",(application.getUser_2().getUserId()+""));
        map.put("token",application.getUser_2().getToken());
        map.put("lat",application.getCityInfo().getLatitude());
        map.put("long",application.getCityInfo().getLongitude());

        RequestParams param=new RequestParams("https://api.healthshop.example/newapi/get_product_detail.php");
        param.addBodyParameter("product_id",productid);
        param.addBodyParameter("uid",(application.getUser_2().getUserId()+""));
        param.addBodyParameter("token",application.getUser_2().getToken());
        param.addBodyParameter("lat",application.getCityInfo().getLatitude());
        param.addBodyParameter("long",application.getCityInfo().getLongitude());
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject obj=new JSONObject(result);
                    int code=obj.getInt("error_code");
                    // A nonzero error_code only toasts the server's error_msg and leaves every
                    // view unfilled.
                    if(code==0){
                        String data=obj.getString("result_data");
                        JSONObject json=new JSONObject(data);
                        String img=json.getString("images");    //产品轮播图片
                        JSONArray imgarr=new JSONArray(img);
                        // Image URLs are kept in response order; pager pages and dots follow this
                        // order.
                        for (int i=0;i<imgarr.length();i++){
                            String images=imgarr.getJSONObject(i).getString("image");
                            images_list.add(images);
                        }
                        // Called as soon as the images are collected. It only posts message 100
                        // from a new thread, so the pager and dots are built later in myhandler,
                        // not here.
                        initTopData();
                        name=json.getString("name");
                        price=json.getString("price");
                        orig_price=json.getString("original_price");
                        sales=json.getString("sales");
                        quantity=json.getString("quantity");
                        // is_collect arrives as a string and is parsed to an int.
                        is_collect=Integer.parseInt(json.getString("is_collect"));
                        String posttage=json.getString("postage"); //运费
                        sku_data=json.getJSONArray("sku_data"); //sku属性数据

                        // Fresh builders for each load, holding the default pick, which is the
                        // first value of every group.
                        selectSkuId=new StringBuilder();
                        selectSkuValues=new StringBuilder();
                        // With no groups the builders stay empty, so addCart would send an empty
                        // sku_id; the label shows the no-options text and the row is hidden.
                        if (sku_data.length()>0){
                            for (int i=0;i<sku_data.length();i++){
                                //SKU属性数据
                                SkuData skuData=new SkuData();
                                skuData.setName(sku_data.getJSONObject(i).getString("name"));
                                JSONArray skuValueArr=sku_data.getJSONObject(i).getJSONArray("values");
                                List<SkuData.Value> values=skuData.getValues();
                                for (int j=0;j<skuValueArr.length();j++){
                                    // Value is an inner class, so each instance is created through
                                    // its owning SkuData.
                                    SkuData.Value value=Objects.requireNonNull(skuData).new Value();
                                    String val_id=skuValueArr.getJSONObject(j).getString("sku_id");
                                    String val=skuValueArr.getJSONObject(j).getString("value");

                                    value.setValue(val);
                                    value.setSkuId(val_id);
                                    values.add(value);
                                    // Only the first value of each group is appended as the
                                    // default. The separator is added unless this is the last
                                    // group, so nothing trails. For example, groups Color [Red id
                                    // 11, Blue id 12] and Size [S id 21] give "11,21" and "Red，S".
                                    // A group with no values adds nothing, not even a separator.
                                    if (j==0){
                                        selectSkuId.append(val_id);
                                        selectSkuValues.append(val);
                                        if (i+1!=sku_data.length()){
                                            selectSkuValues.append("，");
                                            selectSkuId.append(",");
                                        }
                                    }
                                }
                                skuDataList.add(skuData);
                            }
                            tv_sku.setText(selectSkuValues.toString());
                            ll_skudata.setVisibility(View.VISIBLE);
                        }else {
                            tv_sku.setText("无商品选项");
                            ll_skudata.setVisibility(View.GONE);
                        }

                        // store_physical carries the total count and the offline_store list. The
                        // address joins province, city, county and street with no separators.
                        String physicalstore=json.getString("store_physical");
                        JSONObject physicalobj=new JSONObject(physicalstore);
                        String offline=physicalobj.getString("offline_store");
                        offlinetotal=physicalobj.getString("total");       //总门店数
                        JSONArray offlinestorearr=new JSONArray(offline);
                        // When the list is empty the store name, distance and address stay null;
                        // they are still passed to setText below, on views that are hidden.
                        if(offlinestorearr.length()>0){
                            rel_offline_store.setVisibility(View.VISIBLE);
                            physicalstoreid=offlinestorearr.getJSONObject(0).getString("store_id");
                            physicalstorename=offlinestorearr.getJSONObject(0).getString("name");
                            String province=offlinestorearr.getJSONObject(0).getString("province_txt");
                            String city=offlinestorearr.getJSONObject(0).getString("city_txt");
                            String area=offlinestorearr.getJSONObject(0).getString("county_txt");
                            distance=offlinestorearr.getJSONObject(0).getString("distance");
                            address=province+city+area+offlinestorearr.getJSONObject(0).getString("address");
                        }else {
                            rel_offline_store.setVisibility(View.GONE);
                        }

                        // storeid from this object is used by the store navigation and by the
                        // favourite and cart requests.
                        String store=json.getString("store");
                        JSONObject storeobj=new JSONObject(store);
                        storeid=storeobj.getString("store_id");
                        storename=storeobj.getString("name");
                        storelogo=storeobj.getString("logo");
                        storeintro=storeobj.getString("intro");
                        shop.setShopName(storename);
                        shop.setShopId(storeid);
                        shop.setShopIcon(storelogo);

                        String scores=json.getString("scores");
                        JSONObject scoresobj=new JSONObject(scores);
                        logistics_score=scoresobj.getString("l_score");
                        description_score=scoresobj.getString("d_score");
                        service_score=scoresobj.getString("s_score");

                        // The is_guangzhu value is what the followed-count view shows.
                        storefollowednum=json.getString("is_guangzhu"); //商家关注量
                        storeproductnum=json.getString("product_count");  //商家所有产品数
                        storeprojectnum=json.getString("project_count");    //商家所有项目数
                        webviewinfo=json.getString("info");

                        tv_name.setText(name);
                        // Prices and postage are shown exactly as received, with a "￥" prefix and
                        // no number formatting.
                        tv_current_price.setText("￥"+price);
                        tv_original_price.setText("￥"+orig_price);
                        tv_freight.setText("运费：￥"+posttage);
                        tv_stock.setText("库存："+quantity);
                        tv_sales.setText("销量："+sales);
                        tv_offline_storename.setText(physicalstorename);
                        tv_offline_storedistance.setText(distance);
                        tv_offline_storeaddress.setText(address);
                        tv_offline_allstore.setText("查看"+offlinetotal+"家线下门店");
                        tv_storename.setText(storename);
                        x.image().bind(iv_storelogo,storelogo,application.imageOptions);
                        tv_storedescribe.setText(storeintro);

                        // Score mapping: d_score goes to the product description view, s_score to
                        // seller service, l_score to logistics.
                        tv_productdescribe.setText(description_score);
                        tv_stroreservice.setText(service_score);
                        tv_logisticsservice.setText(logistics_score);
                        tv_followed_num.setText(storefollowednum);
                        tv_allproduct_num.setText(storeproductnum);
                        tv_allproject_num.setText(storeprojectnum);

                        // The first display uses ColorUrl colours, while later clicks and
                        // showCollectState use the R.color text_ci and text_black resources.
                        iv_collect.setImageResource(is_collect==0?R.drawable.collect_icon_normal:R.drawable.collect_icon_select);
                        if(is_collect==0){
                            tv_collect.setText("收藏");
                            tv_collect.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
                        }else {
                            tv_collect.setText("已收藏");
                            tv_collect.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
                        }

                        // The description HTML is loaded last, after all text views are set.
                        initWebView(webviewinfo);
                    }else {
                        String msg=obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("商品数据加载失败");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures are only logged, with no toast; onFinished still closes the
                // loading dialog.
                L.i("error："+ throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });

    }

    //初始化监听
    private void initView(){
        ll_skudata.setOnClickListener(this);
        rel_store.setOnClickListener(this);
        // setFlags replaces every paint flag with only the strike-through flag, so the original
        // price is drawn crossed out.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_go_cart.setOnClickListener(this);
        tv_cart.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        // The dialog's own buttons are not registered here; showSkuDialog registers them each time
        // it opens.
        tv_instore.setOnClickListener(this);
    }

    //webview载入
    public void initWebView(String url) {
       // Each "<img" gets an inline style so images scale to the web view width, e.g. <img
       // src="a.jpg"> becomes <img style="width:100%;height:auto" src="a.jpg">. The match is
       // case-sensitive, so "<IMG" is left as it is.
       String urlNew =url.replaceAll("<img", "<img style=\"width:100%;height:auto\"");
       // With a null base URL the page loads as about:blank, so image sources in the HTML need to
       // be absolute.
       mWebView.loadDataWithBaseURL(null,urlNew,"text/html","utf-8",null);
        WebSettings settings = mWebView.getSettings();
        // Overview mode plus a wide viewport make the page fit the view width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the page buttons and the SKU dialog buttons; the dialog ids only
        // arrive after showSkuDialog has set this as their listener.
        switch (v.getId()){
            case R.id.ll_activity_product_skudata:
                //点击SKU属性
                if (sku_data!=null && sku_data.length()>0) {
                    showSkuDialog(1);
                }
                break;
            case R.id.rel_activity_product_store:
                //商家
                startActivity(new Intent(mContext, StoreActivity.class).putExtra("store_id",storeid));
                break;
            case R.id.tv_activity_product_instore:
                //进入店铺
                startActivity(new Intent(mContext, StoreActivity.class).putExtra("store_id",storeid));
                break;
            case R.id.ll_activity_product_store:
                //商家
                startActivity(new Intent(mContext, StoreActivity.class).putExtra("store_id",storeid));
                break;
            case R.id.ll_activity_product_collect:
                //点击收藏
                if(is_collect==0){
                    collect("https://api.healthshop.example/newapi/user_collect.php?action=collect_good"); //收藏
                    iv_collect.setImageResource(R.drawable.collect_icon_select);
                    tv_collect.setText("已收藏");
                    tv_collect.setTextColor(getResources().getColor(R.color.text_ci));
                    is_collect=1;
                }else {
                    collect("https://api.healthshop.example/newapi/user_collect.php?action=cancel_collect_good"); //取消收藏
                    iv_collect.setImageResource(R.drawable.collect_icon_normal);
                    tv_collect.setText("收藏");
                    tv_collect.setTextColor(getResources().getColor(R.color.text_black));
                    is_collect=0;
                }
                break;
            case R.id.tv_activity_product_go_cart:
                //购物车
                startActivity(new Intent(mContext, CartActivity.class));
                break;
            case R.id.tv_activity_product_cart:
                //加入购物车
                if (sku_data!=null) {
                    showSkuDialog(1);
                }
                break;
            case R.id.tv_activity_product_buy:
                //立即购买
                if(sku_data!=null){
                    showSkuDialog(2);
                }

                break;
            case R.id.tv_dialog_activity_product_sku_item_cancel:
                //关闭SKU对话框
                skuDialog.dismiss();
                break;
            case R.id.tv_dialog_activity_product_sku_item_jian:
                //减
                dialog_num=Integer.parseInt(dialog_productnum.getText().toString());
                if(dialog_num>1){
                    dialog_num--;
                }
                dialog_productnum.setText(""+dialog_num);
                break;
            case R.id.tv_dialog_activity_product_sku_item_jia:
                //加
                dialog_num=Integer.parseInt(dialog_productnum.getText().toString());
                // The plus button adds one to the displayed count; this branch compares it with
                // nothing.
                dialog_num++;
                dialog_productnum.setText(""+dialog_num);
                break;
            case R.id.tv_dialog_activity_product_sku_item_cart:
                //购物车
                addCart();
                skuDialog.dismiss();
                break;
            case R.id.tv_dialog_activity_product_sku_item_commit:
                //提交SKU属性
                if(selectSkuValues==null){
                    showToast("请选择商品属性");
                }else {
                    tv_sku.setText(selectSkuValues.toString());
                    skuDialog.dismiss();
                }
                break;
        }

    }

    //收藏、取消收藏
    private void collect(String url){
        // Mirrors the body parameters so sign_key is computed over the same values. is_attention
        // is the state before the toggle, because onClick flips it only after this call.
        Map<String,String> map=new HashMap<>();
        map.put("uid",(""+application.getUser_2().getUserId()));
        map.put("token",application.getUser_2().getToken());
        map.put("product_id",productid);
        map.put("store_id",storeid);
        map.put("is_attention",(""+is_collect));
        // Captured so both failure paths can restore the UI to the state before the click.
        final int oldState=is_collect;

        RequestParams param=new RequestParams(url);
        param.addBodyParameter("uid",(""+application.getUser_2().getUserId()));
        param.addBodyParameter("token",application.getUser_2().getToken());
        param.addBodyParameter("product_id",productid);
        param.addBodyParameter("store_id",storeid);
        param.addBodyParameter("is_attention",(""+is_collect));
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    int code=obj.getInt("error_code");
                    String msg=obj.getString("error_msg");
                    // The server message is toasted in both cases; only a nonzero code rolls the
                    // toggle back.
                    if(code==0){
                        showToast(msg);
                    }else {
                        showToast(msg);
                        showCollectState(oldState);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                L.i("collect() error："+ throwable.getMessage());
                // A network error also restores the state before the click.
                showCollectState(oldState);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //显示收藏状态
    private void showCollectState(int state){
        // Keeps the field, the icon, the label and the colour consistent with one another.
        is_collect=state;
        iv_collect.setImageResource(state==0?R.drawable.collect_icon_normal:R.drawable.collect_icon_select);
        tv_collect.setText(state==0?"收藏":"已收藏");
        tv_collect.setTextColor(getResources().getColor(state==0?R.color.text_black:R.color.text_ci));
    }

    //加入购物车
    private void addCart(){
        // The quantity is read from the dialog's text, so the dialog must have been shown. sku_id
        // is the comma-joined selection from selectSkuId.
        dialog_num=Integer.parseInt(dialog_productnum.getText().toString());
        Map<String,String> map=new HashMap<>();
        map.put("uid",(""+application.getUser_2().getUserId()));
        map.put("token",application.getUser_2().getToken());
        map.put("product_id",productid);
        map.put("sku_id",selectSkuId.toString());
        map.put("quantity",(""+dialog_num));
        map.put("store_id",storeid);
        // isAddCart is the constant "1" in both the signed map and the body.
        map.put("isAddCart","1");

        RequestParams param=new RequestParams("https://api.healthshop.example/newapi/add_cart.php");
        param.addBodyParameter("uid",(""+application.getUser_2().getUserId()));
        param.addBodyParameter("token",application.getUser_2().getToken());
        param.addBodyParameter("product_id",productid);
        param.addBodyParameter("sku_id",selectSkuId.toString());
        param.addBodyParameter("quantity",(""+dialog_num));
        param.addBodyParameter("store_id",storeid);
        param.addBodyParameter("isAddCart","1");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    int code=obj.getInt("error_code");
                    // Success shows a fixed toast, and other codes show the server's message; the
                    // result is not used any further.
                    if(code==0){
                        showToast("加入购物车成功");
                    }else {
                        String msg=obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged, with no message to the user.
                L.e("error"+throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //释放webview和轮播图片数据
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mythread checks this flag at the top of each loop, so it exits within one two-second
        // sleep.
        destroyed=true;
        // Drops queued page messages so the handler stops moving the pager after destruction.
        myhandler.removeCallbacksAndMessages(null);

        //销毁webview
        mWebView.removeAllViews();
        mWebView.destroy();

        //清除集合数据
        images_list.clear();
    }

    //显示SKU属性数据
    private void showSkuDialog(int type){
        //初始化view
        View skuview= getLayoutInflater().inflate(R.layout.dialog_activity_product_sku_item,
                (ViewGroup)findViewById(R.id.lay_dialog_activity_product_sku_item));

        //初始化dialog
        skuDialog=new Dialog(mContext,R.style.style_dialog);
        // The window is pinned to the bottom, full width and content height, with no decor
        // padding, so the dialog appears as a bottom sheet.
        Window window=skuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //找到控件
        dialog_productimg=(ImageView)skuview.findViewById(R.id.iv_dialog_activity_product_sku_item_img);
        dialog_productname=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_name);
        dialog_productprice=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_price);
        dialog_productnum=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_num);

        dialog_skuname=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_skuname);
        dialog_skuvalue=(SingleSelectCheckBox)skuview.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue);
        dialog_skuname_two=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_skuname_two);
        dialog_skuvalue_two=(SingleSelectCheckBox)skuview.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue_two);
        dialog_skuname_three=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_skuname_three);
        dialog_skuvalue_three=(SingleSelectCheckBox)skuview.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue_three);
        dialog_numjia=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_jia);
        dialog_numjian=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_jian);
        dialog_resultcart=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_cart);
        dialog_resultcommit=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_commit);
        dialog_resultcancel=(TextView)skuview.findViewById(R.id.tv_dialog_activity_product_sku_item_cancel);

        // The dialog is shown before its views are filled; the text, image and groups below are
        // set on the visible views.
        skuDialog.setContentView(skuview);
        skuDialog.show();

        //按类型显示提交、加入购物车按钮
        if(type==1){
            dialog_resultcommit.setVisibility(View.GONE);
            dialog_resultcart.setVisibility(View.VISIBLE);
        }else if(type==2){
            dialog_resultcart.setVisibility(View.GONE);
            dialog_resultcommit.setVisibility(View.VISIBLE);
            dialog_resultcommit.setBackgroundColor(Color.parseColor(ColorUrl.MAIN_COLOR)); //主题色
        }else{
            dialog_resultcommit.setVisibility(View.VISIBLE);
            dialog_resultcart.setVisibility(View.VISIBLE);
        }

        //获取控件数据
        if(!images_list.isEmpty()) x.image().bind(dialog_productimg,images_list.get(0),application.imageOptions);
        dialog_productname.setText(name);
        dialog_productprice.setText("￥"+price);

        // Group 0 fills the first row, group 1 fills and shows the second row, and every later
        // group lands in the third row. So with four groups the fourth overwrites the third row's
        // data and listener, yet still gets its own builder.
        for (int i=0;i<skuDataList.size();i++){
            SkuData skuData=skuDataList.get(i);
            if(i==0){
                // The lists are recreated only on the first group. With an empty skuDataList they
                // keep whatever the previous opening left, or stay null.
                skuValues=new ArrayList<>();
                skuIdList=new ArrayList<>();
                dialog_skuname.setText(skuData.getName());
                dialog_skuvalue.setData(skuData.getValues());
                // The group index passed here comes back as type in onSelect, which tells it which
                // builder to replace.
                dialog_skuvalue.setOnSelectListener(i,new OnSkuValueCheckBoxClickEvent());
            }else if(i==1){
                dialog_skuname_two.setText(skuData.getName());
                dialog_skuvalue_two.setData(skuData.getValues());
                dialog_skuname_two.setVisibility(View.VISIBLE);
                dialog_skuvalue_two.setVisibility(View.VISIBLE);
                dialog_skuvalue_two.setOnSelectListener(i,new OnSkuValueCheckBoxClickEvent());
            }else{
                dialog_skuname_three.setText(skuData.getName());
                dialog_skuvalue_three.setData(skuData.getValues());
                dialog_skuname_three.setVisibility(View.VISIBLE);
                dialog_skuvalue_three.setVisibility(View.VISIBLE);
                dialog_skuvalue_three.setOnSelectListener(i,new OnSkuValueCheckBoxClickEvent());
            }
            // One empty builder per group keeps both lists the same size as skuDataList, in group
            // order.
            skuValues.add(new StringBuilder());
            skuIdList.add(new StringBuilder());
        }
        // Position 0 is set on all three boxes, including rows that stay hidden.
        dialog_skuvalue.setSelectPosition(0);
        dialog_skuvalue_two.setSelectPosition(0);
        dialog_skuvalue_three.setSelectPosition(0);

        //设置监听
        dialog_numjia.setOnClickListener(this);
        dialog_numjian.setOnClickListener(this);
        dialog_resultcancel.setOnClickListener(this);
        dialog_resultcart.setOnClickListener(this);
        dialog_resultcommit.setOnClickListener(this);
    }

    /**
     * Receives value selections from the dialog's check-box rows and turns them into the joined id
     * and value strings.
     */
    private class OnSkuValueCheckBoxClickEvent implements SingleSelectCheckBox.OnSelectListener{

        @Override
        public void onSelect(String skuId, String selecttxt) {

        }

        @Override
        public void onSelect(int type, String skuId, String selecttxt) {
            StringBuilder valuesType = skuValues.get(type);
            StringBuilder idType = skuIdList.get(type);
            // The group's previous pick is cleared before the new one is appended, so each group
            // holds exactly one value.
            valuesType.setLength(0);
            idType.setLength(0);
            valuesType.append(selecttxt);
            idType.append(skuId);
            // The shared builders are rebuilt from every group in order, and addCart reads them
            // afterwards. For example, with picks ["Red","S"] and ids ["11","21"], choosing M (id
            // 22) in group 1 gives "11,22" and "Red，M".
            selectSkuId.setLength(0);
            selectSkuValues.setLength(0);
            for (int i = 0; i < skuValues.size(); i++) {
                //选中所有值
                selectSkuId.append(skuIdList.get(i).toString());
                selectSkuValues.append(skuValues.get(i).toString());
                //判断最后一次，最后一次不添加
                if (i + 1 != skuValues.size()) {
                    selectSkuId.append(",");
                    selectSkuValues.append("，");
                }
            }
            tv_sku.setText(selectSkuValues.toString());
        }
    }

    //自定义线程，定时切换轮播图
    class mythread implements Runnable{

        @Override
        public void run() {
            // Ends once onDestroy sets destroyed; the loop re-checks the flag only after each
            // sleep.
            while(!destroyed){
                // With three images the posted indices are 0, 1, 2, 0, and so on. With an empty
                // list the bound is -1, so what resets to 0 every turn and 0 is posted each time.
                int x=what.get();
                myhandler.sendEmptyMessage(x);
                what.incrementAndGet();
                if(what.get()>images_list.size()-1){
                    what.set(0);
                }
                try {
                    // Two-second interval between pages. A swipe during the sleep changes what
                    // through onPageSelected, so the next post continues from the swiped page.
                    Thread.sleep(2000);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        }
    }
    //接收到消息处理
    private Handler myhandler=new Handler(){
        // msg.what is a page index, except 100, which is the setup signal from initTopData.
        public void handleMessage(Message msg) {
            // setCurrentItem runs for every message, including the setup message 100, before the
            // adapter is attached in that branch.
            viewpager.setCurrentItem(msg.what);
            if(msg.what==100){
                try{
                    // The timer thread starts once per setup message, and its first post is index
                    // 0.
                    Thread th=new Thread(new mythread());
                    th.start();

                    // Removes the dots from an earlier setup so they are not duplicated.
                    if(myImg!=null){  //清除旧的小圆点
                        vg.removeAllViews();
                    }
                    //初始化小圆点，导航数为轮的张数
                    myImg=new ImageView[images_list.size()];
                    for(int i=0;i<images_list.size();i++){
                        ximg=new ImageView(mContext);
                        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(20,20);   //定义每个小圆点的大小
                        lp.setMargins(5, 5, 5, 5);
                        ximg.setLayoutParams(lp);
                        myImg[i]=ximg;
                        if (i == 0) {
                            myImg[i].setBackgroundResource(R.drawable.tophome_bottom2);
                        } else {
                            myImg[i].setBackgroundResource(R.drawable.tophome_bottom1);
                        }
                        vg.addView(myImg[i]);
                    }

                    // The adapter pages over images_list, and the page-change listener keeps the
                    // dots and what in step with the visible page.
                    topadapter=new ProductPagerAdapter(mContext,images_list);
                    viewpager.setAdapter(topadapter);
                    viewpager.setOnPageChangeListener(mypager_click); //页面切换监听
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };
    };
    //ViewPager切换监听
    ViewPager.OnPageChangeListener mypager_click=new ViewPager.OnPageChangeListener() {
        
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            
        }

        @Override
        public void onPageSelected(int position) {
            // Syncing what lets the timer continue from the page the user swiped to instead of
            // jumping back.
            what.getAndSet(position);
            // The dot at the selected position is highlighted and every other dot is reset.
            for (int i = 0; i < myImg.length; i++) {
                //高亮，代表选中该项
                myImg[position].setBackgroundResource(R.drawable.tophome_bottom2);
                if (position != i) {
                    myImg[i].setBackgroundResource(R.drawable.tophome_bottom1);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    /**
     * Posts the setup message 100 from a new thread; myhandler then builds the slideshow on the
     * thread it was created on.
     */
    private void initTopData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg=myhandler.obtainMessage();
                msg.what=100;
                myhandler.sendMessage(msg);
            }
        }).start();
    }
}
