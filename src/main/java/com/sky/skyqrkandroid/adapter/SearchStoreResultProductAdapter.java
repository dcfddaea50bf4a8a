/*
 * Fills the product grid inside a shop search result row, showing each product's icon, loaded
 * through xUtils, and its name. The list is typed to accept any ProductEntity subtype, so a list
 * of a derived product type can be passed without copying. Cells are recycled through a holder
 * stored as the view's tag.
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
 * Grid of one shop's products (picture and name) inside a shop search result row.
 */
public class SearchStoreResultProductAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The wildcard type lets this field hold a List of any ProductEntity subtype; the adapter only
	 * reads from it.
	 */
	private List<? extends ProductEntity> productlist;
	private MyApplication application;

	public SearchStoreResultProductAdapter(Context context, List<? extends ProductEntity> productlist) {
		this.context = context;
		this.productlist = productlist;
		this.application = (MyApplication) context.getApplicationContext();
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
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_listview_search_store_result_item, parent, false);
			vh.img = (ImageView) convertView.findViewById(R.id.iv_gridview_listview_search_store_result_item_img);
			vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_listview_search_store_result_item_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Icon and name are both reset on each bind, because the cell may be a recycled one
		// showing another product.
		x.image().bind(vh.img, productlist.get(position).getProductIcon(), application.imageOptions);
		vh.name.setText(productlist.get(position).getProductName());
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
	}
}
