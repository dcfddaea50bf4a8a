/*
 * Lists nearby stores, each with its products, fetched page by page from a signed POST request.
 * initData fetches the page held in `page`, adds the parsed stores to storelist and binds a new
 * NearStoreAdapter to the list view. After a successful parse it calls onLoadingMore straight
 * away. That method raises `page`, waits two seconds, fetches the next page and appends its stores
 * through the adapter. A pull-down refresh resets `page` to 1 and empties storelist before running
 * initData again, so `page`, storelist and adapter are state shared by all three paths.
 */
package com.sky.skyqrkandroid.ui.healthstore.store.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.NearStoreAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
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

public class NearShopFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {

	private View view;
	private RefreshListView listview;
	private TextView tv_all;
	private TextView tv_descride;
	private TextView tv_hot;
	/**
	 * Delays both the refresh and the load-more work by 2000 ms.
	 */
	private Handler mHandler;
	NearStoreAdapter adapter;
	/**
	 * Filled by initData and cleared by onDownPullRefresh; each adapter built in initData is given
	 * this list.
	 */
	List<ShopEntity> storelist = new ArrayList<>();
	/**
	 * Next page to request, starting at 1; onLoadingMore raises it before sending and its error
	 * path may lower it again.
	 */
	private int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_nearshop, container, false);
		// initView must run first because the request callbacks in initData use listview.
		initView();
		initData();
		return view;
	}

	private void initView() {
		listview = (RefreshListView) view.findViewById(R.id.listview_fragment_nearshop);
		tv_all = (TextView) view.findViewById(R.id.tv_fragment_nearshop_all);
		tv_descride = (TextView) view.findViewById(R.id.tv_fragment_nearshop_descride);
		tv_hot = (TextView) view.findViewById(R.id.tv_fragment_nearshop_hot);
		
		listview.setFocusable(false);
		// Pull-down and load-more gestures on the list call back into onDownPullRefresh and
		// onLoadingMore.
		listview.setOnRefreshListener(this);
		mHandler = new Handler();
	}

	@Override
	public void onClick(View v) {
		// Only a default branch exists, so any click is ignored.
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	/**
	 * Coordinates come from the application's city info. The request is sent for whatever value
	 * `page` holds at call time.
	 */
	private void initData(){
		String lo = application.getCityInfo().getLongitude();
		String la = application.getCityInfo().getLatitude();
		// The map repeats every body field except sign_key and is passed to Utils.getSignKey, so a
		// field changed in the body must be changed here too or the sign no longer matches.
		Map<String, String> map = new HashMap<>();
		map.put("is_product", "1");
		map.put("long",lo);
		map.put("lat", la);
		map.put("page", page + "");
		RequestParams params = new RequestParams("http://www.shop-api.example/newapi/near_store_product.php");
		params.addBodyParameter("long",lo);
		params.addBodyParameter("lat", la);
		params.addBodyParameter("is_product", "1");
		params.addBodyParameter("page",page + "");
		params.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String arg0) {
				try {
					JSONObject obj = new JSONObject(arg0);
					int code = obj.getInt("error_code");
					String msg = obj.getString("error_msg");
					// Only error_code 0 is parsed; any other code shows error_msg as a toast.
					if(code == 0){
						String data = obj.getString("store_list");
						JSONArray json = new JSONArray(data);
						// Any missing key makes getString throw JSONException, which ends the loop
						// early; stores added before that stay in storelist and are still shown.
						for (int i = 0; i < json.length(); i++) {
							ShopEntity shop = new ShopEntity();
							String storeid = json.getJSONObject(i).getString("store_id");
							String name = json.getJSONObject(i).getString("name");
							String phone = json.getJSONObject(i).getString("link_phone");
							String logo = json.getJSONObject(i).getString("logo");
							String url = json.getJSONObject(i).getString("url");
							String juli = json.getJSONObject(i).getString("juli");
							String address = json.getJSONObject(i).getString("address");
							// product_list arrives as a string and is parsed again; an empty array
							// gives an empty, non-null product list.
							String productdata = json.getJSONObject(i).getString("product_list");
							JSONArray jsonarr = new JSONArray(productdata);
							List<ProductEntity> productlist = new ArrayList<>();
							if(jsonarr.length() > 0){
								for (int j = 0; j < jsonarr.length(); j++) {
									ProductEntity pro = new ProductEntity();
									String productid = jsonarr.getJSONObject(j).getString("product_id");
									String productname = jsonarr.getJSONObject(j).getString("name");
									String productimage = jsonarr.getJSONObject(j).getString("image");
									String productprice = jsonarr.getJSONObject(j).getString("price");
									String productlink = jsonarr.getJSONObject(j).getString("url");
									pro.setProductId(productid);
									pro.setProductName(productname);
									pro.setProductIcon(productimage);
									pro.setProductPrice(productprice);
									pro.setProductLink(productlink);
									productlist.add(pro);
								}
							}
							shop.setShopId(storeid);
							shop.setShopName(name);
							shop.setShopPhone(phone);
							shop.setShopIcon(logo);
							shop.setShopAddress(address);
							shop.setShopDistance(juli);
							shop.setShopLink(url);
							shop.setProductList(productlist);
							storelist.add(shop);
						}
						
						// The load-more request only runs after a two-second delay, and by then
						// the adapter below has been created, which that callback's addShop and
						// notifyDataSetChanged use.
						onLoadingMore();
					}else{
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs after success, a nonzero code or a parse failure alike, so the list always
				// gets a new adapter over storelist, even when it is empty.
				adapter = new NearStoreAdapter(mContext, storelist,0);
				listview.setAdapter(adapter);
			}
			@Override
			public void onFinished() {
			}
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// A network failure creates no adapter and leaves `page` as it was.
				showToast("加载失败");
				L.d("initData error" + arg0.getMessage());
			}
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}
		});
	}
	
	/**
	 * After the delay, resets paging and reloads. The header is hidden as soon as the request
	 * starts, not when it answers.
	 */
	@Override
	public void onDownPullRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				// Clearing the list and notifying the current adapter keeps that adapter in step
				// with the emptied list until initData binds a new one.
				storelist.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				initData();
				listview.hideHeaderView();
			}
		}, 2000);
	}

	@Override
	public void onLoadingMore() {
		// The page number is fixed before the delay and captured for the request and the error
		// path; for example, page 1 becomes 2, and "2" is sent and signed.
		final int requestPage = ++page;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				String lo = application.getCityInfo().getLongitude();
				String la = application.getCityInfo().getLatitude();
				Map<String, String> map = new HashMap<>();
				map.put("is_product", "1");
				map.put("long",lo);
				map.put("lat", la);
				map.put("page", requestPage + "");
				RequestParams params = new RequestParams("http://www.shop-api.example/newapi/near_store_product.php");
				params.addBodyParameter("long",lo);
				params.addBodyParameter("lat", la);
				params.addBodyParameter("is_product", "1");
				params.addBodyParameter("page",requestPage + "");
				params.addBodyParameter("sign_key", Utils.getSignKey(map));
				x.http().post(params, new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String arg0) {
						try {
							JSONObject obj = new JSONObject(arg0);
							int code = obj.getInt("error_code");
							String msg = obj.getString("error_msg");
							if(code == 0){
								String data = obj.getString("store_list");
								JSONArray json = new JSONArray(data);
								for (int i = 0; i < json.length(); i++) {
									ShopEntity shop = new ShopEntity();
									String storeid = json.getJSONObject(i).getString("store_id");
									String name = json.getJSONObject(i).getString("name");
									String phone = json.getJSONObject(i).getString("link_phone");
									String logo = json.getJSONObject(i).getString("logo");
									String url = json.getJSONObject(i).getString("url");
									String juli = json.getJSONObject(i).getString("juli");
									String address = json.getJSONObject(i).getString("address");
									String productdata = json.getJSONObject(i).getString("product_list");
									JSONArray jsonarr = new JSONArray(productdata);
									List<ProductEntity> productlist = new ArrayList<>();
									if(jsonarr.length() > 0){
										for (int j = 0; j < jsonarr.length(); j++) {
											ProductEntity pro = new ProductEntity();
											String productid = jsonarr.getJSONObject(j).getString("product_id");
											String productname = jsonarr.getJSONObject(j).getString("name");
											String productimage = jsonarr.getJSONObject(j).getString("image");
											String productprice = jsonarr.getJSONObject(j).getString("price");
											String productlink = jsonarr.getJSONObject(j).getString("url");
											pro.setProductId(productid);
											pro.setProductName(productname);
											pro.setProductIcon(productimage);
											pro.setProductPrice(productprice);
											pro.setProductLink(productlink);
											productlist.add(pro);
										}
									}
									shop.setShopId(storeid);
									shop.setShopName(name);
									shop.setShopPhone(phone);
									shop.setShopIcon(logo);
									shop.setShopAddress(address);
									shop.setShopDistance(juli);
									shop.setShopLink(url);
									shop.setProductList(productlist);
									// Stores from later pages go in through the adapter rather
									// than through storelist.
									adapter.addShop(shop);
								}
							}else{
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs even after a nonzero code or a parse failure.
						adapter.notifyDataSetChanged();
						// The footer is hidden here and in onError.
						listview.hideFooterView();
					}
					@Override
					public void onFinished() {
					}
					@Override
					public void onError(Throwable arg0, boolean arg1) {
						// The rollback happens only if no other call has moved `page` since this
						// request. For example, if page 3 fails while `page` is still 3, `page`
						// goes back to 2 and the next load asks for 3 again.
						if (page == requestPage) {
							page = requestPage - 1;
						}
						listview.hideFooterView();
						showToast("加载失败");
						L.d("initData error" + arg0.getMessage());
					}
					@Override
					public void onCancelled(Callback.CancelledException arg0) {
					}
				});
				
			}
		}, 2000);
	}
}
