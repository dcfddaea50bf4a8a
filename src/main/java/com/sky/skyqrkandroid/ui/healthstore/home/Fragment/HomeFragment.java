/*
 * Builds the home screen in onCreateView: it clears the three backing lists, wires the views and
 * adapters, then fires asynchronous xUtils POST requests that fill those lists and notify the
 * adapters. Category loading runs in two stages. initTypeData adds a title and an empty product
 * list for each top-level category, and initTypeProducts later fills that same list object for
 * each sub-category, so rows appear first and their products arrive afterwards. Each request
 * carries a sign_key computed by Utils.getSignKey from a map holding the same parameters as the
 * body. The health-clock buttons show advice for a two-hour period derived from the current hour.
 */
package com.sky.skyqrkandroid.ui.healthstore.home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.NearStoreAdapter;
import com.sky.skyqrkandroid.adapter.TypeProductRvAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.ui.healthcenter.HealthActivity;
import com.sky.skyqrkandroid.ui.healthcenter.clock.ClockActivity;
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.NearAllStoreActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.StoreFragmnet;
import com.sky.skyqrkandroid.utils.DBManager;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyGridView;
import com.sky.skyqrkandroid.view.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页: search bar, health services, the health clock's 宜/忌 for the current period, products by
 * category, and the nearby stores.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	/** 各时辰（子时起）的宜与忌 */
	private static final int[] SUIT = {R.string.healthclock_zi_suit, R.string.healthclock_chou_suit,
			R.string.healthclock_yin_suit, R.string.healthclock_mao_suit, R.string.healthclock_chen_suit,
			R.string.healthclock_si_suit, R.string.healthclock_wu_suit, R.string.healthclock_wei_suit,
			R.string.healthclock_shen_suit, R.string.healthclock_you_suit, R.string.healthclock_xu_suit,
			R.string.healthclock_hai_suit};
	/**
	 * Indexed the same way as SUIT. Both arrays must keep twelve entries in the same period order,
	 * because initView reads both with one index.
	 */
	private static final int[] AVOID = {R.string.healthclock_zi_avoid, R.string.healthclock_chou_avoid,
			R.string.healthclock_yin_avoid, R.string.healthclock_mao_avoid, R.string.healthclock_chen_avoid,
			R.string.healthclock_si_avoid, R.string.healthclock_wu_avoid, R.string.healthclock_wei_avoid,
			R.string.healthclock_shen_avoid, R.string.healthclock_you_avoid, R.string.healthclock_xu_avoid,
			R.string.healthclock_hai_avoid};

	private View view;
	/**
	 * Parallel to typeproducts: entry i names the row whose products are typeproducts entry i.
	 * Both lists are handed to TypeProductRvAdapter by reference, so appending here and then
	 * calling notifyDataSetChanged updates the rows.
	 */
	private List<String> typetitles = new ArrayList<>();
	private List<List<ProductEntity>> typeproducts = new ArrayList<>();
	private TypeProductRvAdapter typeadapter;
	/**
	 * Shared by reference with storeadapter and filled only by initStoreData's callback.
	 */
	private List<ShopEntity> storelist = new ArrayList<>();
	private NearStoreAdapter storeadapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home, container, false);
		// A fragment's fields outlive its view, so onCreateView can run again with these lists
		// still full; clearing them stops the reloads from appending duplicate rows.
		typetitles.clear();
		typeproducts.clear();
		storelist.clear();
		// initView must run first, because it creates typeadapter and storeadapter, which the
		// request callbacks dereference.
		initView();
		initTypeData();
		initStoreData();
		return view;
	}

	private void initView() {
		view.findViewById(R.id.lay_fragment_home_search).setOnClickListener(this);
		view.findViewById(R.id.tv_fragment_home_store_all).setOnClickListener(this);
		Button suit = (Button) view.findViewById(R.id.btn_fragment_home_suit);
		Button avoid = (Button) view.findViewById(R.id.btn_fragment_home_avoid);
		suit.setOnClickListener(this);
		avoid.setOnClickListener(this);
		// 当前时辰，与ClockActivity相同：按东八区，23点起为子时
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		// Periods are two hours long and begin at 23:00. Hour 23 gives 24/2=12, and %12 makes it 0
		// (子); hour 0 gives 1/2=0 (子); hour 1 gives 1 (丑); hour 13 gives 14/2=7 (未). The %12
		// changes only the hour-23 case.
		int period = (calendar.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
		suit.setText("宜  " + getString(SUIT[period]));
		avoid.setText("忌  " + getString(AVOID[period]));

		MyGridView gridview = (MyGridView) view.findViewById(R.id.gridview_fragment_home_service);
		// The maps returned by DBManager supply the "img" and "name" values, and the from and to
		// arrays pair each key with the view id at the same index.
		gridview.setAdapter(new SimpleAdapter(mContext, new DBManager(mContext).findHomeHealthService(),
				R.layout.gridview_activity_health_item, new String[]{"img", "name"},
				new int[]{R.id.img_gridview_home_item_img, R.id.tv_gridview_home_item_name}));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Only the fourth tile reacts and other taps do nothing, so the tile order
				// returned by findHomeHealthService decides which service opens HealthActivity.
				if (position == 3) {//健康系统
					startActivity(new Intent(mContext, HealthActivity.class));
				}
			}
		});

		RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_fragment_home_type_product);
		rv.setLayoutManager(new LinearLayoutManager(mContext));
		// Lets the enclosing layout do the scrolling instead of the RecyclerView.
		rv.setNestedScrollingEnabled(false);
		typeadapter = new TypeProductRvAdapter(mContext, typetitles, typeproducts);
		rv.setAdapter(typeadapter);

		storeadapter = new NearStoreAdapter(mContext, storelist, 0);
		((MyListView) view.findViewById(R.id.listview_fragment_home_store)).setAdapter(storeadapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lay_fragment_home_search) {
			startActivity(new Intent(mContext, SearchActivity.class));
		} else if (v.getId() == R.id.tv_fragment_home_store_all) {
			startActivity(new Intent(mContext, NearAllStoreActivity.class));
		} else {//宜、忌
			// The else branch serves both the suit and the avoid button; any other view registered
			// with this listener would also open ClockActivity.
			startActivity(new Intent(mContext, ClockActivity.class));
		}
	}

	/**
	 * One row per top-level category (the adapter colours at most 9), filled with the products of
	 * its sub-categories.
	 */
	private void initTypeData() {
		// The map repeats the body parameters except sign_key so that getSignKey signs exactly
		// what is sent; any new body parameter must also be put into the map.
		Map<String, String> map = new HashMap<>();
		map.put("has_sublevel", "1");
		RequestParams params = new RequestParams("http://www.shop.example/newapi/get_category.php");
		params.addBodyParameter("has_sublevel", "1");
		params.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.getInt("error_code") == 0) {
						JSONArray category = obj.getJSONArray("category_list");
						// Caps the rows at 9: if the response lists 12 categories, only indexes 0
						// to 8 become rows.
						for (int i = 0; i < category.length() && i < 9; i++) {
							// The list joins typeproducts before any product exists, and
							// initTypeProducts appends into this same object later. Row order
							// therefore follows category order, even though product responses can
							// arrive in any order.
							List<ProductEntity> products = new ArrayList<>();
							typetitles.add(category.getJSONObject(i).getString("cat_name"));
							typeproducts.add(products);
							JSONArray list = category.getJSONObject(i).getJSONArray("list");
							for (int j = 0; j < list.length(); j++) {
								// One request per sub-category, each adding up to 6 products. A
								// category with 3 sub-categories can end up with up to 18
								// products, ordered by response arrival.
								initTypeProducts(list.getJSONObject(j).getString("id"), products);
							}
						}
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even after an error code or a JSONException, so titles added before a
				// mid-loop parse failure stay on screen.
				typeadapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				L.e("initTypeData error" + throwable.getMessage());
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Appends into the row list created by initTypeData; that list is already part of
	 * typeproducts, so no index bookkeeping is needed.
	 */
	private void initTypeProducts(String catid, final List<ProductEntity> products) {
		Map<String, String> map = new HashMap<>();
		map.put("cat_id", catid);
		map.put("page", "1");
		// Asks for the first page with at most six products per sub-category.
		map.put("limit", "6");
		RequestParams params = new RequestParams("http://www.shop.example/newapi/get_category_product_list.php");
		params.addBodyParameter("cat_id", catid);
		params.addBodyParameter("page", "1");
		params.addBodyParameter("limit", "6");
		params.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// A non-zero error_code is ignored silently, so that sub-category adds no
					// products.
					if (obj.getInt("error_code") == 0) {
						JSONArray list = obj.getJSONArray("list");
						for (int i = 0; i < list.length(); i++) {
							ProductEntity pro = new ProductEntity();
							pro.setProductId(list.getJSONObject(i).getString("product_id"));
							pro.setProductName(list.getJSONObject(i).getString("name"));
							pro.setProductPrice(list.getJSONObject(i).getString("price"));
							// The response gives an image path that becomes the full icon URL once
							// the upload base is prefixed.
							pro.setProductIcon("http://www.shop.example/upload/" + list.getJSONObject(i).getString("image"));
							products.add(pro);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Each sub-category response triggers a full adapter refresh.
				typeadapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				L.e("initTypeProducts error" + throwable.getMessage());
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/** 附近店铺：第一页，全部见NearAllStoreActivity */
	private void initStoreData() {
		// Coordinates come as strings from the application's CityInfo and go unchanged into both
		// the signature map and the body.
		String lo = application.getCityInfo().getLongitude();
		String la = application.getCityInfo().getLatitude();
		Map<String, String> map = new HashMap<>();
		map.put("is_product", "1");
		map.put("long", lo);
		map.put("lat", la);
		map.put("page", "1");
		// This endpoint sits on a different host from the category endpoints above.
		RequestParams params = new RequestParams("http://www.shop-api.example/newapi/near_store_product.php");
		params.addBodyParameter("long", lo);
		params.addBodyParameter("lat", la);
		params.addBodyParameter("is_product", "1");
		params.addBodyParameter("page", "1");
		params.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.getInt("error_code") == 0) {
						// Parsing of the store array is delegated to StoreFragmnet.readStores, so
						// both screens read the same response shape.
						storelist.addAll(StoreFragmnet.readStores(obj));
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Notifies even when no stores were added, so the list reflects whatever storelist
				// holds.
				storeadapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				// A failed request is only logged, and storelist stays empty.
				L.e("initStoreData error" + throwable.getMessage());
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
