/*
 * Lists shops, each row showing the shop name, a "more" link and a grid of that shop's products
 * drawn by TypeProductAdapter. The user object is fetched once in the constructor and checked on
 * every product tap: an id above zero opens the wholesale product page, and any other id opens
 * login. Every row's "more" link starts the same venue-products screen with no extras, so it does
 * not say which shop was tapped.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleVenueProductsActivity;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class VenueShopRvAdapter extends RecyclerView.Adapter<VenueShopRvAdapter.VenueShopRvHolder>{
	private Context mContext;
	private ArrayList<ShopEntity> venueShopList;
	/**
	 * Captured at construction; taps check this same object rather than re-reading the
	 * application's current user.
	 */
	private final UserInfo user;
	
	public VenueShopRvAdapter(Context mContext, ArrayList<ShopEntity> venueShopList) {
		this.mContext = mContext;
		this.venueShopList = venueShopList;
		user = ((MyApplication) mContext.getApplicationContext()).getUser_2();
	}
	

	@Override
	public VenueShopRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_fragment_wholesale_home_venue_shop, parent, false);
		return new VenueShopRvHolder(view);
	}

	@Override
	public void onBindViewHolder(VenueShopRvHolder holder, int position) {
		ShopEntity shopEntity = venueShopList.get(position);
		holder.tv_name.setText(shopEntity.getShopName());
		
		// Final so the click listener below can read it; each bind captures the product list of
		// the shop at this position.
		final List<ProductEntity> productList = shopEntity.getProductList();
		//更多
		holder.lay_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, WholesaleVenueProductsActivity.class));
			}
		});
		// A fresh grid adapter per bind keeps a recycled row from showing another shop's products.
		holder.gv_products.setAdapter(new TypeProductAdapter(mContext, productList));
		holder.gv_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the tapped cell within this shop's grid, not the row: tapping the
				// third product gives 2, and that product's id is sent in the "id" extra.
				if (user.getUserId()>0) {
					mContext.startActivity(new Intent(mContext, WholesaleProductActivity.class).putExtra("id", productList.get(position).getProductId()));
				} else {
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// Counts shops directly, so the list passed to the constructor must not be null.
		return venueShopList.size();
	}
	
	/**
	 * Caches the three views of a shop row so binding skips findViewById.
	 */
	class VenueShopRvHolder extends RecyclerView.ViewHolder{
		private LinearLayout lay_more;
		private TextView tv_name;
		private MyGridView gv_products;
		
		VenueShopRvHolder(View itemView) {
			super(itemView);
			lay_more =(LinearLayout) itemView.findViewById(R.id.lay_fragment_wholesale_home_venue_shop_more);
			tv_name = (TextView) itemView.findViewById(R.id.tv_rv_fragment_wholesale_home_venue_shop_name);
			gv_products = (MyGridView) itemView.findViewById(R.id.gv_rv_fragment_wholesale_home_venue_shop_products);
		}
	}
}
