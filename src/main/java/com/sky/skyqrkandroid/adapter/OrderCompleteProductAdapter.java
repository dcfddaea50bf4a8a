/*
 * Supplies the product rows nested inside a completed-order row: icon, name, ￥ price, x-prefixed
 * quantity, SKU text and an evaluate button. It holds the whole OrderEntity rather than just its
 * products, and reads getProductEntityList() for the count, the items and the binding. Keeping the
 * whole order lets the evaluate button hand both the order and the product's position to
 * EvaluateActivity.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.EvaluateActivity;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;

import org.xutils.x;

public class OrderCompleteProductAdapter extends BaseAdapter{
    private Context context;
    /**
     * The whole order is kept so it can go into the evaluation Intent; because putExtra accepts
     * it, OrderEntity must be Serializable or Parcelable.
     */
    private OrderEntity order;
    private LayoutInflater inflater;
    private MyApplication application;

    public OrderCompleteProductAdapter(Context context,OrderEntity order) {
        this.context=context;
        this.order=order;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.application=(MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return order.getProductEntityList().size();
    }

    @Override
    public Object getItem(int position) {
        return order.getProductEntityList().get(position);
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
            convertView = inflater.inflate(R.layout.listview_activity_order_complete_item_listview_item,parent,false);
            vh.img=(ImageView)convertView.findViewById(R.id.img_listview_activity_order_complete_item_listview_item_img);
            vh.name=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_listview_item_name);
            vh.price=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_listview_item_price);
            vh.num=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_listview_item_num);
            vh.sku=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_listview_item_sku);
            vh.evaluate=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_complete_item_listview_item_evaluate);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // The element is cast to ProductEntity, so every entry in the order's product list must be
        // one.
        ProductEntity pro=(ProductEntity) order.getProductEntityList().get(position);
        String path=pro.getProductIcon();
        x.image().bind(vh.img, path, application.imageOptions);
        vh.name.setText(pro.getProductName());
        vh.price.setText("￥"+pro.getProductPrice());
        // Quantity is prefixed with x, so a count of 2 shows x2.
        vh.num.setText("x"+pro.getProductCount());
        vh.sku.setText(pro.getProductSkudata());
        // The listener is replaced on every bind, so a recycled row reports the position it now
        // shows, not the one it was first created for.
        vh.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, EvaluateActivity.class);
                intent.putExtra("order",order);
                // arg0 is this product's index in the order's product list, which pairs with the
                // order extra to identify the product.
                intent.putExtra("arg0",position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView img;
        TextView name,price,num,sku,evaluate;
    }

}
