/*
 * Feeds the product grid inside each shop row, one cell per product, with its icon, name and
 * ￥-prefixed price. The shop-row adapter creates a new instance on every bind and passes in that
 * shop's product list. getView inflates a cell once, keeps its views in a ViewHolder tag and
 * rebinds all three fields on each call.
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

public class NearStoreProductAdapter extends BaseAdapter{
    private Context context;
    private List<ProductEntity> productlist;
    private LayoutInflater inflater;
	private MyApplication application;

    public NearStoreProductAdapter(Context context, List<ProductEntity> productlist) {
        this.context=context;
        this.productlist=productlist;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        application=(MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives an empty grid.
        return productlist.size();
    }

    @Override
    public ProductEntity getItem(int position) {
        return productlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        // Only new cells are inflated; a recycled cell reuses the holder stored as its tag.
        if (null==convertView){
            vh=new ViewHolder();
            convertView = inflater.inflate(R.layout.gridview_listview_fragment_home_store_item,null);
            vh.img=(ImageView)convertView.findViewById(R.id.img_gridview_listview_fragment_home_store_item);
            vh.name=(TextView)convertView.findViewById(R.id.tv_gridview_listview_fragment_home_store_item_name);
            vh.price=(TextView)convertView.findViewById(R.id.tv_gridview_listview_fragment_home_store_item_price);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // The image load uses the application's shared imageOptions, so all product grids share
        // one loading configuration.
        x.image().bind(vh.img, productlist.get(position).getProductIcon(), application.imageOptions);
    	vh.name.setText(productlist.get(position).getProductName());
    	vh.price.setText("￥"+productlist.get(position).getProductPrice());
        return convertView;
    }
    class ViewHolder{
        ImageView img;
        TextView name,price;
    }
}
