/*
 * Builds a vertical list of product categories, where each row shows a coloured heading and a grid
 * of that category's products. Row i takes its heading from listTypeTitle and its products from
 * listProductList at the same index. Both lists must line up, and the product list must be at
 * least as long as the title list, since getItemCount counts only titles. Tapping a product opens
 * its detail page or the login screen, depending on the current user's id.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.List;

public class TypeProductRvAdapter extends RecyclerView.Adapter<TypeProductRvAdapter.RvHolder> {
	private Context mContext;
	private List<String> listTypeTitle;
	private List<List<ProductEntity>> listProductList;
	private final MyApplication application;
	/**
	 * Rebuilt on every bind, so the field only ever holds the last heading built.
	 */
	private StringBuilder stringBuffer;
	private String[] colorStr = new String[]{
			"#D20612", "#E77C08", "#10C7C5",
			"#000000", "#2319Dc", "#D20F78",
			"#37387E", "#33A704", "#E77C08"
	};
	
	public TypeProductRvAdapter(Context mContext, List<String> listTypeTitle, List<List<ProductEntity>> listProductList) {
		this.mContext = mContext;
		this.listTypeTitle = listTypeTitle;
		this.listProductList = listProductList;
		application = (MyApplication) mContext.getApplicationContext();
	}
	
	@Override
	public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_fragment_home_type_product, parent, false);
		return new RvHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RvHolder holder, int position) {
		stringBuffer = new StringBuilder("-- 全日康标题 --"); //第6、7位的“标题”替换为分类名称
		// Characters 6 and 7 are replaced whatever the title's length, so a three-character title
		// gives a 12-character heading (11 - 2 + 3).
		stringBuffer.replace(6, 8, listTypeTitle.get(position));
		// The colour is picked by row position, cycling through colorStr when there are more rows
		// than colours.
		holder.tv_product_type.setTextColor(Color.parseColor(colorStr[position % colorStr.length]));
		holder.tv_product_type.setText(stringBuffer.toString());
		final List<ProductEntity> productEntities = listProductList.get(position);
		// A new inner adapter is made on each bind, so a recycled row always shows the products of
		// its current position.
		holder.gv_products.setAdapter(new TypeProductAdapter(mContext, productEntities));
		holder.gv_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Here position is the tapped cell within this row's grid, not the row. The user
				// is read from the application on every tap: an id above zero opens the product
				// page with that product's id in the "id" extra, and any other id opens the login
				// screen.
				if (application.getUser_2().getUserId()>0) {
					mContext.startActivity(new Intent(mContext, ProductActivity.class).putExtra("id", productEntities.get(position).getProductId()));
				} else {
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}
			}
		});
	}
	
	@Override
	public int getItemCount() {
		// A null title list gives an empty list rather than an exception.
		return listTypeTitle == null ? 0:listTypeTitle.size();
	}
	
	/**
	 * Holds the heading and grid looked up once per inflated row, so binding does no view lookups.
	 */
	class RvHolder extends RecyclerView.ViewHolder{
		private TextView tv_product_type;
		private MyGridView gv_products;
		
		public RvHolder(View view) {
			super(view);
			tv_product_type = (TextView) view.findViewById(R.id.tv_rv_fragment_home_product_type);
			gv_products = (MyGridView) view.findViewById(R.id.gv_rv_fragment_home_products);
		}
	}
}
