/*
 * Shows the user's completed orders from the order API in a pull-to-refresh list. The first page
 * loads when the view is created. A pull-down waits two seconds, clears list and loads page 1
 * again; scrolling to the end waits two seconds, raises pager and loads the next page. Each
 * reply's order_list is parsed into OrderEntity objects, each carrying a ShopEntity and a list of
 * ProductEntity. initData appends to list and puts a new OrderCompleteAdapter on the list view,
 * while load-more passes each order to the adapter's addOrder, and mHandler, which runs all
 * delayed work, is emptied when the view is destroyed.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.OrderCompleteAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.OnRefreshListener;
import com.sky.skyqrkandroid.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 订单界面
 */
public class OrderCompleteFrament extends BaseFragment implements OnRefreshListener {
    private RefreshListView listview;
    private View view;
    /**
     * Page number for the next request; it already holds the target page, so it starts at 1, and
     * onLoadingMore raises it before sending.
     */
    private int pager = 1;
    /**
     * Runs the two-second delayed refresh and load-more tasks; it is created in initView, so
     * refresh and load-more can only run after onCreateView.
     */
    private Handler mHandler;
    private OrderCompleteAdapter adapter;
    private LinearLayout lay_null;
    /**
     * Orders shown so far; initData appends to it and passes it to each new adapter, and a
     * pull-down clears it.
     */
    List<OrderEntity> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_order_view, container, false);
        initView();
        // Reset every time the view is created, because a fragment instance keeps its fields when
        // only its view is rebuilt.
        pager = 1;
        list.clear();
        initData();
        return view;
    }

    private void initData() {
        // Mirrors the four body values; Utils.getSignKey turns this map into sign_key, so the map
        // and the body must carry the same fields.
        Map<String, String> map = new HashMap<>();
        int uid = application.getUser_2().getUserId();
        String token = application.getUser_2().getToken();
        map.put("uid", uid + "");
        map.put("type", "complete");
        map.put("token", token);
        map.put("page", pager + "");
        RequestParams param = new RequestParams("https://www.store.example/newapi/user_order.php");
        param.addBodyParameter("uid", uid + "");
        param.addBodyParameter("token", token);
        param.addBodyParameter("type", "complete");
        param.addBodyParameter("page", pager + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    JSONObject obj = new JSONObject(data);
                    int code = obj.getInt("error_code");
                    // Only error_code 0 is parsed; any other code shows the server's error_msg and
                    // leaves list as it was.
                    if (code == 0) {
                        String result = obj.getString("result_data");
                        // result_data is a JSON object sent as text, and the orders sit under its
                        // order_list key, also as text.
                        JSONObject json = new JSONObject(result);
                        String data2 = json.getString("order_list");
                        JSONArray arr = new JSONArray(data2);
                        for (int i = 0; i < arr.length(); i++) {
                            String order_id = arr.getJSONObject(i).getString("order_id");
                            String order_no = arr.getJSONObject(i).getString("order_no");
                            String order_storeid = arr.getJSONObject(i).getString("store_id");
                            String order_storelogo = arr.getJSONObject(i).getString("store_logo");
                            String order_storename = arr.getJSONObject(i).getString("store");
                            String order_price = arr.getJSONObject(i).getString("total");
                            String order_count = arr.getJSONObject(i).getString("pro_count");
                            String order_freight = arr.getJSONObject(i).getString("postage");
                            String order_status = arr.getJSONObject(i).getString("status");
                            OrderEntity order = new OrderEntity();
                            order.setOrderid(order_id);
                            order.setOrderno(order_no);
                            order.setFreight(order_freight);
                            // pro_count and total must be numeric text: Integer.parseInt and
                            // Float.parseFloat throw NumberFormatException, which the
                            // JSONException catch below does not handle.
                            order.setCount(Integer.parseInt(order_count));
                            order.setTotal(Float.parseFloat(order_price));
                            ShopEntity shop = new ShopEntity();
                            shop.setShopId(order_storeid);
                            shop.setShopName(order_storename);
                            shop.setShopIcon(order_storelogo);
                            order.setShopEntity(shop);
                            order.setStatus(order_status);
                            List<ProductEntity> productlist = new ArrayList<>();
                            //先获得jsonArray
                            String product_list = arr.getJSONObject(i).getString("order_product_list");
                            JSONArray jsonarr = new JSONArray(product_list);
                            //遍历jsonarray里的数据
                            for (int j = 0; j < jsonarr.length(); j++) {
                                JSONObject jsonObject = jsonarr.getJSONObject(j);
                                //获得products数组里的sku_data数组
                                String sku_data = jsonObject.getString("sku_data_arr");
                                String skudata = "";
                                // getString returns the text null for a JSON null, so that case
                                // becomes an empty array instead of a parse error.
                                JSONArray jsonobj = "null".equals(sku_data) ? new JSONArray() : new JSONArray(sku_data);
                                // Only the first sku entry is used, written as name：value, e.g.
                                // name Colour and value Red give Colour：Red; with no entries
                                // skudata stays empty.
                                if (jsonobj.length() > 0) {
                                    String skuname = jsonobj.getJSONObject(0).getString("name");
                                    String skuvalue = jsonobj.getJSONObject(0).getString("value");
                                    skudata = skuname + "：" + skuvalue;
                                }
                                String productid = jsonObject.getString("product_id");
                                ProductEntity pro = new ProductEntity();
                                pro.setProductId(productid);
                                pro.setProductName(jsonObject.getString("name"));
                                pro.setProductIcon(jsonObject.getString("image"));
                                pro.setProductPrice(jsonObject.getString("pro_price"));
                                pro.setProductSkudata(skudata);
                                // pro_num is read as text and must parse as an integer, for the
                                // same reason as pro_count above.
                                pro.setProductCount(Integer.parseInt(jsonObject.getString("pro_num")));
                                productlist.add(pro);
                            }
                            order.setProductEntityList(productlist);
                            list.add(order);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    // Orders parsed before the failing entry stay in list and are still shown by
                    // the check below.
                    e.printStackTrace();
                }
                // Every successful reply that leaves list non-empty gets a new adapter over the
                // whole of list, so earlier pages stay visible after a reload.
                if (list.size() > 0) {
                    lay_null.setVisibility(View.GONE);
                    adapter = new OrderCompleteAdapter(mContext, list);
                    listview.setAdapter(adapter);
                } else {
                    lay_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request leaves pager and list unchanged and shows the empty layout only
                // when nothing has been loaded yet.
                if (list.size() == 0) {
                    lay_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        listview = (RefreshListView) view.findViewById(R.id.listview_fragment_order_view);
        lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_order_view_null);
        listview.setOnRefreshListener(this);
        mHandler = new Handler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending delayed refresh or load-more so that none of them runs against the
        // destroyed view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDownPullRefresh() {
        // The reload starts two seconds after the pull; the header is hidden as soon as the
        // request is sent, not when its reply arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pager = 1;
                list.clear();
                // adapter stays null until the first non-empty reply, so it is checked before use.
                if (adapter != null) adapter.notifyDataSetChanged();
                initData();
                listview.hideHeaderView();
            }
        }, 2000);
    }

    @Override
    public void onLoadingMore() {
        // Raised at once, before the delay, so the delayed request asks for the following page;
        // e.g. after page 1 is shown, this sends page 2.
        pager++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds the same request as initData, using the value pager holds when the task
                // runs.
                Map<String, String> map = new HashMap<>();
                int uid = application.getUser_2().getUserId();
                String token = application.getUser_2().getToken();
                map.put("uid", uid + "");
                map.put("type", "complete");
                map.put("token", token);
                map.put("page", pager + "");
                RequestParams param = new RequestParams("https://www.store.example/newapi/user_order.php");
                param.addBodyParameter("uid", uid + "");
                param.addBodyParameter("token", token);
                param.addBodyParameter("type", "complete");
                param.addBodyParameter("page", pager + "");
                param.addBodyParameter("sign_key", Utils.getSignKey(map));

                x.http().post(param, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            int code = obj.getInt("error_code");
                            if (code == 0) {
                                String result = obj.getString("result_data");
                                JSONObject json = new JSONObject(result);
                                String data2 = json.getString("order_list");
                                JSONArray arr = new JSONArray(data2);
                                for (int i = 0; i < arr.length(); i++) {
                                    String order_id = arr.getJSONObject(i).getString("order_id");
                                    String order_no = arr.getJSONObject(i).getString("order_no");
                                    String order_storeid = arr.getJSONObject(i).getString("store_id");
                                    String order_storelogo = arr.getJSONObject(i).getString("store_logo");
                                    String order_storename = arr.getJSONObject(i).getString("store");
                                    String order_price = arr.getJSONObject(i).getString("total");
                                    String order_count = arr.getJSONObject(i).getString("pro_count");
                                    String order_freight = arr.getJSONObject(i).getString("postage");
                                    String order_status = arr.getJSONObject(i).getString("status");
                                    OrderEntity order = new OrderEntity();
                                    order.setOrderid(order_id);
                                    order.setOrderno(order_no);
                                    order.setFreight(order_freight);
                                    // Same numeric parsing as in initData, with the same
                                    // NumberFormatException outcome on non-numeric text.
                                    order.setCount(Integer.parseInt(order_count));
                                    order.setTotal(Float.parseFloat(order_price));
                                    ShopEntity shop = new ShopEntity();
                                    shop.setShopId(order_storeid);
                                    shop.setShopName(order_storename);
                                    shop.setShopIcon(order_storelogo);
                                    order.setShopEntity(shop);
                                    order.setStatus(order_status);
                                    List<ProductEntity> productlist = new ArrayList<>();
                                    String product_list = arr.getJSONObject(i).getString("order_product_list");
                                    JSONArray jsonarr = new JSONArray(product_list);
                                    for (int j = 0; j < jsonarr.length(); j++) {
                                        String productid = jsonarr.getJSONObject(j).getString("product_id");
                                        String productimage = jsonarr.getJSONObject(j).getString("image");
                                        String productname = jsonarr.getJSONObject(j).getString("name");
                                        String productprice = jsonarr.getJSONObject(j).getString("pro_price");
                                        String productnum = jsonarr.getJSONObject(j).getString("pro_num");
                                        String sku_data = jsonarr.getJSONObject(j).getString("sku_data_arr");
                                        String skuname = "";
                                        String skuvalue = "";
                                        // A JSON null sku_data_arr leaves name and value empty;
                                        // here the separator is always added, so a product with no
                                        // sku entry gets just ： as its sku text, unlike in
                                        // initData.
                                        if (sku_data != null && !"null".equals(sku_data)) {

                                            JSONArray jsonobj = new JSONArray(sku_data);
                                            if (jsonobj.length() > 0) {
                                                skuname = jsonobj.getJSONObject(0).getString("name");
                                                skuvalue = jsonobj.getJSONObject(0).getString("value");
                                            }
                                        }
                                        ProductEntity pro = new ProductEntity();
                                        pro.setProductId(productid);
                                        pro.setProductName(productname);
                                        pro.setProductIcon(productimage);
                                        pro.setProductPrice(productprice);
                                        pro.setProductSkudata(skuname + "：" + skuvalue);
                                        pro.setProductCount(Integer.parseInt(productnum));
                                        productlist.add(pro);
                                    }
                                    order.setProductEntityList(productlist);
                                    // The first order of a load-more creates an adapter over list
                                    // when none exists yet, e.g. after a first load that came back
                                    // empty; every order then goes through addOrder.
                                    if (adapter == null) {
                                        adapter = new OrderCompleteAdapter(mContext, list);
                                        listview.setAdapter(adapter);
                                    }
                                    adapter.addOrder(order);
                                }
                            } else {
                                String msg = obj.getString("error_msg");
                                showToast(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Refreshes the rows and hides the footer after any reply that reaches
                        // onSuccess, including error codes and parse failures.
                        if (adapter != null) adapter.notifyDataSetChanged();
                        listview.hideFooterView();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Only a network failure rolls pager back, so the next load-more asks for
                        // the same page again; a reply with an error code keeps the raised number.
                        pager--;
                        listview.hideFooterView();
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }, 2000);

    }

}
