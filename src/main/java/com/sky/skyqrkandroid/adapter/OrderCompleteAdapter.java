/*
 * Lists completed orders, one row per order with the shop's logo and name, an item-count line, a
 * price line and a nested list of the order's products. getView reuses row views through a
 * ViewHolder tag and fills the text from the OrderEntity at that position. It then gives the
 * nested list a fresh OrderCompleteProductAdapter built from the whole order, which that adapter
 * needs for its evaluate action.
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

public class OrderCompleteAdapter extends BaseAdapter{
    private Context context;
    private List<OrderEntity> orderlist;
    private LayoutInflater inflater;
	private MyApplication application;

    public OrderCompleteAdapter(Context context,List<OrderEntity> list) {
        this.context=context;
        this.orderlist=list;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.application=(MyApplication) context.getApplicationContext();

    }

    @Override
    public int getCount() {
        // orderlist is the caller's list, held by reference; addOrder appends to it, and it must
        // be non-null here.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (null==convertView){
            vh=new ViewHolder();

            convertView = inflater.inflate(R.layout.listview_activity_order_complete_item,parent,false);
            vh.store_logo=(ImageView)convertView.findViewById(R.id.img_listview_activity_order_complete_item_storelogo);
            vh.store_name=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_storename);
            vh.price=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_price);
            vh.count=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_count);
            vh.listview=(MyListView)convertView.findViewById(R.id.listview_activity_order_complete_item_shop);
            convertView.setTag(vh);

        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        final OrderEntity order=orderlist.get(position);

		x.image().bind(vh.store_logo, order.getShopEntity().getShopIcon(), application.imageOptions);
        vh.store_name.setText(order.getShopEntity().getShopName());
        // The count is embedded in a fixed label, so a count of 3 yields 共3件商品实付：.
        vh.count.setText("共"+order.getCount()+"件商品实付：");
        // Total and freight are concatenated as they are; with a total of 98.5 and a freight of 10
        // the text reads ￥98.5（含快递￥10）.
        vh.price.setText("￥"+order.getTotal()+"（含快递￥"+order.getFreight()+"）");

        // A new child adapter on each bind keeps a recycled row from showing another order's
        // products.
        OrderCompleteProductAdapter adapter=new OrderCompleteProductAdapter(context,order);
        vh.listview.setAdapter(adapter);

		return convertView;
    }

    /**
     * Only appends; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void addOrder(OrderEntity order)
    {
        orderlist.add(order);
    }

    class ViewHolder{
        ImageView store_logo;
        TextView store_name,price,count;
        MyListView listview;
    }
}
