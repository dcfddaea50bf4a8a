/*
 * Renders the products of an order as rows showing icon, name, price, quantity and SKU text, using
 * the unpaid-order item layout. The constructor takes the inflater and the MyApplication instance
 * from the context, and the application object provides the xUtils image options. There is no add
 * method, so the rows follow whatever the passed list holds, and any change to it has to be made
 * by the caller.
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

public class ConfirmOrderProductAdapter extends BaseAdapter {
	private Context context;
	private List<ProductEntity> productlist;
	private LayoutInflater inflater;
	private MyApplication application;
	public ConfirmOrderProductAdapter(Context context,
			List<ProductEntity> list) {
		this.context=context;
		this.productlist=list;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		application=(MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// The list must be non-null, because size is called without a check.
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
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.listview_activity_order_unpay_item_listview_item, parent,false);
			holder.img=(ImageView) convertView.findViewById(R.id.img_listview_activity_order_unpay_item_listview_item_img);
			holder.name=(TextView) convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_name);
			holder.price=(TextView) convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_price);
			holder.num=(TextView) convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_num);
			holder.sku=(TextView) convertView.findViewById(R.id.tv_listview_activity_order_unpay_item_listview_item_sku);
			convertView.setTag(holder);
		}else {
			// A recycled row brings back the five child views cached in its tag.
			holder=(ViewHolder) convertView.getTag();
		}
		ProductEntity pro=productlist.get(position);
		 x.image().bind(holder.img, pro.getProductIcon(),application.imageOptions);
		holder.name.setText(pro.getProductName());
		// The price shows after a yuan sign, e.g. "￥99".
		holder.price.setText("￥"+pro.getProductPrice());
		// The quantity is prefixed with "x", so a count of 3 shows as "x3".
		holder.num.setText("x"+pro.getProductCount());
		holder.sku.setText(pro.getProductSkudata());
		return convertView;
	}
	/**
	 * Holds the row's image and four text views so that a reused row skips the lookups.
	 */
	class ViewHolder{
		ImageView img;
		TextView name;
		TextView price;
		TextView num;
		TextView sku;
	}
}
