/*
 * Supplies the cells of a store's all-products grid, each showing a product icon loaded by xUtils
 * with the application's shared image options, the product name, and its price prefixed with ￥.
 * Cells are recycled through a ViewHolder kept in the view tag. The list is held by reference, and
 * addPro appends to it but leaves the refresh to the caller.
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

/**
 * 全部商品GridView适配器
 */
public class StoreAllProductAdapter extends BaseAdapter {

    /**
     * The holder is a field, not a local; getView resets it on every call, so it is only
     * meaningful during one getView.
     */
    ViewHolder vh;
    private Context context;
    private List<ProductEntity> productlist;
    private MyApplication application;

    public StoreAllProductAdapter(Context context, List<ProductEntity> productlist) {
        this.context = context;
        this.productlist = productlist;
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
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflating against the parent with attachToRoot false applies the XML layout params
            // while leaving the grid to add the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_fragment_store_allproduct_item, parent, false);
            vh.img = (ImageView) convertView.findViewById(R.id.iv_gridview_fragment_store_allproduct_item);
            vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_fragment_store_allproduct_item_name);
            vh.price = (TextView) convertView.findViewById(R.id.tv_gridview_fragment_store_allproduct_item_price);
            convertView.setTag(vh);
        } else {
            // A recycled cell already carries its holder, so its views are not looked up again.
            vh = (ViewHolder) convertView.getTag();
        }
        ProductEntity pro = productlist.get(position);
        x.image().bind(vh.img, pro.getProductIcon(), application.imageOptions);
        vh.name.setText(pro.getProductName());
        // Example: a price of 8.8 is shown as "￥8.8".
        vh.price.setText("￥" + pro.getProductPrice());

        return convertView;
    }

    /**
     * Appends only; notifyDataSetChanged must follow for the grid to show the new product.
     */
    public void addPro(ProductEntity productEntity) {
        productlist.add(productEntity);
    }


    /**
     * Caches a cell's icon, name and price views.
     */
    class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
