/*
 * Feeds a ListView of orders awaiting receipt: getView fills one recycled row per OrderEntity with
 * the shop logo, shop name, item count and paid total, and nests an OrderProductAdapter for that
 * order's products. The logistics button passes the whole order to LogisticsActivity as a
 * Serializable extra. The receive button asks for confirmation and then calls confirm, which posts
 * a signed request and, on success, removes the order from the list and refreshes. The list passed
 * in is kept by reference, so addOrder and the removal in confirm also change the caller's list.
 */
package com.sky.skyqrkandroid.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.ui.healthstore.personal.order.LogisticsActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 待收货listview的adapter
 */
public class OrderShippedAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference; every row, click listener and confirm call indexes into it
     * by position.
     */
    private List<OrderEntity> orderlist;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Application object that supplies the shared image options and the logged-in user whose id
     * and token go into the confirm request.
     */
    private MyApplication application;

    public OrderShippedAdapter(Context context, List<OrderEntity> orderlist) {
        this.context = context;
        this.orderlist = orderlist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the app's Application class to be MyApplication, or construction fails
        // with a ClassCastException.
        application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return orderlist.size();
    }

    @Override
    public Object getItem(int position) {
        return orderlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when an order is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means no recycled row: inflate one, look up its child views once and
        // store them in a ViewHolder tag; otherwise reuse the holder from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_activity_order_shipped_item, parent, false);
            vh.store_logo = (ImageView) convertView.findViewById(R.id.img_listview_activity_order_shipped_item_storelogo);
            vh.store_name = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_shipped_item_storename);
            vh.price = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_shipped_item_price);
            vh.count = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_shipped_item_count);
            vh.logistics = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_shipped_item_logistics);
            vh.receive = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_shipped_item_receive);
            vh.listview = (MyListView) convertView.findViewById(R.id.listview_activity_order_shipped_item_shop);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        //设置值
        OrderEntity orderEntity = orderlist.get(position);
        // Bound on every call, recycled rows included, so a reused row never keeps the previous
        // order's logo.
        x.image().bind(vh.store_logo, orderEntity.getShopEntity().getShopIcon(), application.imageOptions);
        vh.store_name.setText(orderEntity.getShopEntity().getShopName());
        // Example: count 3, total 58.0, freight 10.0 give "共3件商品实付：" and "￥58.0（含快递￥10.0）"; the
        // total is printed as given, with no freight added here.
        vh.count.setText("共" + orderEntity.getCount() + "件商品实付：");
        vh.price.setText("￥" + orderEntity.getTotal() + "（含快递￥" + orderEntity.getFreight() + "）");
        //添加适配器
        OrderProductAdapter adapter = new OrderProductAdapter(context, orderEntity.getProductEntityList());
        vh.listview.setAdapter(adapter);
        //设置点击事件
        vh.logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LogisticsActivity.class);//跳转到查看物流页面
                // The order is read from the list at click time, using the position captured when
                // the row was bound; the cast requires OrderEntity to be Serializable.
                intent.putExtra("order", (Serializable) orderlist.get(position));
                context.startActivity(intent);
            }
        });
        vh.receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击后弹出确认收货对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确认收到货了吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {//点击确认调服务器确认收货
                    public void onClick(DialogInterface dialog, int which) {
                        // confirm only starts an asynchronous request, so the dialog is dismissed
                        // at once without waiting for the server's answer.
                        confirm(position);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//点击取消直接取消对话框
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        return convertView;
    }

    /**
     * 确认收货
     * @param position
     */
    private void confirm(final int position) {
        // The entity itself is kept so the success handler removes this order even if positions
        // shift while the request is in flight.
        final OrderEntity order = orderlist.get(position);
        // The map carries the same three fields as the POST body so Utils.getSignKey can compute
        // sign_key over them; a field added to one but not the other is left out of the signature.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + application.getUser_2().getUserId());
        map.put("token", application.getUser_2().getToken());
        map.put("order_no", orderlist.get(position).getOrderno());
        RequestParams param = new RequestParams("https://api.store.example/newapi/user_confirm_receipt.php");
        param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("order_no", orderlist.get(position).getOrderno());
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The reply must be JSON with error_code and error_msg; bad JSON or a missing
                    // key throws JSONException, which is only printed, leaving the list unchanged
                    // and showing no message.
                    int errorCode = object.getInt("error_code");
                    String errorMsg = object.getString("error_msg");
                    // Only error_code 0 counts as success; any other code shows the server's
                    // error_msg as a toast.
                    if (errorCode == 0) {
                        Toast.makeText(context, "确认收货成功", 2000).show();
                        // Removing the order and then notifying makes its row disappear; the
                        // caller's list loses it too.
                        orderlist.remove(order);//移除订单，刷新界面
                        OrderShippedAdapter.this.notifyDataSetChanged();
                    } else {//收货失败
                        Toast.makeText(context, errorMsg, 2000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP failures are only logged; the user sees nothing and the order
                // stays in the list.
                L.e("error :" + ex.getMessage());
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
     * Appends without notifying, so the caller must call notifyDataSetChanged for the new row to
     * show.
     */
    public void addOrder(OrderEntity orderEntity) {
        orderlist.add(orderEntity);
    }


    /**
     * Caches one row's child views so rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView store_logo;
        TextView store_name;
        TextView price;
        TextView count;
        MyListView listview;
        TextView logistics;
        TextView receive;
    }
}
