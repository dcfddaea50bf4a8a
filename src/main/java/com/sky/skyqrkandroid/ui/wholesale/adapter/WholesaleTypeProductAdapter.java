/*
 * Provides product cells for the grid nested inside each venue shop row, showing image, name and a
 * role-dependent price. getView recycles cells through a holder stored in the view tag, sets the
 * name and either the price or a fixed label depending on isSeller, and loads the icon with Glide.
 * The product list is kept by reference and only read.
 */
package com.sky.skyqrkandroid.ui.wholesale.adapter;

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
import com.sky.skyqrkandroid.model.WholesaleProductEntity;

import java.util.List;

public class WholesaleTypeProductAdapter extends BaseAdapter {

	private Context context;
	private List<WholesaleProductEntity> productList;
	private MyApplication application;

	public WholesaleTypeProductAdapter(Context context,
                                       List<WholesaleProductEntity> productList) {
		this.context = context;
		this.productList = productList;
		// The cast requires the application to be MyApplication, whose isSeller flag decides the
		// price text on every bind.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_listview_fragment_home_product_item, parent, false);
			vh.img = (ImageView) convertView.findViewById(R.id.img_gridview_listview_fragment_home_product_item);
			vh.price = (TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_product_item_price);
			vh.name = (TextView) convertView.findViewById(R.id.tv_gridview_listview_fragment_home_product_item_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		WholesaleProductEntity wholesaleProductEntity = productList.get(position);
		vh.name.setText(wholesaleProductEntity.getProductName());
		// Members see the price prefixed with "￥", e.g. 99 shows as "￥99".
		vh.price.setText(application.isSeller() ? "￥" + wholesaleProductEntity.getProductPrice() : "仅会员可见");
        // Glide scales the icon with center crop to fill the image view, and loading into a
        // recycled view replaces the request started for its previous product.
        Glide.with(context).load(wholesaleProductEntity.getProductIcon()).centerCrop().into(vh.img);
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
		TextView price;
	}

}
