package com.sky.skyqrkandroid.ui.wholesale.adapter;

import android.content.Context;

import com.sky.skyqrkandroid.adapter.SearchStoreResultProductAdapter;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;

import java.util.List;

/**
 * Grid of one shop's products (picture and name) inside a wholesale shop search result row: the
 * retail grid over wholesale products.
 */
public class WholesaleSearchStoreResultProductAdapter extends SearchStoreResultProductAdapter {

	public WholesaleSearchStoreResultProductAdapter(Context context, List<WholesaleProductEntity> productlist) {
		super(context, productlist);
	}
}
