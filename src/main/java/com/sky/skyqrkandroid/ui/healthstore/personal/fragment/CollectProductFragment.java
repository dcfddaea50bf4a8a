/*
 * Shows the user's favourite products in a pull-to-refresh list that loads one page per request.
 * initData increments page and posts uid, token, type 1 and page, plus a sign_key computed from
 * those same four values. Parsed items are appended to list, which MyAdapter displays. A failed
 * request rolls page back. Pull-down clears the list and restarts at page 1, and load-more fetches
 * the next page. onPause sets page to -1, so onResume reloads everything on return. Tapping a row
 * opens ProductActivity with that product's id.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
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
import org.xutils.x;

public class CollectProductFragment extends BaseFragment implements
		OnRefreshListener {
	private View view;
	private RefreshListView listview;
	private LinearLayout lay_null;
	/**
	 * Last page requested: 0 before any load, or -1 after a pause as the signal to reload on
	 * resume.
	 */
	private int page = 0;
	private Handler mHandler;
	/**
	 * Collects items across pages and is cleared only by onDownPullRefresh.
	 */
	private List<ProductEntity> list = new ArrayList<ProductEntity>();
	private MyAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_collect, container, false);
		initView();
		initData();
		return view;
	}

	@Override
	public void onResume() {
		// Set in onPause, so coming back to this fragment, for example from a product page,
		// reloads from page 1.
		if (page == -1) {
			onDownPullRefresh();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		page = -1;
	}

	private void initData() {
		// Pages start at 1: the first call goes from 0 to 1, and a later load-more from 1 to 2.
		page++;
		// Same keys and values as the body parameters except sign_key, so Utils.getSignKey signs
		// exactly what is posted.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", application.getUser_2().getUserId() + "");
		map.put("token", application.getUser_2().getToken());
		map.put("type", "1");
		map.put("page", page + "");
		RequestParams param = new RequestParams(
				"https://www.app-server.example/newapi/user_shoucang.php");
		param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("type", "1");
		param.addBodyParameter("page", page + "");
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new CommonCallback<String>() {

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				L.e("error" + throwable.getMessage());
				// Undoes the increment so the next load-more asks for the same page again; the
				// guard stops page from dropping below 0.
				if (page > 0) {
					page--;
				}
				showToast("加载失败");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
				// Called after either outcome, so both refresh indicators are hidden on success
				// and on error.
				listview.hideFooterView();
				listview.hideHeaderView();
			}

			@Override
			public void onSuccess(String result) {
				JSONObject obj;
				try {
					obj = new JSONObject(result);
					int code = obj.getInt("error_code");
					if (code == 0) {
						String data = obj.getString("result_data");
						// result_data is a JSON array string with one object per favourited
						// product.
						JSONArray json = new JSONArray(data);
						for (int i = 0; i < json.length(); i++) {
							JSONObject jsonObject = json.getJSONObject(i);
							String productid = jsonObject
									.getString("product_id");
							String productname = jsonObject.getString("name");
							String productimage = jsonObject.getString("image");
							String productprice = jsonObject.getString("price");
							String skudata = jsonObject.getString("sku_data");
							JSONArray arr = new JSONArray(skudata);
							ProductEntity p = new ProductEntity();
							p.setProductId(productid);
							p.setProductName(productname);
							p.setProductIcon(productimage);
							p.setProductPrice(productprice);
							// Only the first SKU is kept; its label becomes name：value, e.g. Size
							// and L give Size：L.
							if (arr.length() > 0) {
								JSONObject jsonArrObject = arr
										.getJSONObject(0);
								p.setProductSkuid(jsonArrObject
										.getString("vid"));
								p.setProductSkudata(jsonArrObject
										.getString("name")
										+ "："
										+ jsonArrObject.getString("value"));
							}
							list.add(p);
						}
					} else {
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("加载失败");
				}
				// The empty placeholder shows when nothing has loaded, including after a failed
				// first page.
				if (list.size() > 0 ) {
					lay_null.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					lay_null.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initView() {
		listview = (RefreshListView) view
				.findViewById(R.id.listview_fragment_collect);
		lay_null = (LinearLayout) view
				.findViewById(R.id.lay_fragment_collect_null);
		listview.setOnRefreshListener(this);
		adapter = new MyAdapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// getItemId returns the list index, so the id picks the tapped product from list.
				startActivity(new Intent(mContext,ProductActivity.class).putExtra("id", list.get((int)id).getProductId()));
			}
		});
	}

	@Override
	public void onDownPullRefresh() {
		// Clears and redraws before reloading so no stale rows remain; resetting page to 0 makes
		// initData fetch page 1.
		list.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		initData();
	}

	@Override
	public void onLoadingMore() {
		initData();
	}

	/**
	 * Reads the fragment's list directly, and item ids are list indices.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Inflates and looks up the child views only for new rows; recycled rows reuse the
			// holder kept in the tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.listview_fragment_collect_product_item,
						parent, false);
				vh.img = (ImageView) convertView
						.findViewById(R.id.img_listview_fragment_collect_product_item_img);
				vh.name = (TextView) convertView
						.findViewById(R.id.tv_listview_fragment_collect_product_item_name);
				vh.sku = (TextView) convertView
						.findViewById(R.id.tv_listview_fragment_collect_product_item_sku);
				vh.price = (TextView) convertView
						.findViewById(R.id.tv_listview_fragment_collect_product_item_price);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			ProductEntity pro = list.get(position);
			// Loads the product image into the row asynchronously with the application's shared
			// image options.
			x.image().bind(vh.img, pro.getProductIcon(),
					application.imageOptions);
			vh.name.setText(pro.getProductName());
			vh.sku.setText(pro.getProductSkudata());
			vh.price.setText("￥" + pro.getProductPrice());
			return convertView;
		}

		class ViewHolder {
			ImageView img;
			TextView name;
			TextView sku;
			TextView price;
		}
	}
}
