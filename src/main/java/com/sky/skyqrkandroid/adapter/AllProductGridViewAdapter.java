/*
 * Binds a list of ProductEntity items into grid cells that each show the product icon, name and
 * price. getView inflates a cell only when no recycled view is passed in, caches the three child
 * views in a ViewHolder stored as the view's tag, and on every call loads the icon through xUtils
 * with the image options held on the application object.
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

public class AllProductGridViewAdapter extends  BaseAdapter {
	private Context mContext;
	private List<ProductEntity> list;
	private MyApplication mApplication;
	public AllProductGridViewAdapter(Context mContext,MyApplication mApplication, List<ProductEntity> list){
		super();
		this.mContext=mContext;
		this.mApplication = mApplication;
		this.list=list;
	}
	@Override
	public int getCount() {
		// A null list reports zero cells, so a grid given no data shows nothing.
		return list==null?0:list.size();
	}

	@Override
	public ProductEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder=null;
		if(convertView==null){
			viewholder=new ViewHolder();
			convertView= LayoutInflater.from(mContext).inflate(R.layout.gridview_listview_fragment_home_like_item,parent,false);
			viewholder.img=(ImageView) convertView.findViewById(R.id.img_gridview_listview_fragment_home_like_item);
			viewholder.name=(TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_like_item_name);
			viewholder.price=(TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_like_item_price);
			convertView.setTag(viewholder);
		}else {
			// A recycled cell already carries the ViewHolder from its first inflation, so the
			// findViewById lookups are skipped.
			viewholder=(ViewHolder) convertView.getTag();
		}
		ProductEntity product=(ProductEntity) getItem(position);
		 x.image().bind(viewholder.img, product.getProductIcon(),mApplication.imageOptions);
		viewholder.name.setText(product.getProductName());
		// The price is shown after a yuan sign; a price of 12.5 renders as "￥12.5".
		viewholder.price.setText("￥"+product.getProductPrice());
		return convertView;
	}
	
	
	class ViewHolder{
		ImageView img;
		TextView name;
		TextView price;
	}
}
