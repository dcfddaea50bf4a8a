/*
 * Shows a pull-to-refresh list of nearby stores, fetched page by page from a store API using the
 * city's longitude and latitude. initData posts the first request and rebuilds the adapter over
 * the shared storelist when the reply arrives. onDownPullRefresh resets to page 1 and calls
 * initData again, while onLoadingMore raises page and appends the results through the adapter.
 * Both paths wait 2000 ms on mHandler before acting. Tapping a row opens StoreActivity with the
 * store's id for a signed-in user, or the login screen otherwise.
 */
package com.sky.skyqrkandroid.ui.healthstore.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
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
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NearAllStoreActivity extends BaseActivity implements OnRefreshListener {
	@ViewInject(R.id.listview_activity_near_all_store)
	private RefreshListView listview;
	/**
	 * The adapter is given storelist itself, so adding through addShop or through storelist.add
	 * changes the same list the rows are drawn from; initData replaces this field with a new
	 * adapter over that same list after each first-page reply.
	 */
	NearAllStoreAdapter adapter;
	List<ShopEntity> storelist = new ArrayList<ShopEntity>();
	private Handler mHandler;
	/**
	 * Page number sent to the API, starting at 1, with up to 8 stores per page ("limit"). If a
	 * load-more request for page 2 fails, page drops back to 1, so the next scroll asks for page 2
	 * again.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_near_all_store);
		setTitle("附近店铺");
		initView();
		initData();
	}

	private void initView() {
		listview.setOnRefreshListener(this);
		// Created on the thread running onCreate, so the delayed runnables posted by the refresh
		// and load-more callbacks run on that same thread.
		mHandler = new Handler();
		listview.setOnItemClickListener(listview_click);
		adapter = new NearAllStoreAdapter(storelist, 1);
		listview.setAdapter(adapter);
	}

	/**
	 * Fetches one page of nearby stores and shows a loading dialog until the reply is handled. It
	 * is called once from onCreate and again from each pull-down refresh, after page has been
	 * reset to 1.
	 */
	private void initData() {
		showDialog("正在加载...");
		String lo = application.getCityInfo().getLongitude();
		String la = application.getCityInfo().getLatitude();
		// The map carries the same six name/value pairs as the body parameters below, and
		// Utils.getSignKey builds sign_key from it.
		Map<String, String> map = new HashMap<String, String>();
		map.put("is_product", "1");
		map.put("long", lo);
		map.put("lat", la);
		map.put("gongyingshang", "1");
		map.put("page", "" + page);
		map.put("limit", "8");
		RequestParams params = new RequestParams(
				"http://www.shop-api.example/newapi/near_store_product.php");
		params.addBodyParameter("long", lo);
		params.addBodyParameter("lat", la);
		params.addBodyParameter("is_product", "1");
		params.addBodyParameter("page", "" + page);
		params.addBodyParameter("limit", "8");
		params.addBodyParameter("gongyingshang", "1");
		params.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				// On failure only the dialog is closed and the error is logged; the list and the
				// adapter stay as they were.
				dismissDialog();
				L.d("initData error" + throwable.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					int code = obj.getInt("error_code");
					String msg = obj.getString("error_msg");
					if (code == 0) {
						String data = obj.getString("store_list");
						JSONArray json = new JSONArray(data);
						// A store missing one of the keys read here makes getString throw
						// JSONException, which ends the loop. Stores parsed before it stay in
						// storelist and the rest of the page is dropped.
						for (int i = 0; i < json.length(); i++) {
							ShopEntity shop = new ShopEntity();
							String storeid = json.getJSONObject(i).getString(
									"store_id");
							String name = json.getJSONObject(i).getString(
									"name");
							String phone = json.getJSONObject(i).getString(
									"link_phone");
							String logo = json.getJSONObject(i)
									.getString("logo");
							String url = json.getJSONObject(i).getString("url");
							String juli = json.getJSONObject(i)
									.getString("juli");
							String address = json.getJSONObject(i).getString(
									"address");
							String productdata = json.getJSONObject(i)
									.getString("product_list");
							// product_list is only checked for valid JSON; products are not read
							new JSONArray(productdata);
							// Each shop gets an empty product list, whatever product_list held.
							List<ProductEntity> productlist = new ArrayList<ProductEntity>();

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
					} else {
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This runs after the try/catch, so even a reply that fails to parse rebuilds the
				// adapter over storelist and closes the dialog.
				adapter = new NearAllStoreAdapter(storelist, 1);
				listview.setAdapter(adapter);
				dismissDialog();
			}
		});
	}

	@Override
	public void onDownPullRefresh() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 1;
				storelist.clear();
				adapter.notifyDataSetChanged();
				initData();
				listview.hideHeaderView();
			}
		}, 2000);
	}

	@Override
	public void onLoadingMore() {
		// The page is raised at once, before the 2000 ms delay, so the request built inside the
		// runnable already reads the new value.
		page++;
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				String lo = application.getCityInfo().getLongitude();
				String la = application.getCityInfo().getLatitude();
				Map<String, String> map = new HashMap<String, String>();
				map.put("is_product", "1");
				map.put("long", lo);
				map.put("lat", la);
				map.put("page", "" + page);
				map.put("gongyingshang", "1");
				map.put("limit", "8");
				RequestParams params = new RequestParams(
						"http://www.shop-api.example/newapi/near_store_product.php");
				params.addBodyParameter("long", lo);
				params.addBodyParameter("lat", la);
				params.addBodyParameter("is_product", "1");
				params.addBodyParameter("page", "" + page);
				params.addBodyParameter("gongyingshang", "1");
				params.addBodyParameter("limit", "8");
				params.addBodyParameter("sign_key", Utils.getSignKey(map));
				x.http().post(params, new CommonCallback<String>() {

					@Override
					public void onCancelled(CancelledException cex) {
					}

					@Override
					public void onError(Throwable throwable, boolean arg1) {
						showToast("加载失败");
						L.d("initData error" + throwable.getMessage());
						// Undoes the increment so that the same page is requested on the next
						// load-more.
						page--;
						listview.hideFooterView();
					}

					@Override
					public void onFinished() {
					}

					@Override
					public void onSuccess(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							int code = obj.getInt("error_code");
							String msg = obj.getString("error_msg");
							// The parsing matches initData, but each store is appended through
							// adapter.addShop. The adapter is only notified, not replaced, so rows
							// already shown keep their place.
							if (code == 0) {
								String data = obj.getString("store_list");
								JSONArray json = new JSONArray(data);
								for (int i = 0; i < json.length(); i++) {
									ShopEntity shop = new ShopEntity();
									String storeid = json.getJSONObject(i)
											.getString("store_id");
									String name = json.getJSONObject(i)
											.getString("name");
									String phone = json.getJSONObject(i)
											.getString("link_phone");
									String logo = json.getJSONObject(i)
											.getString("logo");
									String url = json.getJSONObject(i)
											.getString("url");
									String juli = json.getJSONObject(i)
											.getString("juli");
									String address = json.getJSONObject(i)
											.getString("address");
									String productdata = json
											.getJSONObject(i).getString(
													"product_list");
									// product_list is only checked for valid JSON; products are not read
									new JSONArray(productdata);
									List<ProductEntity> productlist = new ArrayList<ProductEntity>();

									shop.setShopId(storeid);
									shop.setShopName(name);
									shop.setShopPhone(phone);
									shop.setShopIcon(logo);
									shop.setShopAddress(address);
									shop.setShopDistance(juli);
									shop.setShopLink(url);
									shop.setProductList(productlist);
									adapter.addShop(shop);
								}
							} else {
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Notification and footer hiding sit after the try/catch, so a malformed
						// reply still closes the footer.
						adapter.notifyDataSetChanged();
						listview.hideFooterView();
					}
				});
			}
		}, 2000);
	}

	/**
	 * Adapter over a list of ShopEntity. index picks a display mode, and the value 1 passed at
	 * both construction sites in this activity hides the distance line.
	 */
	public class NearAllStoreAdapter extends BaseAdapter {
		private List<ShopEntity> storelist;
		private int index;

		public NearAllStoreAdapter(List<ShopEntity> storelist, int index) {
			this.storelist = storelist;
			this.index = index;
		}

		@Override
		public int getCount() {
			return storelist.size();
		}

		@Override
		public Object getItem(int position) {
			return storelist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row's five child views are looked up once, when the row is inflated, and kept
			// in its tag; recycled rows read them back from the tag.
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.listview_activity_near_all_store_item, parent,
						false);
				vh.storeimg = (ImageView) convertView
						.findViewById(R.id.img_listview_activity_near_all_store_item_storeimg);
				vh.storename = (TextView) convertView
						.findViewById(R.id.tv_listview_activity_near_all_store_item_storename);
				vh.storephone = (TextView) convertView
						.findViewById(R.id.tv_listview_activity_near_all_store_item_storephone);
				vh.storejuli = (TextView) convertView
						.findViewById(R.id.tv_listview_activity_near_all_store_item_distance);
				vh.storeaddress = (TextView) convertView
						.findViewById(R.id.tv_listview_activity_near_all_store_item_address);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			x.image().bind(vh.storeimg, storelist.get(position).getShopIcon(),
					application.imageOptions);
			vh.storename.setText(storelist.get(position).getShopName());
			if (storelist.get(position).getShopPhone().length() > 0) {
				vh.storephone.setText("联系方式："
						+ storelist.get(position).getShopPhone());
			} else {
				vh.storephone.setText("");
			}
			// With index 1 the distance view is hidden, though its text is still set below, for
			// example "350m" for a distance of "350".
			if (index == 1) {
				vh.storejuli.setVisibility(View.GONE);
			}
			vh.storejuli.setText(storelist.get(position).getShopDistance() + "m");
			vh.storeaddress.setText(storelist.get(position).getShopAddress());
			return convertView;
		}

		class ViewHolder {
			ImageView storeimg;
			TextView storename;
			TextView storephone;
			TextView storejuli;
			TextView storeaddress;
		}

		public void addShop(ShopEntity shop) {
			storelist.add(shop);
		}

	}
	
	/**
	 * The row id arg3, which getItemId makes equal to the item's index in storelist, picks the
	 * tapped store. A user id above 0 counts as signed in and opens StoreActivity with that
	 * store_id; otherwise LoginActivity starts.
	 */
	AdapterView.OnItemClickListener listview_click=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			if (application.getUser_2().getUserId()>0) {
				startActivity(new Intent(mContext,StoreActivity.class).putExtra("store_id", storelist.get((int)arg3).getShopId()));
			}else {
				startActivity(new Intent(mContext,LoginActivity.class));
			}
		}
	};
}
