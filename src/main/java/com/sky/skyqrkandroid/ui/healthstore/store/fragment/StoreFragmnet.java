/*
 * Shows the nearby-products list and switches to a nearby-shops sub-tab. onClick flips the tab
 * colours, indicators and visible container, and adds NearShopFragment only on the first switch.
 * initData posts the city's longitude and latitude with a page number. It flattens every store's
 * products through readStores into productlist, which the adapter shows. Tapping a product opens
 * ProductActivity for a signed-in user and the login screen otherwise.
 */
package com.sky.skyqrkandroid.ui.healthstore.store.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.NearProductAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.OnRefreshListener;
import com.sky.skyqrkandroid.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 店铺 tab: two sub-tabs, nearby products (the products of the nearby stores) and nearby shops
 * (NearShopFragment).
 */
public class StoreFragmnet extends BaseFragment implements View.OnClickListener, OnRefreshListener {

	private View view;
	private TextView tv_nearproduct, tv_nearshop;
	private RefreshListView listview;
	/**
	 * Created on the first switch to the shops tab and kept; later switches only show or hide its
	 * container.
	 */
	private NearShopFragment nearshop;
	private List<ProductEntity> productlist = new ArrayList<>();
	private NearProductAdapter adapter;
	/**
	 * 1-based page of nearby stores; onLoadingMore raises it and the callbacks roll it back when a
	 * page brings nothing or fails.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_store, container, false);
		tv_nearproduct = (TextView) view.findViewById(R.id.tv_fragment_store_nearproduct);
		tv_nearshop = (TextView) view.findViewById(R.id.tv_fragment_store_nearshop);
		listview = (RefreshListView) view.findViewById(R.id.listview_fragment_store_nearproduct);
		tv_nearproduct.setOnClickListener(this);
		tv_nearshop.setOnClickListener(this);
		adapter = new NearProductAdapter(mContext, productlist);
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// id skips the refresh header
				if (application.getUser_2().getUserId() > 0) {
					// A user id above 0 counts as signed in; the product id is passed to
					// ProductActivity as the "id" extra.
					startActivity(new Intent(mContext, ProductActivity.class).putExtra("id", productlist.get((int) id).getProductId()));
				} else {
					startActivity(new Intent(mContext, LoginActivity.class));
				}
			}
		});
		initData();
		return view;
	}

	@Override
	public void onClick(View v) {
		// Any click that is not on the shops label selects the products tab.
		boolean shop = v.getId() == R.id.tv_fragment_store_nearshop;
		tv_nearshop.setTextColor(Color.parseColor(shop ? ColorUrl.MAIN_COLOR : ColorUrl.TEXT_NORMAL));
		tv_nearproduct.setTextColor(Color.parseColor(shop ? ColorUrl.TEXT_NORMAL : ColorUrl.MAIN_COLOR));
		view.findViewById(R.id.view_fragment_store_nearshop).setVisibility(shop ? View.VISIBLE : View.INVISIBLE);
		view.findViewById(R.id.view_fragment_store_nearproduct).setVisibility(shop ? View.INVISIBLE : View.VISIBLE);
		listview.setVisibility(shop ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.fl_fragment_store_nearshop).setVisibility(shop ? View.VISIBLE : View.GONE);
		// The child transaction runs only once, so NearShopFragment is never added twice.
		if (shop && nearshop == null) {
			nearshop = new NearShopFragment();
			getChildFragmentManager().beginTransaction().add(R.id.fl_fragment_store_nearshop, nearshop).commit();
		}
	}

	/** Loads page `page` of the nearby stores and lists their products; page 1 replaces the list. */
	private void initData() {
		// The location comes from the current city info; the map mirrors the four body parameters,
		// because sign_key is computed from it.
		String lo = application.getCityInfo().getLongitude();
		String la = application.getCityInfo().getLatitude();
		Map<String, String> map = new HashMap<>();
		map.put("is_product", "1");
		map.put("long", lo);
		map.put("lat", la);
		map.put("page", page + "");
		RequestParams params = new RequestParams("http://www.shop-api.example/newapi/near_store_product.php");
		params.addBodyParameter("long", lo);
		params.addBodyParameter("lat", la);
		params.addBodyParameter("is_product", "1");
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.getInt("error_code") == 0) {
						// Page 1 clears only once its answer has arrived, so a pull-down keeps the
						// old products visible until then.
						if (page == 1) {
							productlist.clear();
						}
						// The size before appending tells whether this page added anything.
						int count = productlist.size();
						for (ShopEntity shop : readStores(obj)) {
							productlist.addAll(shop.getProductList());
						}
						// For example, if page 3 adds no products, page drops back to 2, so the
						// next load-more asks for page 3 again.
						if (page > 1 && productlist.size() == count) {
							page--;
							showToast("已经是最后一页了");
						}
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs for every successful reply, including error codes and parse errors, so the
				// header and footer are always hidden.
				adapter.notifyDataSetChanged();
				listview.hideHeaderView();
				listview.hideFooterView();
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				showToast("加载失败");
				L.d("initData error" + throwable.getMessage());
				// Rolling back a failed later page means the next load-more asks for that same
				// page again; page 1 is never rolled back.
				if (page > 1) {
					page--;
				}
				listview.hideHeaderView();
				listview.hideFooterView();
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	@Override
	public void onDownPullRefresh() {
		// The list is not cleared here; the page-1 answer replaces it in the success callback.
		page = 1;
		initData();
	}

	@Override
	public void onLoadingMore() {
		page++;
		initData();
	}

	/** The store_list of a near_store_product.php answer; each product knows its shop. */
	public static List<ShopEntity> readStores(JSONObject obj) throws JSONException {
		List<ShopEntity> stores = new ArrayList<>();
		// store_list is read as a string and parsed into an array, so it must hold JSON text;
		// product_list is read the same way below.
		JSONArray json = new JSONArray(obj.getString("store_list"));
		for (int i = 0; i < json.length(); i++) {
			JSONObject st = json.getJSONObject(i);
			ShopEntity shop = new ShopEntity();
			shop.setShopId(st.getString("store_id"));
			shop.setShopName(st.getString("name"));
			shop.setShopPhone(st.getString("link_phone"));
			shop.setShopIcon(st.getString("logo"));
			shop.setShopAddress(st.getString("address"));
			shop.setShopDistance(st.getString("juli"));
			shop.setShopLink(st.getString("url"));
			List<ProductEntity> products = new ArrayList<>();
			JSONArray jsonarr = new JSONArray(st.getString("product_list"));
			for (int j = 0; j < jsonarr.length(); j++) {
				ProductEntity pro = new ProductEntity();
				pro.setProductId(jsonarr.getJSONObject(j).getString("product_id"));
				pro.setProductName(jsonarr.getJSONObject(j).getString("name"));
				pro.setProductIcon(jsonarr.getJSONObject(j).getString("image"));
				pro.setProductPrice(jsonarr.getJSONObject(j).getString("price"));
				pro.setProductLink(jsonarr.getJSONObject(j).getString("url"));
				// Each product keeps a reference to its shop; stores and their products are
				// returned in the order the server sent them.
				pro.setShop(shop);
				products.add(pro);
			}
			shop.setProductList(products);
			stores.add(shop);
		}
		return stores;
	}
}
