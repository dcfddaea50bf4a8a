/*
 * Supplies product rows for an order's item list: each row shows the product icon, name,
 * ￥-prefixed price, x-prefixed quantity and SKU text. getView inflates a row only when no recycled
 * view is given and caches its five child views in a ViewHolder stored as the view's tag. It then
 * rebinds every field from the ProductEntity at that position. Images load through xUtils with the
 * application's shared imageOptions.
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
import com.sky.skyqrkandroid.model.ProductEntity;

import java.util.List;

import org.xutils.x;

public class OrderProductAdapter extends BaseAdapter{
    private Context context;
    private List<ProductEntity> productlist;
    private LayoutInflater inflater;
    private MyApplication application;

    public OrderProductAdapter(Context context,List<ProductEntity> list) {
        this.context=context;
        this.productlist=list;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the application class to be MyApplication; imageOptions is read from
        // it on every bind.
        this.application=(MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The list is held by reference and must be non-null; changes the caller makes show up
        // once the adapter is refreshed.
        return productlist.size();
    }

    @Override
    public Object getItem(int position) {
        return productlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (null==convertView){
            vh=new ViewHolder();
            // Inflating against the parent with attachToRoot false applies the row's layout params
            // without attaching it; the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.listview_activity_order_unpay_item_listview_item,parent,false);
            vh.img=(ImageView)convertView.findViewById(R.id.img_listview_activity_order_unpay_item_listview_item_img);
            vh.name=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_name);
            vh.price=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_price);
            vh.num=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_num);
            vh.sku=(TextView)convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_sku);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        ProductEntity pro=productlist.get(position);
        String path=pro.getProductIcon();
        x.image().bind(vh.img, path, application.imageOptions);
        vh.name.setText(pro.getProductName());
        // The price is concatenated as it is, so a price of 12.5 shows ￥12.5.
        vh.price.setText("￥"+pro.getProductPrice());
        vh.num.setText("x"+pro.getProductCount());
        vh.sku.setText(pro.getProductSkudata());
        return convertView;
    }

    class ViewHolder{
        ImageView img;
        TextView name,price,num,sku;
    }
}
