/*
 * Lists the wholesale products page by page in one grid. onCreate attaches a single adapter over
 * productlist and loads page 1. Each tap on the more text raises page and loads again, and each
 * successful response appends its items and notifies that adapter. Item taps open the product
 * screen with the id at that grid position.
 */
package com.sky.skyqrkandroid.ui.wholesale.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.ui.wholesale.adapter.WholesaleCategoryGridProductAdapter;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchResultActivity;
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
 * 会场商品：全部批发商品，分页加载
 */
public class WholesaleVenueProductsActivity extends BaseActivity {
	@ViewInject(R.id.gv_activity_wholesale_venue_products)
	private MyGridView gv_products;
	@ViewInject(R.id.tv_activity_wholesale_venue_products_more)
	private TextView tv_more;
	private List<WholesaleProductEntity> productlist = new ArrayList<WholesaleProductEntity>();
	private WholesaleCategoryGridProductAdapter adapter;
	/**
	 * The page number sent by the next loadData, raised by one before each further request.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_wholesale_venue_products);
		setTitle("会场商品");
		adapter = new WholesaleCategoryGridProductAdapter(mContext, productlist);
		gv_products.setAdapter(adapter);
		gv_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(mContext, WholesaleProductActivity.class).putExtra("id", productlist.get(position).getProductId()));
			}
		});
		tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// page is raised before the request and is not lowered after an empty or failed
				// answer. If page 3 is the last, the tap that asks for page 4 shows the toast and
				// the next tap asks for page 5.
				page++;
				loadData();
			}
		});
		loadData();
	}

	private void loadData() {
		Map<String, String> map = new HashMap<String, String>();
		// The page number goes into both the body and the signed map so they match.
		map.put("page", "" + page);
		RequestParams param = new RequestParams("http://www.shop.example/newapi/pifa/wholesale_search_goods.php");
		param.addBodyParameter("page", "" + page);
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				L.e("error" + throwable.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.getInt("error_code") == 0) {
						JSONArray json = new JSONArray(obj.getString("result_data"));
						// An empty first page shows no toast; only later empty pages report that
						// the end was reached.
						if (json.length() == 0 && page > 1)
							showToast("已经是最后一页了");
						for (int i = 0; i < json.length(); i++) {
							JSONObject item = json.getJSONObject(i);
							WholesaleProductEntity pro = new WholesaleProductEntity();
							pro.setProductId(item.getString("product_id"));
							pro.setProductName(item.getString("name"));
							pro.setProductIcon(item.getString("image"));
							// Uses the same memberPrice rule as the home page's recommended goods.
							pro.setProductPrice(WholesaleSearchResultActivity.memberPrice(item));
							productlist.add(pro);
						}
						// Appending and notifying keeps earlier pages in the grid, with grid
						// positions aligned to productlist.
						adapter.notifyDataSetChanged();
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
