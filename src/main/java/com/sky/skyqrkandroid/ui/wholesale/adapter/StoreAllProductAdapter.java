/*
 * Binds a list of wholesale products to grid cells showing image, name and price. It keeps the
 * caller's list by reference, so getCount, getItem and getView read whatever addPro has appended.
 * Cells are recycled through a holder stored in the view tag, and images load through the xUtils
 * image loader with options taken from the application object.
 */
package com.sky.skyqrkandroid.ui.wholesale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;

import java.util.List;

import org.xutils.x;

public class StoreAllProductAdapter extends BaseAdapter {

    private Context context;
    private List<WholesaleProductEntity> productlist;
    /**
     * Holds the cell being bound; although a field, it is reset and reassigned on each getView
     * call, so it only has meaning during that call.
     */
    ViewHolder vh;
    private MyApplication application;

    public StoreAllProductAdapter(Context context, List<WholesaleProductEntity> productlist){
        this.context = context;
        this.productlist = productlist;
        // Requires the context's application to be MyApplication, otherwise this cast throws.
        application = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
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
        vh = null;
        if (convertView==null){
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_fragment_store_allproduct_item,parent,false);
            vh.img = (ImageView) convertView.findViewById(R.id.iv_gridview_fragment_store_allproduct_item);
            vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_fragment_store_allproduct_item_name);
            vh.price = (TextView) convertView.findViewById(R.id.tv_gridview_fragment_store_allproduct_item_price);
            // Storing the holder as the tag lets a recycled view skip the findViewById lookups on
            // later calls.
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        WholesaleProductEntity wholesaleProductEntity = productlist.get(position);
        x.image().bind(vh.img,wholesaleProductEntity.getProductIcon(),application.imageOptions);
        vh.name.setText(wholesaleProductEntity.getProductName());
        // Price is shown with a ￥ prefix, so a price of 99 becomes the text ￥99.
        vh.price.setText("￥" + wholesaleProductEntity.getProductPrice());
        return convertView;
    }

    public void addPro(WholesaleProductEntity pro){
        productlist.add(pro);
    }

    class ViewHolder{
        ImageView img;
        TextView name;
        TextView price;
    }
}
