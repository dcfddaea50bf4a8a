/*
 * Shows a store's recommended products in a grid, using one signed request that also carries the
 * current user's uid and token. store_id comes from the fragment arguments. The empty layout is
 * visible from initView until a response with error_code 0 sets the grid and chooses the layout's
 * visibility from the item count. There is no paging.
 */
package com.sky.skyqrkandroid.ui.healthstore.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.StoreAllProductAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.ProductEntity;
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

public class StoreAllProjectFragment extends BaseFragment {

	private View view;
	private MyGridView gridview;
	private LinearLayout lay_null;
	private String store_id;
	private List<ProductEntity> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_store_allproject_view, container, false);
		store_id = getArguments().getString("store_id");
		initView();
		initData();
		return view;
	}

	private void initData() {
		// A new list on each call, so the products come only from this response.
		list = new ArrayList<ProductEntity>();
		Map<String, String> map = new HashMap<>();
		// The uid, token and store_id in the map match the body fields, so Utils.getSignKey signs
		// exactly what is sent, apart from sign_key.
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
					int code = obj.getInt("error_code");
					if (code == 0) {
						String data = obj.getString("result_data");
						JSONObject json = new JSONObject(data);
						// The coupon field must parse as an array; if it does not, JSONException
						// skips the product parsing and the empty layout stays.
						String coupon = json.getString("coupon");
						JSONArray coupon_arr = new JSONArray(coupon);
						if (coupon_arr.length() > 0) {
						}
						String recomend_product = json.getString("recomend_product");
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
								// A JSON null price comes back from getString as "null" and is
								// left unset.
								if (pricestr != null && !pricestr.equals("null")) {
									pro.setProductPrice(pricestr);
								}
								list.add(pro);
							}
							// The adapter is set even for zero products, and the empty layout is
							// shown only in that case.
							gridview.setAdapter(new StoreAllProductAdapter(mContext, list));
							lay_null.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
						} else {
							// A nonzero code shows error_msg, and the empty layout from initView
							// stays visible.
							String msg = obj.getString("error_msg");
							showToast(msg);
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// Failures are only logged, so the empty layout stays visible.
				L.i("error" + arg0.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}
		});
	}

	private void initView() {
		gridview = (MyGridView) view.findViewById(R.id.gridview_fragment_store_allproject_view);
		lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_store_allproject_view_null);
		// Visible from the start, so the empty state shows until data arrives.
		lay_null.setVisibility(View.VISIBLE);
	}

}
