/*
 * Feeds a ListView of orders awaiting shipment, filling each recycled row with the shop logo, shop
 * name, item count and paid total, plus a nested OrderProductAdapter that lists the order's
 * products. Rows are display only, with no click handling. The caller's list is kept by reference,
 * and addOrder appends to it without refreshing, so notifyDataSetChanged must follow.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.view.MyListView;

import java.util.List;

import org.xutils.x;

/**
 * 待发货listview的adapter
 */
public class OrderUnsendAdapter extends BaseAdapter {

    private List<OrderEntity> orderlist;
    private LayoutInflater inflater;
    private Context context;
    private MyApplication application;

    public OrderUnsendAdapter(Context context, List<OrderEntity> orderlist) {
        this.context = context;
        this.orderlist = orderlist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // With no recycled row, inflate one and cache its child views in a ViewHolder tag;
        // otherwise take the holder back from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_activity_order_unsend_item, parent, false);
            vh.store_logo = (ImageView) convertView.findViewById(R.id.img_listview_activity_order_unsend_item_storelogo);
            vh.store_name = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_unsend_item_storename);
            vh.price = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_unsend_item_price);
            vh.count = (TextView) convertView.findViewById(R.id.tv_listview_activity_order_unsend_item_count);
            vh.listview = (MyListView) convertView.findViewById(R.id.listview_activity_order_unsend_item_shop);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        //设置值
        OrderEntity orderEntity = orderlist.get(position);
        // Bound on every call so a recycled row shows the current order's logo and not an earlier
        // one.
        x.image().bind(vh.store_logo, orderEntity.getShopEntity().getShopIcon(), application.imageOptions);
        vh.store_name.setText(orderEntity.getShopEntity().getShopName());
        // Example: count 2, total 30.0, freight 5.0 give "共2件商品实付：" and "￥30.0（含快递￥5.0）".
        vh.count.setText("共" + orderEntity.getCount() + "件商品实付：");
        vh.price.setText("￥" + orderEntity.getTotal() + "（含快递￥" + orderEntity.getFreight() + "）");
        //添加适配器
        OrderProductAdapter adapter = new OrderProductAdapter(context, orderEntity.getProductEntityList());
        vh.listview.setAdapter(adapter);

        return convertView;
    }

    /**
     * Appends only; the view updates after the caller calls notifyDataSetChanged.
     */
    public void addOrder(OrderEntity orderEntity) {
        orderlist.add(orderEntity);
    }


    /**
     * Holds one row's child views so they are looked up once per inflated row.
     */
    class ViewHolder {
        ImageView store_logo;
        TextView store_name;
        TextView price;
        TextView count;
        MyListView listview;
    }
}
