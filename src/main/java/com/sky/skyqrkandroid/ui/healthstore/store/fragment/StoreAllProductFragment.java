/*
 * Shows one store's products in a grid, with a "more" bar that loads further pages. store_id comes
 * from the fragment arguments. initData fetches page 1 into `list`, creates the adapter, and
 * switches between the empty layout and the grid; the more bar appears only when more than five
 * products came back. Tapping the bar calls LoaderData, which raises `page`, waits two seconds,
 * then fetches that page and appends through adapter.addPro. Tapping a grid item opens
 * ProductActivity when the user id is above zero, and LoginActivity otherwise.
 */
package com.sky.skyqrkandroid.ui.healthstore.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.StoreAllProductAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyGridView;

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

public class StoreAllProductFragment extends BaseFragment implements
		View.OnClickListener {

	private View view;
	private MyGridView gridview;
	private LinearLayout lay_null;
	private LinearLayout lay_more;
	private TextView tv_more;
	private ProgressBar progressbar_more;
	/**
	 * Delays each load-more request by 2000 ms.
	 */
	private Handler mHanlder;
	/**
	 * Filled by the first fetch; the grid click handler looks up products in it by position.
	 */
	private List<ProductEntity> list;
	private StoreAllProductAdapter adapter;
	private String store_id;
	/**
	 * Last page requested; LoaderData raises it and its error path lowers it.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_store_allproduct_view,container, false);
		// The fragment needs arguments holding "store_id", which is sent in the body and included
		// in the signed map.
		store_id = getArguments().getString("store_id");
		// Created before initData, so the callback always has a list to add to.
		list = new ArrayList<>();
		initView();
		initData();
		return view;
	}

	private void initData() {
		// Mirrors the body fields except sign_key, for Utils.getSignKey.
		Map<String, String> map = new HashMap<>();
		map.put("store_id", store_id);
		map.put("page", page + "");
		RequestParams param = new RequestParams("http://www.shop-api.example/newapi/get_store_pro.php");
		param.addBodyParameter("store_id", store_id);
		param.addBodyParameter("page", page + "");
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String arg0) {
				try {
					JSONObject obj = new JSONObject(arg0);
					int code = obj.getInt("error_code");
					if (code == 0) {
						String data = obj.getString("result_data");
						JSONObject json = new JSONObject(data);
						String recomend_product = json.getString("all_product");
						JSONArray recomendarr = new JSONArray(recomend_product);
							for (int i = 0; i < recomendarr.length(); i++) {
								String product_id = recomendarr.getJSONObject(i).getString("product_id");
								String image = recomendarr.getJSONObject(i).getString("image");
								String name = recomendarr.getJSONObject(i).getString("name");
								String pricestr = recomendarr.getJSONObject(i).getString("price");
								ProductEntity pro = new ProductEntity();
								pro.setProductId(product_id);
								pro.setProductName(name);
								pro.setProductIcon(image);
								// getString returns the text "null" for a JSON null, so such a
								// product keeps whatever price ProductEntity has by default.
								if (pricestr != null && !pricestr.equals("null")) {
									pro.setProductPrice(pricestr);
								}
								list.add(pro);
							}
						} else {
							String msg = obj.getString("error_msg");
							showToast(msg);
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs whatever the parse outcome. With 6 products the empty layout hides and the
				// more bar shows; with 3 the bar hides; with 0 only the empty layout shows.
				if (list.size() > 0) {
					lay_null.setVisibility(View.GONE);
					if (list.size() > 5) {
						lay_more.setVisibility(View.VISIBLE);
					} else {
						lay_more.setVisibility(View.GONE);
					}
					// An adapter exists only when page 1 had products. That is also the only case
					// in which the more bar, and so LoaderData's addPro, can be reached.
					adapter = new StoreAllProductAdapter(mContext, list);
					gridview.setAdapter(adapter);
				} else {
					lay_more.setVisibility(View.GONE);
					lay_null.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// A network failure is only logged; no view changes.
				L.i("error" + arg0.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}
		});
	}

	private void initView() {
		mHanlder = new Handler();
		gridview = (MyGridView) view.findViewById(R.id.gridview_fragment_store_allproduct_view);
		gridview.setFocusable(false);
		lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_store_allproduct_view_null);
		lay_more = (LinearLayout) view.findViewById(R.id.lay_fragment_store_allproduct_view_more);
		tv_more = (TextView) view.findViewById(R.id.tv_fragment_store_allproduct_view_more);
		progressbar_more = (ProgressBar) view.findViewById(R.id.progressbar_fragment_store_allproduct_view_more);

		gridview.setOnItemClickListener(gridview_click);
		lay_more.setOnClickListener(this);
	}

	AdapterView.OnItemClickListener gridview_click = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			// A user id above zero counts as logged in. arg2 is the tapped grid position, used as
			// an index into `list`.
			if (application.getUser_2().getUserId() > 0) {
				startActivity(new Intent(mContext, ProductActivity.class).putExtra("id", list.get(arg2).getProductId()));
			} else {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
		}
	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.lay_fragment_store_allproduct_view_more:
			LoaderData();
			// The label and spinner change at once, while the request itself waits two seconds.
			tv_more.setText("载入中...");
			progressbar_more.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void LoaderData() {
		// page is raised before the delay, and the value it holds at that moment is the one sent.
		final int loadPage = ++page;
		mHanlder.postDelayed(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("store_id", store_id);
				map.put("page", loadPage + "");
				RequestParams param = new RequestParams("http://www.shop-api.example/newapi/get_store_pro.php");
				param.addBodyParameter("store_id", store_id);
				param.addBodyParameter("page", loadPage + "");
				param.addBodyParameter("sign_key", Utils.getSignKey(map));
				x.http().post(param, new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String arg0) {
						try {
							JSONObject obj = new JSONObject(arg0);
							int code = obj.getInt("error_code");
							if (code == 0) {
								String data = obj.getString("result_data");
								String recomend_product = new JSONObject(data).getString("all_product");
								JSONArray recomendarr = new JSONArray(recomend_product);
								for (int i = 0; i < recomendarr.length(); i++) {
									String product_id = recomendarr.getJSONObject(i).getString("product_id");
									String image = recomendarr.getJSONObject(i).getString("image");
									String name = recomendarr.getJSONObject(i).getString("name");
									String pricestr = recomendarr.getJSONObject(i).getString("price");
									ProductEntity pro = new ProductEntity();
									pro.setProductId(product_id);
									pro.setProductName(name);
									pro.setProductIcon(image);
									if (pricestr != null && !pricestr.equals("null")) {
										pro.setProductPrice(pricestr);
									}
									// Later pages are appended through the adapter rather than
									// `list`.
									adapter.addPro(pro);
								}
							} else {
								String msg = obj.getString("error_msg");
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Runs on every response the server returns, including a nonzero
						// error_code or a parse failure.
						adapter.notifyDataSetChanged();
						// The label and spinner are restored in onSuccess and in onError.
						tv_more.setText("加载更多");
						progressbar_more.setVisibility(View.GONE);
					}

					@Override
					public void onFinished() {
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						L.i("error" + arg0.getMessage());
						// The page is lowered so the next tap asks for the same page again; for
						// example, a failed page 2 sets `page` back to 1, and the next tap sends
						// 2.
						--page;
						tv_more.setText("加载更多");
						progressbar_more.setVisibility(View.GONE);
					}

					@Override
					public void onCancelled(Callback.CancelledException arg0) {
					}
				});
			}
		}, 2000);
	}
}
