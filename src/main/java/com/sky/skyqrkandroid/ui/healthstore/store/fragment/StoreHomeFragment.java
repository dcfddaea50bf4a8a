/*
 * Shows one store's recommended products in a grid, or an empty-state layout when there are none.
 * onCreateView reads store_id from the arguments, wires up the grid and calls initData. initData
 * posts the signed request and, on success, refills the shared list and sets a fresh adapter over
 * it. The click listener reads that same list by position, so grid positions and list indices must
 * stay aligned.
 */
package com.sky.skyqrkandroid.ui.healthstore.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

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

/**
 * 店铺首页: the store's recommended products (recomend_product of get_storeinfo.php), with
 * store_id taken from the fragment arguments.
 */
public class StoreHomeFragment extends BaseFragment {

	private View view;
	private MyGridView gridview;
	private LinearLayout lay_null;
	private String store_id;
	/**
	 * Filled only by initData's success callback and read by gridview_click. It is cleared before
	 * each refill, so a repeated load does not append duplicates.
	 */
	private List<ProductEntity> list = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_store_home_view, container, false);
		// The fragment must be created with arguments that carry store_id. Without arguments,
		// getArguments() returns null and this line throws.
		store_id = getArguments().getString("store_id");
		gridview = (MyGridView) view.findViewById(R.id.gridview_fragment_store_home_view);
		gridview.setFocusable(false);
		lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_store_home_view_null);
		gridview.setOnItemClickListener(gridview_click);
		initData();
		return view;
	}

	private void initData() {
		Map<String, String> map = new HashMap<>();
		// The signature map holds the same three values as the body parameters. sign_key is
		// computed from the map and is not part of it.
		map.put("uid", application.getUser_2().getUserId() + "");
		map.put("token", application.getUser_2().getToken());
		map.put("store_id", store_id);
		RequestParams param = new RequestParams("https://www.shop-api.example/newapi/get_storeinfo.php");
		param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("store_id", store_id);
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String arg0) {
				try {
					JSONObject obj = new JSONObject(arg0);
					if (obj.getInt("error_code") == 0) {
						JSONObject json = new JSONObject(obj.getString("result_data"));
						JSONArray recomendarr = new JSONArray(json.getString("recomend_product"));
						list.clear();
						for (int i = 0; i < recomendarr.length(); i++) {
							JSONObject item = recomendarr.getJSONObject(i);
							ProductEntity pro = new ProductEntity();
							pro.setProductId(item.getString("product_id"));
							pro.setProductName(item.getString("name"));
							pro.setProductIcon(item.getString("image"));
							String pricestr = item.getString("price");
							// org.json returns the text "null" for a JSON null, so in that case
							// the product keeps no price instead of showing that word.
							if (!pricestr.equals("null")) {
								pro.setProductPrice(pricestr);
							}
							list.add(pro);
						}
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs after the try block even after a nonzero error_code or a parse failure. The
				// grid then shows the list as it was left: unchanged after an error response, or
				// partly refilled after a JSONException. An empty list shows the placeholder
				// layout.
				gridview.setAdapter(new StoreAllProductAdapter(mContext, list));
				lay_null.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// A network failure only logs. No adapter is set and the empty layout keeps its
				// layout default.
				L.i("error" + arg0.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}
		});
	}

	AdapterView.OnItemClickListener gridview_click = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// A user id above zero counts as logged in and opens the product by its id; any other
			// value opens the login screen instead.
			if (application.getUser_2().getUserId() > 0) {
				startActivity(new Intent(mContext, ProductActivity.class).putExtra("id", list.get(arg2).getProductId()));
			} else {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
		}
	};
}
