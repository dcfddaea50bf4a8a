/*
 * Lists the current user's unpaid orders in a paged pull-to-refresh list. initData posts uid,
 * token, type "unpay" and page, plus a signature over those four, then parses each order and its
 * products into the shared list. Pull-down resets to page 1 and empties the list first, while
 * load-more raises the page and appends. The adapter renders straight from that list. Cancel asks
 * for confirmation and calls cancelOrder, which removes the row on success; pay hands the order
 * number to AliPayObj.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.OrderProductAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.utils.alipay.AliPayObj;
import com.sky.skyqrkandroid.view.MyListView;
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
 * 待付款 tab: the user's unpaid orders, paged like its siblings; each can be cancelled or paid.
 */
public class OrderUnpayFrament extends BaseFragment implements OnRefreshListener {
    private View view;
    private RefreshListView listview;
    private LinearLayout lay_null;
    private UnpayAdapter adapter = new UnpayAdapter();
    /**
     * Page numbers start at 1; onDownPullRefresh resets it and onLoadingMore raises it before each
     * request.
     */
    private int pager = 1;
    /**
     * Shared by the adapter and both request callbacks; orders are appended in server order across
     * pages.
     */
    List<OrderEntity> list = new ArrayList<OrderEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_view, container, false);
        listview = (RefreshListView) view.findViewById(R.id.listview_fragment_order_view);
        lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_order_view_null);
        listview.setOnRefreshListener(this);
        listview.setAdapter(adapter);
        initData();
        return view;
    }

    private void initData() {
        // The map must hold exactly the body parameters sent below, because sign_key is computed
        // from it alone.
        Map<String, String> map = new HashMap<>();
        int uid = application.getUser_2().getUserId();
        String token = application.getUser_2().getToken();
        map.put("uid", uid + "");
        map.put("type", "unpay");
        map.put("token", token);
        map.put("page", pager + "");
        RequestParams param = new RequestParams("https://www.healthshop.example/newapi/user_order.php");
        param.addBodyParameter("uid", uid + "");
        param.addBodyParameter("token", token);
        param.addBodyParameter("type", "unpay");
        param.addBodyParameter("page", pager + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("error_code") == 0) {
                        // result_data arrives as a string that holds JSON, so it is parsed a
                        // second time before order_list is read.
                        JSONArray arr = new JSONObject(obj.getString("result_data")).getJSONArray("order_list");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject o = arr.getJSONObject(i);
                            OrderEntity order = new OrderEntity();
                            order.setOrderid(o.getString("order_id"));
                            order.setOrderno(o.getString("order_no"));
                            order.setFreight(o.getString("postage"));
                            // Counts and totals come as strings and are parsed here; total becomes
                            // a float, which later shows in the price line.
                            order.setCount(Integer.parseInt(o.getString("pro_count")));
                            order.setTotal(Float.parseFloat(o.getString("total")));
                            order.setStatus(o.getString("status"));
                            ShopEntity shop = new ShopEntity();
                            shop.setShopId(o.getString("store_id"));
                            shop.setShopName(o.getString("store"));
                            shop.setShopIcon(o.getString("store_logo"));
                            order.setShopEntity(shop);
                            List<ProductEntity> productlist = new ArrayList<>();
                            JSONArray jsonarr = o.getJSONArray("order_product_list");
                            for (int j = 0; j < jsonarr.length(); j++) {
                                JSONObject p = jsonarr.getJSONObject(j);
                                JSONArray sku = p.getJSONArray("sku_data_arr");
                                ProductEntity pro = new ProductEntity();
                                pro.setProductId(p.getString("product_id"));
                                pro.setProductName(p.getString("name"));
                                pro.setProductIcon(p.getString("image"));
                                pro.setProductPrice(p.getString("pro_price"));
                                // Only the first SKU entry is shown, as "name：value"; for example
                                // name "size" and value "L" give "size：L", and an empty
                                // sku_data_arr gives "".
                                pro.setProductSkudata(sku.length() > 0 ? sku.getJSONObject(0).getString("name") + "：" + sku.getJSONObject(0).getString("value") : "");
                                pro.setProductCount(Integer.parseInt(p.getString("pro_num")));
                                productlist.add(pro);
                            }
                            order.setProductEntityList(productlist);
                            // Each order is added as soon as it is parsed, so a JSON error on a
                            // later order still leaves the earlier ones in the list.
                            list.add(order);
                        }
                    } else {
                        showToast(obj.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, after an error code and after a parse error, so the
                // refresh header and footer are always hidden and the empty view matches the list.
                adapter.notifyDataSetChanged();
                lay_null.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                listview.hideHeaderView();
                listview.hideFooterView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("加载失败，请检查网络");
                // The empty view depends on what is already loaded, so a failed load-more keeps
                // the earlier pages on screen.
                lay_null.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                listview.hideHeaderView();
                listview.hideFooterView();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onDownPullRefresh() {
        pager = 1;
        // The list is cleared and redrawn before the request, so old orders vanish at once and
        // page 1 fills the list when it arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onLoadingMore() {
        // Results of the next page are appended to the existing list.
        pager++;
        initData();
    }

    /** Sends del_order for the order, as the 全部 tab does, and drops it from the list on success. */
    private void cancelOrder(final OrderEntity order) {
        // Signed the same way as the list request: the four body fields below, and nothing else,
        // go into the map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", "" + application.getUser_2().getUserId());
        map.put("token", application.getUser_2().getToken());
        map.put("type", "del_order");
        map.put("del_id", order.getOrderid());
        RequestParams param = new RequestParams("https://www.shop.example/newapi/user_order_handle.php");
        param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("type", "del_order");
        param.addBodyParameter("del_id", order.getOrderid());
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("error_code") == 0) {
                        // Removes the entry whose row the user confirmed, then redraws the list.
                        list.remove(order);
                        adapter.notifyDataSetChanged();
                        showToast("取消订单成功");
                    } else {
                        showToast(obj.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The order stays in the list, so the user can try cancelling again.
                showToast("取消失败，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A view over the shared list; row ids are simply positions.
     */
    private class UnpayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so all text and click listeners are set again on every bind and
            // act on the order now at this position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_activity_order_unpay_item, parent, false);
            }
            final OrderEntity order = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_storename)).setText(order.getShopEntity().getShopName());
            ((TextView) convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_price)).setText(
                    "共" + order.getCount() + "件商品 待付款：￥" + order.getTotal() + "（含快递￥" + order.getFreight() + "）");
            ((MyListView) convertView.findViewById(R.id.listview_activity_order_unpay_item_shop)).setAdapter(
                    new OrderProductAdapter(mContext, order.getProductEntityList()));
            // Cancelling runs only after the user confirms in the dialog; the negative button just
            // closes it.
            convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确认取消订单吗？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(order);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
            convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment uses the order number, not the order id that cancelOrder sends.
                    new AliPayObj().submitAliPay(getActivity(), application.getUser_2(), order.getOrderno());
                }
            });
            return convertView;
        }
    }
}
