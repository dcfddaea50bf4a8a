/*
 * Shows one wholesale shop: its header data, a collect toggle and a grid of its wholesale goods.
 * Every request is built by params, which adds the logged-in user, the store_id from the intent
 * and any extra pairs, then signs them. Every response passes through Back, which hands the parsed
 * object to onData only when error_code is 0. initData and initProducts run once from onCreate,
 * while the collect toggle posts on each tap and updates the header from state it already holds.
 * readProducts is static, so the wholesale home screen parses shop products the same way.
 */
package com.sky.skyqrkandroid.ui.wholesale.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.ui.wholesale.adapter.StoreAllProductAdapter;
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
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 批发店铺：店铺信息、收藏店铺、店铺的批发商品
 */
public class WholesaleStoreActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.iv_activity_wholesale_store_storelogo)
	private ImageView iv_storelogo;
	@ViewInject(R.id.tv_activity_wholesale_store_storename)
	private TextView tv_storename;
	@ViewInject(R.id.tv_activity_wholesale_store_followed_num)
	private TextView tv_followed_num;
	@ViewInject(R.id.tv_activity_wholesale_store_allproduct_num)
	private TextView tv_allproduct_num;
	@ViewInject(R.id.lay_activity_wholesale_store_collect)
	private LinearLayout lay_collect;
	@ViewInject(R.id.tv_activity_wholesale_store_collect)
	private TextView tv_collect;
	@ViewInject(R.id.gv_activity_wholesale_store_products)
	private MyGridView gv_products;
	private List<WholesaleProductEntity> productlist = new ArrayList<WholesaleProductEntity>();
	private String store_id;
	/**
	 * 0 when the user has not collected this shop, 1 when they have. It is set by initData and
	 * flipped after each successful collect request.
	 */
	private int is_collect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_wholesale_store);
		setTitle("店铺");
		// store_id is read before any request is built, because params puts it into every body.
		store_id = getIntent().getStringExtra("store_id");
		lay_collect.setOnClickListener(this);
		gv_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(mContext, WholesaleProductActivity.class).putExtra("id", productlist.get(position).getProductId()));
			}
		});
		initData();
		initProducts();
	}

	/**
	 * extra holds key/value pairs in turn, so its length must be even. For example,
	 * ("page","1","is_wholesale_buy","1") adds page=1 and is_wholesale_buy=1 to uid, token and
	 * store_id. An extra key equal to one of those three replaces it.
	 */
	private RequestParams params(String url, String... extra) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		map.put("store_id", store_id);
		for (int i = 0; i < extra.length; i += 2)
			map.put(extra[i], extra[i + 1]);
		RequestParams param = new RequestParams(url);
		for (Map.Entry<String, String> e : map.entrySet())
			param.addBodyParameter(e.getKey(), e.getValue());
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		return param;
	}

	private void initData() {
		x.http().post(params("https://www.shop-api.example/newapi/get_storeinfo.php"), new Back() {
			@Override
			void onData(JSONObject obj) throws JSONException {
				JSONObject json = new JSONObject(obj.getString("result_data"));
				tv_storename.setText(json.getString("name"));
				tv_followed_num.setText(json.getString("is_guangzhu"));
				tv_allproduct_num.setText(json.getString("product_count"));
				// is_user_collect arrives as a string and is parsed to set the starting toggle
				// state.
				is_collect = Integer.parseInt(json.getString("is_user_collect"));
				tv_collect.setText(is_collect == 0 ? "收藏" : "已收藏");
				// The logo field is a file name, joined to the upload path to form the image URL.
				x.image().bind(iv_storelogo, "http://www.shop-api.example/upload/" + json.getString("logo"), application.imageOptions);
			}
		});
	}

	private void initProducts() {
		x.http().post(params("https://www.shop-api.example/newapi/get_store_pro.php", "page", "1", "is_wholesale_buy", "1"), new Back() {
			@Override
			void onData(JSONObject obj) throws JSONException {
				// Appends the products, then sets a new adapter over the list.
				productlist.addAll(readProducts(obj));
				gv_products.setAdapter(new StoreAllProductAdapter(mContext, productlist));
			}
		});
	}

	/** The all_product of a get_store_pro.php answer with is_wholesale_buy=1: the shop's wholesale goods at the member price. */
	public static List<WholesaleProductEntity> readProducts(JSONObject obj) throws JSONException {
		List<WholesaleProductEntity> products = new ArrayList<WholesaleProductEntity>();
		JSONArray arr = new JSONArray(new JSONObject(obj.getString("result_data")).getString("all_product"));
		for (int i = 0; i < arr.length(); i++) {
			WholesaleProductEntity pro = new WholesaleProductEntity();
			pro.setProductId(arr.getJSONObject(i).getString("product_id"));
			pro.setProductName(arr.getJSONObject(i).getString("name"));
			pro.setProductIcon(arr.getJSONObject(i).getString("image"));
			// The price is stored as sent, without the memberPrice rule used by the recommend and
			// venue lists.
			pro.setProductPrice(arr.getJSONObject(i).getString("price"));
			products.add(pro);
		}
		return products;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lay_activity_wholesale_store_collect) {
			x.http().post(params("https://www.shop-api.example/newapi/store_collect.php"), new Back() {
				@Override
				void onData(JSONObject obj) throws JSONException {
					showToast(obj.getString("error_msg"));
					// The count is read from the displayed text and adjusted after the toggle. For
					// example, with 12 shown and is_collect 0, a successful tap sets is_collect to
					// 1 and shows 13; a second tap returns to 0 and 12.
					int followed_num = Integer.parseInt(tv_followed_num.getText().toString());
					is_collect = 1 - is_collect;
					tv_collect.setText(is_collect == 0 ? "收藏" : "已收藏");
					tv_followed_num.setText("" + (is_collect == 0 ? followed_num - 1 : followed_num + 1));
				}
			});
		}
	}

	/** error_code为0时交给onData，否则提示error_msg */
	abstract class Back implements CommonCallback<String> {
		/**
		 * Called only for error_code 0. A JSONException thrown inside is caught in onSuccess and
		 * printed, which leaves any later views in this onData unset.
		 */
		abstract void onData(JSONObject obj) throws JSONException;

		@Override
		public void onSuccess(String result) {
			try {
				JSONObject obj = new JSONObject(result);
				if (obj.getInt("error_code") == 0)
					onData(obj);
				else
					showToast(obj.getString("error_msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(Throwable throwable, boolean arg1) {
			L.e("error" + throwable.getMessage());
		}

		@Override
		public void onCancelled(CancelledException arg0) {
		}

		@Override
		public void onFinished() {
		}
	}
}
