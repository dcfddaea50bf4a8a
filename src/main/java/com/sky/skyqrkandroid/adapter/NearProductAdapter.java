/*
 * Supplies grid cells for a list of products: each cell shows the product's icon, name and
 * ￥-prefixed price, plus the icon and name of the product's shop. getView inflates a cell only
 * when no recycled view is given and caches its child views in a ViewHolder stored as the view's
 * tag. On every call it rebinds the fields from the product at that position. Images load through
 * xUtils with the image options held by the application object.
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

public class NearProductAdapter extends BaseAdapter{
    private Context context;
    private List<ProductEntity> productlist;
	private MyApplication application;

    
    public NearProductAdapter(Context context,List<ProductEntity> productlist) {
        this.context=context;
        this.productlist=productlist;
        // The application context is cast to MyApplication once here, so every cell can reuse its
        // shared imageOptions.
        application=(MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null when the adapter is asked for its
        // size.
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
        // A recycled convertView already carries its ViewHolder as its tag, so the findViewById
        // lookups run only when a new cell is inflated.
        if(null==convertView){
            vh=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_fragment_nearproduct_item,parent,false);
            vh.img=(ImageView)convertView.findViewById(R.id.iv_gridview_fragment_nearproduct_item_img);
            vh.name=(TextView)convertView.findViewById(R.id.tv_gridview_fragment_nearproduct_item_name);
            vh.price=(TextView)convertView.findViewById(R.id.tv_gridview_fragment_nearproduct_item_price);
            vh.storelogo=(ImageView)convertView.findViewById(R.id.iv_gridview_fragment_nearproduct_item_storelogo);
            vh.storename=(TextView)convertView.findViewById(R.id.tv_gridview_fragment_nearproduct_item_storename);
            vh.like=(TextView)convertView.findViewById(R.id.tv_gridview_fragment_nearproduct_item_like);
            convertView.setTag(vh);
        }else{
            vh=(ViewHolder)convertView.getTag();
        }
		x.image().bind(vh.img, productlist.get(position).getProductIcon(), application.imageOptions);
    	vh.name.setText(productlist.get(position).getProductName());
    	vh.price.setText("￥"+productlist.get(position).getProductPrice());
		// Each product must carry a shop, because getShop() is dereferenced for both the logo and
		// the name.
		x.image().bind(vh.storelogo, productlist.get(position).getShop().getShopIcon(), application.imageOptions);
        vh.storename.setText(productlist.get(position).getShop().getShopName());
        return convertView;
    }

    class ViewHolder{
        ImageView img,storelogo;
        TextView name,price,storename,like;
    }
}
