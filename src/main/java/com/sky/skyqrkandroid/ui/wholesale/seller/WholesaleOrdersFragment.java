/*
 * Shows one category of the user's wholesale orders as a paged, scrolling list and lets the user
 * confirm receipt of orders awaiting delivery. The fragment reads an integer type from its
 * arguments and maps it through typeStr to a filter word. LoadData posts that word with the user's
 * uid, token, page number and a sign key, then parses each response page into WholesaleOrderEntity
 * objects appended to the orders list that RvAdapter renders. A scroll listener asks for the next
 * page near the end of the list, gated by canLoading, which is cleared while a request is pending.
 * Confirming receipt posts the order number and removes that order from the list on success.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.OrderProductAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.model.WholesaleOrderEntity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleStoreActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyListView;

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

public class WholesaleOrdersFragment extends BaseFragment {
    private RecyclerView rv;
    private RvAdapter rvAdapter;
    private UserInfo user;
    private LinearLayout lay_null;
    /**
     * Shared by the loader, which appends each parsed page, and the adapter, which reads it by
     * position; it is created once in initView and emptied only by initData.
     */
    private ArrayList<WholesaleOrderEntity> orders;
    /**
     * Holds the number of the last page requested; initData sets it to 0 so the first LoadData
     * asks for page 1, and a failed request steps it back by one.
     */
    private int page;
    private View view;
    /**
     * Used as an index into typeStr, so it must be 0 to 4; Bundle.getInt yields 0 when the "type"
     * argument is absent.
     */
    private int type;
    /**
     * Entry i is the filter word posted as "type" when the fragment's type is i.
     */
    private String[] typeStr = {"","unpay","unsend","send","complete"};
    private LinearLayoutManager layoutManager;
    /**
     * Gate for the scroll-triggered load: false from the start of a request until it returns a
     * non-empty page or fails, and left false after an empty page so paging stops at the end of
     * the data.
     */
    private boolean canLoading = true;

    public WholesaleOrdersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_wholesale_orders,container,false);
        initView();
        return view;
    }

    /**
     * The adapter and layout manager are set before the first load so a reply can be drawn as soon
     * as it arrives; type, user and orders must be assigned before initData because LoadData uses
     * all three at once.
     */
    private void initView() {
        rv = (RecyclerView)view.findViewById(R.id.rv_fragment_wholesale_orders);
        lay_null = (LinearLayout)view.findViewById(R.id.lay_fragment_wholesale_orders_null);
        rvAdapter = new RvAdapter();
        layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rv.setAdapter(rvAdapter);
        rv.setLayoutManager(layoutManager);
        type = getArguments().getInt("type");
        user = application.getUser_2();
        orders = new ArrayList<>();
        initData();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 rows loaded, scrolling down until row 18 is the last visible
                // one meets lastVisibleItem >= 18 and requests the next page; dy > 0 ignores
                // upward scrolls, and canLoading blocks repeats while the reply is still pending.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                //实现分页签功能
                if (canLoading && lastVisibleItem >= totalItemCount-2 && dy > 0) {
                    //加载更多功能的代码
                    LoadData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化数据
    private void initData(){
        // With page at 0 and the list emptied, LoadData's increment requests page 1 and no rows
        // from an earlier load remain.
        page = 0;
        orders.clear();
        LoadData();
    }

    //加载数据
    private synchronized void LoadData(){
        // Incremented before posting so the request carries the next page; onError undoes this so
        // the same number is asked for again.
        page++;
        // Cleared before the request so further scroll events cannot post a second request for the
        // same page while this one is pending.
        canLoading = false;
        // The map repeats the four body fields so Utils.getSignKey works over the same values that
        // are posted; adding or changing a body field means changing it here too.
        Map<String,String> map = new HashMap<>();
        map.put("uid",""+user.getUserId());
        map.put("token",user.getToken());
        map.put("page",""+page);
        map.put("type",typeStr[type]);
        RequestParams param = new RequestParams("https://www.health-shop.example/newapi/pifa/user_wholesale_order.php");
        param.addBodyParameter("uid", ""+user.getUserId());
        param.addBodyParameter("token", user.getToken());
        param.addBodyParameter("type", typeStr[type]);
        param.addBodyParameter("page",""+page);
        param.addBodyParameter("sign_key",Utils.getSignKey(map));
        // Only onSuccess and onError change state; onCancelled and onFinished do nothing, so page
        // and canLoading are restored only in onError.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // An error_code of 0 means the body carries result_data; any other code shows
                    // error_msg and leaves canLoading false.
                    int code = obj.getInt("error_code");
                    if(code == 0){
                        // result_data and order_list are each read as text and parsed again before
                        // use.
                        String result_data = obj.getString("result_data");
                        JSONObject json = new JSONObject(result_data);
                        String data = json.getString("order_list");
                        JSONArray arr = new JSONArray(data);
                        // An empty page turns paging off until initData runs again; a page with
                        // rows opens it for the next scroll.
                        canLoading = arr.length() > 0;
                        for(int i = 0;i < arr.length();i++){
                            JSONObject jsonObj = arr.getJSONObject(i);
                            WholesaleOrderEntity order = new WholesaleOrderEntity();
                            order.setOrderid(jsonObj.getString("order_id"));
                            order.setOrderno(jsonObj.getString("order_no"));
                            order.setFreight(jsonObj.getString("postage"));
                            // pro_count and total must be numeric strings; Integer.parseInt and
                            // Float.parseFloat throw NumberFormatException, which the
                            // JSONException handler below does not catch.
                            order.setCount(Integer.parseInt(jsonObj.getString("pro_count")));
                            order.setTotal(Float.parseFloat(jsonObj.getString("total")));
                            // A new ShopEntity is built for each order from the store fields that
                            // sit on the order object itself.
                            ShopEntity shop = new ShopEntity();
                            shop.setShopId(jsonObj.getString("store_id"));
                            shop.setShopName(jsonObj.getString("store"));
                            shop.setShopIcon(jsonObj.getString("store_logo"));
                            order.setShopEntity(shop);
                            // Kept as the raw string that onBindViewHolder switches on, with cases
                            // "1" to "4".
                            order.setStatus(jsonObj.getString("status"));
                            List<ProductEntity> productlist = new ArrayList<>();
                            String product_list = jsonObj.getString("order_product_list");
                            JSONArray jsonArr = new JSONArray(product_list);
                            for(int j = 0;j < jsonArr.length();j++){
                                JSONObject jsonObject = jsonArr.getJSONObject(j);
                                // Only the first SKU entry is shown, as name, a full-width colon,
                                // then value; for example {name: Color, value: Red} gives
                                // "Color：Red", and an empty array gives an empty string.
                                JSONArray jsonobj = jsonObject.getJSONArray("sku_data_arr");
                                StringBuilder sb = new StringBuilder();
                                if(jsonobj.length() >0) {
                                    sb.append(jsonobj.getJSONObject(0).getString("name")).append("：").append(jsonobj.getJSONObject(0).getString("value"));
                                }
                                ProductEntity pro = new ProductEntity();
                                pro.setProductId(jsonObject.getString("product_id"));
                                pro.setProductName(jsonObject.getString("name"));
                                pro.setProductIcon(jsonObject.getString("image"));
                                pro.setProductPrice(jsonObject.getString("pro_price"));
                                pro.setProductSkudata(sb.toString());
                                // pro_num must be a numeric string for Integer.parseInt, like
                                // pro_count above.
                                pro.setProductCount(Integer.parseInt(jsonObject.getString("pro_num")));
                                productlist.add(pro);
                            }
                            order.setProductEntityList(productlist);
                            orders.add(order);
                        }
                        // After each page the whole adapter is redrawn, not only the appended
                        // range, and the empty-state layout is shown only when no orders have
                        // loaded.
                        if (orders.size() > 0) {
                            rvAdapter.notifyDataSetChanged();
                            lay_null.setVisibility(View.GONE);
                        }else{
                            lay_null.setVisibility(View.VISIBLE);
                        }
                    }else{
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and canLoading stays false after it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back the page increment and opens loading again, so the next downward
                // scroll retries the same page number.
                page--;
                canLoading = true;
                showToast("加载失败");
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
     * Renders one card for each entry in orders: a store header, a nested product list, a price
     * summary, and a bottom bar for status "3".
     */
    private class RvAdapter extends RecyclerView.Adapter<RvAdapter.RvHolder> {

        @Override
        public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rvView =  LayoutInflater.from(mContext).inflate(R.layout.recyclerview_fragment_wholesale_orders,parent,false);
            return new RvHolder(rvView);
        }

        @Override
        public void onBindViewHolder(RvHolder holder, final int position) {
            WholesaleOrderEntity wholesaleOrderEntity = orders.get(position);
            final ShopEntity wholesaleShopEntity = wholesaleOrderEntity.getShopEntity();
            final List<ProductEntity> productEntityList = wholesaleOrderEntity.getProductEntityList();

            x.image().bind(holder.ivStoreLogo,wholesaleShopEntity.getShopIcon(),application.imageOptions);
            holder.tvStoreName.setText(wholesaleShopEntity.getShopName());

            // A fresh OrderProductAdapter is set on every bind, so a recycled row shows this
            // order's products and none from its previous order.
            holder.lvProducts.setAdapter(new OrderProductAdapter(mContext,productEntityList));

            int count = wholesaleOrderEntity.getCount();
            float total = wholesaleOrderEntity.getTotal();
            String freight = wholesaleOrderEntity.getFreight();
            // Example: count 3, total 59.5 and freight "10" give 共3件商品实付：￥59.5（含快递￥10）; total is a
            // float, so a whole amount prints as, say, 60.0.
            holder.tvPrice.setText("共"+count+"件商品实付："+"￥"+total+"（含快递￥"+freight+"）");

            holder.layBottom.setVisibility(View.GONE); // a recycled row of status "3" keeps no 确认收货
            // Only status "3" shows the bottom bar and sets a click action; the other cases only
            // set the state label.
            switch(wholesaleOrderEntity.getStatus()){
                case "1":
                    holder.tvStoreState.setText("待付款");
                    break;
                case "2":
                    holder.tvStoreState.setText("待发货");
                    break;
                case "3":
                    holder.tvStoreState.setText("待收货");
                    // The left button is hidden so the bottom bar shows only the confirm-receipt
                    // button.
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.layBottom.setVisibility(View.VISIBLE);
                    holder.tvRight.setText("确认收货");
                    // The listener captures the position this row was bound at, which confirm uses
                    // to look up the order.
                    holder.tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirm(position);
                        }
                    });
                    break;
                case "4":
                    holder.tvStoreState.setText("待评价");
                    break;
            }

            //进入商铺
            holder.layStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store id comes from the ShopEntity captured when this row was bound.
                    WholesaleOrdersFragment.this.startActivity(
                            new Intent(mContext, WholesaleStoreActivity.class)
                                    .putExtra("store_id",wholesaleShopEntity.getShopId())
                    );
                }
            });

            //进入商品详情
            holder.lvProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    WholesaleOrdersFragment.this.startActivity(
                            new Intent(mContext, WholesaleProductActivity.class)
                                    .putExtra("id",productEntityList.get(position).getProductId())
                    );
                }
            });
        }

        /**
         * Asks for confirmation; on the positive button it posts uid, token and the order number
         * with a sign key built from those three, and on success removes the order and redraws the
         * list.
         */
        private void confirm(final int position){
            // Captured when the dialog opens; the success handler removes this object from the
            // list rather than an index.
            final WholesaleOrderEntity order = orders.get(position);
            new AlertDialog.Builder(mContext)
                    .setMessage("确认收到货了吗？")
                    .setTitle("提示")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Mirrors the three body fields so the sign key covers exactly what is
                            // posted.
                            Map<String,String> map = new HashMap<>();
                            map.put("uid",application.getUser_2().getUserId()+"");
                            map.put("token",application.getUser_2().getToken());
                            map.put("order_no",orders.get(position).getOrderno());
                            RequestParams param = new RequestParams("https://www.health-shop.example/newapi/user_confirm_receipt.php");
                            param.addBodyParameter("uid", ""+application.getUser_2().getUserId());
                            param.addBodyParameter("token", application.getUser_2().getToken());
                            param.addBodyParameter("order_no", orders.get(position).getOrderno());
                            param.addBodyParameter("sign_key", Utils.getSignKey(map));
                            x.http().post(param, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        JSONObject obj = new JSONObject(result);
                                        int code = obj.getInt("error_code");
                                        String msg = obj.getString("error_msg");
                                        if(code == 0){
                                            showToast("确认收货成功");
                                            // Removal uses List.remove(Object), so the row to drop
                                            // is matched by the order object and not by its index.
                                            orders.remove(order);
                                            rvAdapter.notifyDataSetChanged();
                                        }else{
                                            showToast(msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    // A network failure is only logged; no toast is shown and the
                                    // list is left as it was.
                                    L.e("error :"+ex.getMessage());
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                                // Dismissed as soon as the request is posted, without waiting for
                                // the reply, whose outcome arrives as a toast.
                                dialog.dismiss();
                            }
                    }).setNegativeButton("取消",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }

        @Override
        public int getItemCount() {
            // Follows orders directly, so every append or removal must be followed by a notify
            // call for the list to redraw.
            return orders.size();
        }

        /**
         * Looks up each row's views once, when the holder is created, so each bind only sets
         * values and listeners.
         */
        class RvHolder extends RecyclerView.ViewHolder {
            private final RelativeLayout layStore;
            private final ImageView ivStoreLogo;
            private TextView tvStoreName;
            private TextView tvStoreState;
            private TextView tvPrice;
            private TextView tvLeft;
            private TextView tvRight;
            private LinearLayout layBottom;

            private MyListView lvProducts;

            public RvHolder(View itemView) {
                super(itemView);
                this.layStore = (RelativeLayout)itemView.findViewById(R.id.lay_lv_activity_wholesale_orders_store);
                this.ivStoreLogo = (ImageView)itemView.findViewById(R.id.iv_lv_activity_wholesale_orders_store_logo);
                this.tvStoreName = (TextView)itemView.findViewById(R.id.tv_lv_activity_wholesale_orders_store_name);
                this.tvStoreState = (TextView)itemView.findViewById(R.id.tv_lv_activity_wholesale_orders_state);
                this.tvPrice = (TextView)itemView.findViewById(R.id.tv_lv_activity_wholesale_orders_price);
                this.tvLeft = (TextView)itemView.findViewById(R.id.tv_lv_activity_wholesale_orders_left);
                this.tvRight = (TextView)itemView.findViewById(R.id.tv_lv_activity_wholesale_orders_right);
                this.layBottom = (LinearLayout)itemView.findViewById(R.id.lay_lv_activity_wholesale_order_bottom);
                this.lvProducts = (MyListView)itemView.findViewById(R.id.lv_activity_wholesale_order_products);
            }
        }
    }
}
