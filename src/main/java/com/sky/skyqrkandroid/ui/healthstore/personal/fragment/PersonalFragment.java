/*
 * Shows the user's personal page. On every resume it rebinds the views and checks the user held by
 * the application. If that user has a non-zero id, it shows the avatar and name, posts two signed
 * requests for fund figures and order counts, and fills the static management and settings lists.
 * Otherwise it shows a login prompt and blanks any fund and order values already shown. The fund
 * and order grids get their adapters only inside the request success callbacks. Taps on the
 * header, rows and grids start other screens, often passing an "index" extra.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.AboutActivity;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.app.FeedBackActivity;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthcenter.HealthActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AttentionActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.BrowseActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.CollectActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.PersonalInformationActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.SettingActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.order.OrderActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.CircleImageView;
import com.sky.skyqrkandroid.view.MyGridView;
import com.sky.skyqrkandroid.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonalFragment extends BaseFragment {
	private View view;
	private RelativeLayout rel_order_product;
	private TextView tv_username;
	private CircleImageView img_userhead;
	private MyGridView gridview_fund, gridview_shop, gridview_collect;
	private MyListView listview_manager,listview_settings;
	/**
	 * 资金管理数据
	 */
	private SimpleAdapter adapters_fund,adapters_manager,adapters_settings;
	/**
	 * Reads list_shop through the field on every call, so it always shows whichever list is
	 * currently assigned there.
	 */
	private ProductOrderAdapter adapters_product;
	private List<Map<String, String>> list_fund, list_shop;
	private List<Map<String, Object>> list_manager, list_settings;
	private String[] fund_value = { "\uffe51200.0", "\uffe51200.0", "15", "360" };
	/**
	 * Index i must match the i-th value built in initFundData's success callback: capital,
	 * all_account, coupon, point.
	 */
	private String[] fund_title = { "平台资金", "各店铺总资金", "优惠券", "积分" };
	/**
	 * 商品订单数据
	 */
	private int[] shop_img = { R.drawable.icon_shop_payment,
			R.drawable.icon_shop_sendout, R.drawable.icon_shop_receive,
			R.drawable.icon_shop_evaluate };
	/**
	 * Parallel to shop_img and to the counts daifukuan, daifahuo, daishouhuo, daipingjia. A tap at
	 * position p maps to an OrderActivity index of p+2.
	 */
	private String[] shop_title = { "待付款", "待发货", "待收货", "待评价" };
	/**
	 * 我的管理数据
	 */
	private int[] manager_img = { R.drawable.icon_collect_shop,
			R.drawable.icon_collect_store, R.drawable.icon_manager_browsehiestory,
			R.drawable.icon_manager_health, R.drawable.icon_manager_receiveaddress };
	/**
	 * initManagerData indexes manager_img by position in this array, so both arrays must stay the
	 * same length.
	 */
	private String[] manager_title = { "商品收藏", "店铺收藏", "浏览记录", "我的健康", "收货地址管理" };
	/**
	 * Paired by index with settings_title; initSettingsData reads settings_img once per title, so
	 * neither array may be shorter.
	 */
	private int[] settings_img = { R.drawable.icon_settings_feedback,R.drawable.icon_manager_health,R.drawable.icon_settings_setting, };
	private String[] settings_title = { "帮助反馈", "关于我们","设置" };
	/**
	 * listview_manager_click gates its rows behind login, but the grid rows shown from these
	 * titles are routed by position in gridview_collect_click without a login check.
	 */
	private String[] collect_title = { "商品收藏", "店铺收藏", "关注用户", "关注店铺" };
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the root is kept so initView can look up child views on each
		// resume.
		view = inflater.inflate(R.layout.fragment_personal, container, false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// initView must run first, because initData writes the username, avatar and adapters into
		// the views it finds.
		initView();
		initData();
	}

	/**
	 * Each call starts from fresh empty manager and settings lists, and the fund and order lists
	 * are replaced when their requests answer, so rows from an earlier resume are never appended
	 * to twice. The user counts as logged in only when present and with a non-zero id.
	 */
	private void initData() {
		if (list_fund == null) list_fund = new ArrayList<Map<String, String>>();
		list_manager = new ArrayList<Map<String, Object>>();
		list_settings = new ArrayList<Map<String,Object>>();
		if (list_shop == null) list_shop = new ArrayList<Map<String, String>>();
		// A null user and a user with id 0 both fall into the logged-out branch below.
		UserInfo user = application.getUser_2();
		if(user != null && user.getUserId() != 0){
			// Loads the avatar from the user's image address into the circular view, using the
			// application's shared image options.
			x.image().bind(img_userhead, user.getUserHeadimg(),
					application.imageOptions);
			tv_username.setText(user.getUserTrueName());
			initFundData();
			initOrderProductData();
			initManagerData();
			initSettingsData();
		}else{
			tv_username.setText("登录/注册");
			img_userhead.setImageResource(R.drawable.userinfo_head_bar);
			cleanData();
		}
	}

	/**
	 * Blanks values in place, so list sizes stay the same and the adapters still hold the same map
	 * objects. SimpleAdapter keeps the list it was given, so cleared fund rows show empty text.
	 * The order grid hides its count badge when the count is empty. Before any successful load
	 * both lists are empty and nothing changes.
	 */
	private void cleanData() {
		new Thread(new Runnable() {
			public void run() {
				// 账户资金，优惠券，积分
				for(int i =0;i<list_fund.size();i++){
					list_fund.get(i).put("value", "");
				}
				for(int i =0;i<list_shop.size();i++){
					list_shop.get(i).put("count", "");
				}
				// Adapter notifications must run on the UI thread, so the loop's result is handed
				// back there.
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						// adapters are only created after a successful load
						if (adapters_fund != null) {
							adapters_fund.notifyDataSetChanged();
						}
						if (adapters_product != null) {
							adapters_product.notifyDataSetChanged();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Posts the user's id and token with a sign_key computed from a map holding the same two
	 * values. The grid is filled only once the response arrives.
	 */
	private void initFundData() {
		final Map<String, String> map = new HashMap<String, String>();
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		RequestParams param = new RequestParams("https://api.example/newapi/user_funds.php");
		param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
		param.addBodyParameter("token", application.getUser_2().getToken());
		// The signature input must hold exactly the uid and token values sent in the body, or the
		// two no longer agree.
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// Network failures are only logged. list_fund and the grid keep what they showed
				// before.
				L.e("initFundData() error:" + arg0.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				String capital, all_account, coupon, point;
				List<String> capitalCountlist = new ArrayList<String>();
				try {
					JSONObject obj = new JSONObject(result);
					// A non-zero error_code shows the server's error_msg and leaves
					// capitalCountlist empty, so every value below becomes "".
					if (obj.getInt("error_code") == 0) {
						String data = obj.getString("return_data");
						JSONObject json = new JSONObject(data);
						capital = json.getString("capital");
						all_account = json.getString("all_account");
						coupon = json.getString("coupon");
						point = json.getString("point");
						capitalCountlist.add(capital);
						capitalCountlist.add(all_account);
						capitalCountlist.add(coupon);
						capitalCountlist.add(point);
					} else {
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Example: return_data
				// {"capital":"10.5","all_account":"20","coupon":"3","point":"40"} gives the rows
				// 平台资金=10.5, 各店铺总资金=20, 优惠券=3, 积分=40. On any failure each title is still shown,
				// with an empty value.
				list_fund = new ArrayList<Map<String, String>>();
				for (int i = 0; i < fund_title.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("title", fund_title[i]);
					map.put("value", i < capitalCountlist.size() ? capitalCountlist.get(i) : "");
					list_fund.add(map);
				}
				// A new adapter is built on each success, bound to the freshly built list_fund.
				// This is the list cleanData later blanks in place.
				adapters_fund = new SimpleAdapter(
						getActivity(),
						list_fund,
						R.layout.gridview_fragment_personal_fund_item,
						new String[] { "title", "value" },
						new int[] {
								R.id.tv_gridview_fragment_personal_fund_item_title,
								R.id.tv_gridview_fragment_personal_fund_item_value });
				gridview_fund.setAdapter(adapters_fund);
			}
		});
	}
	/**
	 * Appends to list_manager, which initData has just replaced with an empty list. Without that
	 * reset, each resume would add five more rows. The collect grid shows only the plain titles
	 * from collect_title.
	 */
	private void initManagerData() {
		for (int i = 0; i < manager_title.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", manager_img[i]);
			map.put("title", manager_title[i]);
			list_manager.add(map);
		}
		adapters_manager = new SimpleAdapter(getActivity(), list_manager,
				R.layout.listview_fragment_personal_manager, new String[] { "img",
						"title" }, new int[] {
						R.id.img_listview_fragment_personal_manager_icon,
						R.id.tv_listview_fragment_personal_manager_title });
		listview_manager.setAdapter(adapters_manager);
		gridview_collect.setAdapter(new ArrayAdapter<String>(mContext, R.layout.gridview_fragment_personal_collect_item, collect_title));
	}
	/**
	 * Like initManagerData, it relies on initData resetting list_settings before each call. The
	 * settings list reuses the manager row layout.
	 */
	private void initSettingsData() {
		for (int i = 0; i < settings_title.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", settings_img[i]);
			map.put("title", settings_title[i]);
			list_settings.add(map);
		}
		adapters_settings = new SimpleAdapter(getActivity(), list_settings,
				R.layout.listview_fragment_personal_manager, new String[] { "img",
						"title" }, new int[] {
						R.id.img_listview_fragment_personal_manager_icon,
						R.id.tv_listview_fragment_personal_manager_title });
		listview_settings.setAdapter(adapters_settings);
	}
	/**
	 * Uses the same uid, token and sign_key scheme as initFundData, but reads the counts from
	 * "order_num" instead of "return_data".
	 */
	private void initOrderProductData() {
		final Map<String, String> map = new HashMap<String, String>();
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		RequestParams param = new RequestParams("https://api.example/newapi/get_order_num.php");
		param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// Failures are only logged. The order grid keeps its previous adapter and counts.
				L.e("initOrderProductData() error:" + arg0.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				String daifukuan, daifahuo, daishouhuo, daipingjia;
				List<String> countlist = new ArrayList<String>();
				try {
					JSONObject obj = new JSONObject(result);
					int code = obj.getInt("error_code");
					if (code == 0) {
						String data = obj.getString("order_num");
						JSONObject json = new JSONObject(data);
						daifukuan = json.getString("daifukuan");
						daifahuo = json.getString("daifahuo");
						daishouhuo = json.getString("daishouhuo");
						daipingjia = json.getString("daipingjia");
						countlist.add(daifukuan);
						countlist.add(daifahuo);
						countlist.add(daishouhuo);
						countlist.add(daipingjia);
						// Only the first shop_title.length (four) entries are read by the loop
						// below.
						countlist.add("0");
					} else {
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Example: order_num
				// {"daifukuan":"2","daifahuo":"0","daishouhuo":"1","daipingjia":"5"} gives counts
				// 2, 0, 1, 5 on the four titles in order. On an error code or a parse failure
				// every count is "", so each badge is hidden.
				list_shop = new ArrayList<Map<String, String>>();
				for (int i = 0; i < shop_title.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					// The drawable id is stored as text because the row maps hold only strings;
					// getView parses it back.
					map.put("img", ""+shop_img[i]);
					map.put("title", shop_title[i]);
					map.put("count", i < countlist.size() ? countlist.get(i) : "");
					list_shop.add(map);
				}
				adapters_product = new ProductOrderAdapter();
				gridview_shop.setAdapter(adapters_product);
			}
		});
	}

	/**
	 * Runs on every resume, finding the views again and re-attaching the same listener objects.
	 * gridview_collect must be found here before initManagerData sets its adapter.
	 */
	private void initView() {
		tv_username = (TextView) view
				.findViewById(R.id.tv_fragment_personal_username);
		img_userhead = (CircleImageView) view
				.findViewById(R.id.img_fragment_personal_userhead);
		gridview_fund = (MyGridView) view
				.findViewById(R.id.gridview_fragment_personal_order_fund);
		gridview_shop = (MyGridView) view
				.findViewById(R.id.gridview_fragment_personal_order_product);
		listview_manager = (MyListView) view
				.findViewById(R.id.listview_fragment_personal_manager);
		listview_settings = (MyListView) view.findViewById(R.id.listview_fragment_personal_settings);
		rel_order_product = (RelativeLayout) view
				.findViewById(R.id.rel_fragment_personal_order_product);
		img_userhead.setOnClickListener(editInfo_click);
		listview_settings.setOnItemClickListener(listview_settings_click);
		gridview_shop.setOnItemClickListener(gridview_shop_click);
		rel_order_product.setOnClickListener(click);
		listview_manager.setOnItemClickListener(listview_manager_click);
		gridview_collect = (MyGridView) view.findViewById(R.id.gridview_fragment_personal_collect);
		gridview_collect.setOnItemClickListener(gridview_collect_click);
	}

	/**
	 * Checks the id at tap time: a positive id opens the profile editor, and anything else opens
	 * login.
	 */
	View.OnClickListener editInfo_click = new View.OnClickListener() {
		public void onClick(View v) {
			if (application.getUser_2().getUserId() > 0) {
				startActivity(new Intent(mContext,
						PersonalInformationActivity.class));
			} else {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
		}
	};

	View.OnClickListener click = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// The order summary row opens OrderActivity at index 1.
			case R.id.rel_fragment_personal_order_product:
				startActivity(new Intent(mContext, OrderActivity.class)
						.putExtra("index", 1));
				break;
			default:
				break;
			}
		}
	};

	AdapterView.OnItemClickListener gridview_shop_click = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each grid position p opens OrderActivity at index p+2. For example, 待收货 at position
			// 2 opens index 4.
			switch (position) {
			case 0:// 待付款
				startActivity(new Intent(mContext, OrderActivity.class)
						.putExtra("index", 2));
				break;
			case 1:// 待发货
				startActivity(new Intent(mContext, OrderActivity.class)
						.putExtra("index", 3));
				break;
			case 2:// 待收货
				startActivity(new Intent(mContext, OrderActivity.class)
						.putExtra("index", 4));
				break;
			case 3:// 待评价
				startActivity(new Intent(mContext, OrderActivity.class)
						.putExtra("index", 5));
				break;
			default:
				break;
			}
			
		}
	};
	AdapterView.OnItemClickListener gridview_collect_click = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions 0 and 1 open CollectActivity at index 0 or 1. Positions 2 and 3 open
			// AttentionActivity at index 0 or 1.
			switch (position) {
			case 0:// 商品收藏
				startActivity(new Intent(mContext, CollectActivity.class)
				.putExtra("index", 0));
				break;
			case 1:// 店铺收藏
				startActivity(new Intent(mContext, CollectActivity.class)
				.putExtra("index", 1));
				break;
			case 2:// 关注用户
				startActivity(new Intent(mContext, AttentionActivity.class)
				.putExtra("index", 0));
				break;
			case 3:// 关注店铺
				startActivity(new Intent(mContext, AttentionActivity.class)
				.putExtra("index", 1));
				break;
			case 4:// 店铺
				startActivity(new Intent(mContext, StoreActivity.class));
				break;
			default:
				break;
			}
			
		}
	};
	AdapterView.OnItemClickListener listview_settings_click = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions outside 0 to 2 fall through the switch and open nothing. Only the settings
			// screen is started for a result, with request code 0.
			switch (position) {
			case 0:// 帮助反馈
				startActivity(new Intent(getActivity(), FeedBackActivity.class));
				break;
			case 1:// 关于我们
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
			case 2:// 设置
				startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0);
				break;
			}
			
		}
	};
	
	AdapterView.OnItemClickListener listview_manager_click = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A user with id 0 is sent to login with request code 5 and no row is opened.
			// Otherwise position p opens the screen listed at manager_title[p].
			UserInfo user = application.getUser_2();
			if(user.getUserId() == 0){
				startActivityForResult(new Intent(mContext, LoginActivity.class), 5);
			}else{
				switch (position) {
				case 0:// 商品收藏
					startActivity(new Intent(mContext, CollectActivity.class)
					.putExtra("index", 0));
					break;
				case 1:// 店铺收藏
					startActivity(new Intent(mContext, CollectActivity.class)
					.putExtra("index", 1));
					break;
				case 2:// 浏览记录
					startActivity(new Intent(mContext, BrowseActivity.class));
					break;
				case 3:// 我的健康
					startActivity(new Intent(mContext, HealthActivity.class));
					break;
				case 4:// 收货地址管理
					startActivity(new Intent(mContext, AddressActivity.class));
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Draws the order-count grid from list_shop, showing each row's icon and title plus a count
	 * badge.
	 */
	private class ProductOrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_shop.size();
		}

		@Override
		public Object getItem(int position) {
			return list_shop.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the holder pattern: a new row is inflated only when no recycled view is given,
			// and its child views are cached in the tag.
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.gridview_fragment_personal_item, parent, false);
				vh.iv_icon = (ImageView) convertView
						.findViewById(R.id.iv_gridview_fragment_personal_item_icon);
				vh.tv_title = (TextView) convertView
						.findViewById(R.id.tv_gridview_fragment_personal_item_title);
				vh.tv_count = (TextView) convertView
						.findViewById(R.id.tv_gridview_fragment_personal_item_count);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			Map<String, String> map = list_shop.get(position);
			// An empty count hides the badge. This covers rows blanked by cleanData and loads that
			// failed or returned an error.
			if(map.get("count").length() > 0){
				vh.tv_count.setVisibility(View.VISIBLE);
				vh.tv_count.setText(map.get("count"));
			}else{
				vh.tv_count.setVisibility(View.GONE);
			}
			// Turns the stored string back into the drawable id saved by initOrderProductData.
			vh.iv_icon.setBackgroundResource(Integer.parseInt(map.get("img")));
			vh.tv_title.setText(map.get("title"));
			return convertView;
		}

		/**
		 * Holds the three child views of one grid cell so that getView finds them only once per
		 * inflated row.
		 */
		class ViewHolder {
			ImageView iv_icon;
			TextView tv_title, tv_count;
		}
	}
}
