/*
 * Assembles the wholesale home page from one local source and three chains of network calls. The
 * health clock text and the service grid are filled synchronously in onCreateView. initRecommend
 * loads the first page of wholesale goods into the recommend grid. initVenueShop loads shops and
 * then starts one initShopProducts request per shop. Those per-shop callbacks append each shop's
 * products in place, drop shops that end up with none, and notify the shared shop adapter, so the
 * venue list changes as responses arrive. refreshPrice lets callers redraw both lists without
 * fetching again.
 */
package com.sky.skyqrkandroid.ui.wholesale.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.WholesaleProductEntity;
import com.sky.skyqrkandroid.model.WholesaleShopEntity;
import com.sky.skyqrkandroid.ui.wholesale.adapter.VenueShopRvAdapter;
import com.sky.skyqrkandroid.ui.wholesale.adapter.WholesaleRecommendAdapter;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleStoreActivity;
import com.sky.skyqrkandroid.utils.DBManager;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 批发首页：搜索、健康服务、健康时钟宜忌、推荐商品、会场店铺
 */
public class WholesaleHomeFragment extends BaseFragment implements View.OnClickListener {
	// 十二时辰（子时起）的宜与忌
	private static final int[] CLOCK_SUIT = {R.string.healthclock_zi_suit, R.string.healthclock_chou_suit, R.string.healthclock_yin_suit,
			R.string.healthclock_mao_suit, R.string.healthclock_chen_suit, R.string.healthclock_si_suit, R.string.healthclock_wu_suit,
			R.string.healthclock_wei_suit, R.string.healthclock_shen_suit, R.string.healthclock_you_suit, R.string.healthclock_xu_suit,
			R.string.healthclock_hai_suit};
	/**
	 * Parallel to CLOCK_SUIT. Both are indexed by hourIndex(), from 0 to 11, so the suit and avoid
	 * buttons show the matching pair for the same period.
	 */
	private static final int[] CLOCK_AVOID = {R.string.healthclock_zi_avoid, R.string.healthclock_chou_avoid, R.string.healthclock_yin_avoid,
			R.string.healthclock_mao_avoid, R.string.healthclock_chen_avoid, R.string.healthclock_si_avoid, R.string.healthclock_wu_avoid,
			R.string.healthclock_wei_avoid, R.string.healthclock_shen_avoid, R.string.healthclock_you_avoid, R.string.healthclock_xu_avoid,
			R.string.healthclock_hai_avoid};
	private TextView tv_clock;
	private MyGridView gv_recommend;
	private RecyclerView rv_venue_shop;
	/**
	 * Both lists are appended to by callbacks. The adapters and the recommend click listener read
	 * them by position.
	 */
	private List<WholesaleProductEntity> recommendlist = new ArrayList<WholesaleProductEntity>();
	private ArrayList<WholesaleShopEntity> shoplist = new ArrayList<WholesaleShopEntity>();
	private WholesaleRecommendAdapter recommendAdapter;
	private VenueShopRvAdapter shopAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wholesale_home, container, false);
		((LinearLayout) view.findViewById(R.id.lay_fragment_wholesale_home_search)).setOnClickListener(this);
		((Button) view.findViewById(R.id.btn_fragment_wholesale_home_suit)).setOnClickListener(this);
		((Button) view.findViewById(R.id.btn_fragment_wholesale_home_avoid)).setOnClickListener(this);
		tv_clock = (TextView) view.findViewById(R.id.tv_fragment_wholesale_home_clock);
		// The suit text is the default; the avoid button switches to the other array.
		tv_clock.setText(CLOCK_SUIT[hourIndex()]);
		MyGridView gv_service = (MyGridView) view.findViewById(R.id.gv_fragment_wholesale_home_service);
		// SimpleAdapter maps the img and name keys of each row from the local database to the
		// item's image and text views.
		gv_service.setAdapter(new SimpleAdapter(mContext, new DBManager(mContext).findWholesaleHomeHealthService(),
				R.layout.gridview_fragment_wholesale_home_service_item, new String[]{"img", "name"},
				new int[]{R.id.iv_gridview_fragment_wholesale_home_service_item, R.id.tv_gridview_fragment_wholesale_home_service_item}));
		gv_recommend = (MyGridView) view.findViewById(R.id.gv_fragment_wholesale_home_recommend);
		gv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(mContext, WholesaleProductActivity.class).putExtra("id", recommendlist.get(position).getProductId()));
			}
		});
		rv_venue_shop = (RecyclerView) view.findViewById(R.id.rv_fragment_wholesale_home_venue_shop);
		rv_venue_shop.setLayoutManager(new LinearLayoutManager(mContext));
		// Nested scrolling is turned off so the shop list moves with the page that contains it
		// instead of scrolling on its own.
		rv_venue_shop.setNestedScrollingEnabled(false);
		// The lists are fields, so a recreated view would still hold the previous rows. Clearing
		// them first keeps the new responses from duplicating entries.
		recommendlist.clear();
		shoplist.clear();
		initRecommend();
		initVenueShop();
		return view;
	}

	/** 当前时辰（北京时间，同首页）：子时为23点至1点 */
	private int hourIndex() {
		// Hours are shifted by one and halved so each two-hour period starts on an odd hour. 23
		// gives 24/2=12, and %12 turns that into 0. Hour 0 gives 0, hours 1 and 2 give 1, and 22
		// gives 11.
		return (Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
	}

	/** 登录或退出后刷新价格（会员可见） */
	public void refreshPrice() {
		// The adapters exist only after their first response arrives, so an earlier call does
		// nothing. It only redraws with the prices already held; no request is sent.
		if (recommendAdapter != null)
			recommendAdapter.notifyDataSetChanged();
		if (shopAdapter != null)
			shopAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_fragment_wholesale_home_search:
				startActivity(new Intent(mContext, WholesaleSearchActivity.class));
				break;
			case R.id.btn_fragment_wholesale_home_suit:
				// The index is recomputed on each tap, so the text follows the current period
				// rather than the one at creation.
				tv_clock.setText(CLOCK_SUIT[hourIndex()]);
				break;
			case R.id.btn_fragment_wholesale_home_avoid:
				tv_clock.setText(CLOCK_AVOID[hourIndex()]);
				break;
		}
	}

	/** 推荐商品：批发商品第一页 */
	private void initRecommend() {
		Map<String, String> map = new HashMap<String, String>();
		// Page 1 of the same signed search that the venue products screen pages through.
		map.put("page", "1");
		RequestParams param = new RequestParams("http://www.shop.example/newapi/pifa/wholesale_search_goods.php");
		param.addBodyParameter("page", "1");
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
						for (int i = 0; i < json.length(); i++) {
							JSONObject item = json.getJSONObject(i);
							WholesaleProductEntity pro = new WholesaleProductEntity();
							pro.setProductId(item.getString("product_id"));
							pro.setProductName(item.getString("name"));
							pro.setProductIcon(item.getString("image"));
							// The price comes from memberPrice of the search results screen, so
							// recommended goods follow the same price rule as search results.
							pro.setProductPrice(WholesaleSearchResultActivity.memberPrice(item));
							recommendlist.add(pro);
						}
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The adapter is set even after an error response or a parse failure; the grid
				// then shows whatever was parsed.
				recommendAdapter = new WholesaleRecommendAdapter(mContext, recommendlist);
				gv_recommend.setAdapter(recommendAdapter);
			}
		});
	}

	/** 会场店铺：店铺及其批发商品 */
	private void initVenueShop() {
		Map<String, String> map = new HashMap<String, String>();
		// The empty keyword is signed and posted like any other value.
		map.put("keyword", "");
		map.put("page", "1");
		RequestParams param = new RequestParams("http://www.store-service.example/newapi/search_store.php");
		param.addBodyParameter("keyword", "");
		param.addBodyParameter("page", "1");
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
						for (int i = 0; i < json.length(); i++) {
							JSONObject item = json.getJSONObject(i);
							WholesaleShopEntity shop = new WholesaleShopEntity();
							shop.setShopId(item.getString("store_id"));
							shop.setShopName(item.getString("name"));
							// Each shop starts with an empty product list, which its own
							// initShopProducts call fills later.
							shop.setProductList(new ArrayList<WholesaleProductEntity>());
							shoplist.add(shop);
							// One request per shop, all in flight at once, so their callbacks can
							// arrive in any order.
							initShopProducts(shop);
						}
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The per-shop callbacks call shopAdapter.notifyDataSetChanged. xUtils delivers
				// callbacks on the main thread, so none of them runs before this assignment.
				shopAdapter = new VenueShopRvAdapter(mContext, shoplist);
				rv_venue_shop.setAdapter(shopAdapter);
			}
		});
	}

	/** 店铺的批发商品（会员价，同推荐商品）；没有批发商品的店铺不列在会场 */
	private void initShopProducts(final WholesaleShopEntity shop) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("store_id", shop.getShopId());
		map.put("page", "1");
		map.put("is_wholesale_buy", "1");
		RequestParams param = new RequestParams("http://www.shop-api.example/newapi/get_store_pro.php");
		// Every map entry becomes a body parameter and the same map is signed, so the posted and
		// signed values match.
		for (Map.Entry<String, String> e : map.entrySet())
			param.addBodyParameter(e.getKey(), e.getValue());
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
						// readProducts appends the all_product entries into the list that the shop
						// row already shows.
						shop.getProductList().addAll(WholesaleStoreActivity.readProducts(obj));
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A shop is removed when its list is still empty after an error response, a parse
				// failure or an answer with no products. A network error goes to onError instead
				// and leaves the shop listed with no products.
				if (shop.getProductList().isEmpty())
					shoplist.remove(shop);
				shopAdapter.notifyDataSetChanged();
			}
		});
	}
}
