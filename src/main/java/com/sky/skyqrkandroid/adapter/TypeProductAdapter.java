/*
 * Feeds a product list to a grid or list view, one cell per product showing its image, name and
 * price. getCount, getItem and getView all index the same list handed to the constructor. getView
 * reuses recycled cells through a ViewHolder kept in the view's tag.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.ProductEntity;

import java.util.List;

public class TypeProductAdapter extends BaseAdapter{
	private Context context;
	private List<ProductEntity> productList;
	private MyApplication application;
	
	public TypeProductAdapter(Context context, List<ProductEntity> productList){
		this.context = context;
		this.productList = productList;
		application = (MyApplication) context.getApplicationContext();
	}
	
	@Override
	public int getCount() {
		return productList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a product if the list is
		// reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A null convertView means there is no cell to recycle, so one is inflated and its three
		// child views are cached; otherwise the tag set below already holds them.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_listview_fragment_home_product_item,  parent, false);
			vh.img = (ImageView) convertView.findViewById(R.id.img_gridview_listview_fragment_home_product_item);
			vh.price = (TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_product_item_price);
			vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_product_item_name);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		ProductEntity productEntity = productList.get(position);
		vh.name.setText(productEntity.getProductName());
		// The price is joined to the currency sign by string concatenation, so a price of 12.5
		// shows as ￥12.5.
		vh.price.setText("￥"+productEntity.getProductPrice());
		// Glide loads into the possibly recycled ImageView, replacing whatever image the reused
		// cell showed before.
		Glide.with(context).load(productEntity.getProductIcon()).centerCrop().into(vh.img);
		return convertView;
	}
	
	class ViewHolder{
		ImageView img;
		TextView name,price;
	}
}
