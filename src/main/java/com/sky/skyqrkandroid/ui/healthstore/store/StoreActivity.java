/*
 * Shows one store's page. Header data (name, logo, follower, product and project counts, and
 * whether the user has collected the store) comes from get_storeinfo, and a content area switches
 * between three fragments. store_id comes from the launching Intent and goes into the info
 * request, the collect request and each fragment's arguments. selectFragment hides all created
 * fragments and resets the tab colors, then highlights one tab and either adds its fragment on
 * first use or shows it again. collect sends a collect request and, on success, flips the local
 * collected state, the icon and the follower count.
 */
package com.sky.skyqrkandroid.ui.healthstore.store;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.StoreAllProductFragment;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.StoreAllProjectFragment;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.StoreHomeFragment;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StoreActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.iv_activity_store_storelogo)
	private ImageView iv_storelogo;
	@ViewInject(R.id.lay_activity_store_collect)
	private LinearLayout lay_collect;
	@ViewInject(R.id.lay_activity_store_home)
	private LinearLayout lay_home;
	@ViewInject(R.id.lay_activity_store_allproduct)
	private LinearLayout lay_allproduct;
	@ViewInject(R.id.lay_activity_store_allproject)
	private LinearLayout lay_allproject;
	@ViewInject(R.id.lay_activity_store_search)
	private LinearLayout lay_search;
	@ViewInject(R.id.tv_activity_store_storename)
	private TextView tv_storename;
	@ViewInject(R.id.tv_activity_store_followed_num)
	private TextView tv_followed_num;
	@ViewInject(R.id.tv_activity_store_allproduct_num)
	private TextView tv_allproduct_num;
	@ViewInject(R.id.tv_activity_store_allproject_num)
	private TextView tv_allproject_num;
	@ViewInject(R.id.tv_activity_store_allproduct)
	private TextView tv_allproduct;
	@ViewInject(R.id.tv_activity_store_allproject)
	private TextView tv_allproject;
	@ViewInject(R.id.tv_activity_store_storedetails)
	private TextView tv_storedetails;
	@ViewInject(R.id.tv_activity_store_bottom_allproduct)
	private TextView tv_bottom_allproduct;
	@ViewInject(R.id.tv_activity_store_bottom_allproject)
	private TextView tv_bottom_allproject;
	@ViewInject(R.id.tv_activity_store_collect)
	private TextView tv_collect;
	@ViewInject(R.id.tv_activity_store_home)
	private TextView tv_home;
	@ViewInject(R.id.iv_activity_store_collect)
	private ImageView iv_collect;
	@ViewInject(R.id.iv_activity_store_home)
	private ImageView iv_home;
	private StoreHomeFragment storehome;
	private StoreAllProductFragment storeproduct;
	private StoreAllProjectFragment storeproject;
	private String store_id;
	private FragmentManager manager;
	/**
	 * 0 means the user has not collected the store, and any other value means they have. It starts
	 * at 0, is set from is_user_collect and is flipped by collect after each successful request.
	 */
	private int is_collect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_store);
		// This must be read before initView, because selectFragment(1) there puts store_id into
		// the home fragment's arguments.
		store_id = getIntent().getStringExtra("store_id");
		manager = getSupportFragmentManager();
		initView();
		initData();
	}

	/**
	 * Requests the store's header data using the user's uid and token. As in the list screen, the
	 * map repeats the body parameters so that Utils.getSignKey can build sign_key from them.
	 */
	private void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		map.put("store_id", store_id);
		RequestParams param = new RequestParams("https://www.shop-api.example/newapi/get_storeinfo.php");
		param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("store_id", store_id);
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				L.i("error" + throwable.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				try {
					JSONObject obj = new JSONObject(arg0);
					int code = obj.getInt("error_code");
					if (code == 0) {
						String data = obj.getString("result_data");
						JSONObject json = new JSONObject(data);
						String name = json.getString("name");
						String logo = json.getString("logo");
						String is_guangzhu = json.getString("is_guangzhu");
						String product_count = json.getString("product_count");
						String project_count = json.getString("project_count");
						String is_user_collect = json
								.getString("is_user_collect");
						// is_user_collect arrives as a string and is parsed into is_collect; for
						// example, "1" marks the store as collected.
						is_collect = Integer.parseInt(is_user_collect);
						tv_storename.setText(name);
						tv_followed_num.setText(is_guangzhu);
						tv_allproduct_num.setText(product_count);
						tv_allproject_num.setText(project_count);
						// The logo value is appended to the API's upload path to form the image
						// address.
						x.image().bind(iv_storelogo,
								"http://www.shop-api.example/upload/" + logo,
								application.imageOptions);
					} else {
						String msg = obj.getString("error_msg");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (is_collect == 0) {
					iv_collect.setBackgroundResource(R.drawable.attention_icon_normal);
					tv_collect.setText("收藏");
				} else {
					iv_collect.setBackgroundResource(R.drawable.attention_icon_select);
					tv_collect.setText("已收藏");
				}
			}
		});
	}

	private void initView() {
		lay_collect.setOnClickListener(this);
		lay_home.setOnClickListener(this);
		lay_allproduct.setOnClickListener(this);
		lay_allproject.setOnClickListener(this);
		tv_storedetails.setOnClickListener(this);
		tv_bottom_allproduct.setOnClickListener(this);
		tv_bottom_allproject.setOnClickListener(this);
		// The home tab (1) is shown first.
		selectFragment(1);
	}

	/**
	 * Switches the content area to tab i: 1 is home, 2 is all products and 3 is all projects. Any
	 * other value leaves every fragment hidden and every tab in its plain color. All changes go
	 * into one transaction, which is committed at the end.
	 */
	private void selectFragment(int i) {
		FragmentTransaction ctx = manager.beginTransaction();
		// Hiding every existing fragment first means only the one shown or added below stays
		// visible.
		hideFragment(ctx);
		cleantext();
		switch (i) {
		case 1:
			iv_home.setBackgroundResource(R.drawable.store_icon_home);
			tv_home.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
			// Each fragment is created and added only the first time its tab is chosen, with
			// store_id in its arguments. Later selections just show the existing instance, so its
			// state survives tab switches.
			if (storehome == null) {
				storehome = new StoreHomeFragment();
				Bundle bundle = new Bundle();
				bundle.putString("store_id", store_id);
				storehome.setArguments(bundle);
				ctx.add(R.id.fl_activity_store_content, storehome);
			} else {
				ctx.show(storehome);
			}
			break;
		case 2:
			tv_allproduct.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
			tv_allproduct_num.setTextColor(Color
					.parseColor(ColorUrl.MAIN_COLOR));
			if (storeproduct == null) {
				storeproduct = new StoreAllProductFragment();
				Bundle bundle = new Bundle();
				bundle.putString("store_id", store_id);
				storeproduct.setArguments(bundle);
				ctx.add(R.id.fl_activity_store_content, storeproduct);
			} else {
				ctx.show(storeproduct);
			}
			break;
		case 3:
			tv_allproject.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
			tv_allproject_num
					.setTextColor(Color.parseColor(ColorUrl.MAIN_COLOR));
			if (storeproject == null) {
				storeproject = new StoreAllProjectFragment();
				Bundle bundle = new Bundle();
				bundle.putString("store_id", store_id);
				storeproject.setArguments(bundle);
				ctx.add(R.id.fl_activity_store_content, storeproject);
			} else {
				ctx.show(storeproject);
			}
			break;

		default:
			break;
		}
		ctx.commit();
	}

	private void hideFragment(FragmentTransaction ctx) {
		if (storehome != null) {
			ctx.hide(storehome);
		}
		if (storeproduct != null) {
			ctx.hide(storeproduct);
		}
		if (storeproject != null) {
			ctx.hide(storeproject);
		}

	}

	/**
	 * Puts the home icon back to its unselected drawable and the four tab labels back to the
	 * normal text color, so that only the tab chosen afterwards is highlighted.
	 */
	private void cleantext() {
		iv_home.setBackgroundResource(R.drawable.store_icon);
		tv_home.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
		tv_allproduct.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
		tv_allproduct_num.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
		tv_allproject.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
		tv_allproject_num.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
	}

	@Override
	public void onClick(View v) {
		// The top tabs and the bottom links lead to the same three fragments, and the store
		// details link opens the home tab.
		switch (v.getId()) {
		case R.id.lay_activity_store_collect:
			collect();
			break;
		case R.id.lay_activity_store_home:
			selectFragment(1);
			break;
		case R.id.lay_activity_store_allproduct:
			selectFragment(2);
			break;
		case R.id.lay_activity_store_allproject:
			selectFragment(3);
			break;
		case R.id.tv_activity_store_storedetails:
			selectFragment(1);
			break;
		case R.id.tv_activity_store_bottom_allproduct:
			selectFragment(2);
			break;
		case R.id.tv_activity_store_bottom_allproject:
			selectFragment(3);
			break;
		default:
			break;
		}
	}

	/**
	 * The request carries only uid, token and store_id, with no target state. On a zero error_code
	 * the screen flips its collected state, whatever that state was before.
	 */
	private void collect() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		map.put("store_id", store_id);
		RequestParams param = new RequestParams("https://www.shop-api.example/newapi/store_collect.php");
		param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("store_id", store_id);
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
			public void onSuccess(String arg0) {
				try {
					JSONObject obj = new JSONObject(arg0);
					int code = obj.getInt("error_code");
					String msg = obj.getString("error_msg");
					if (code == 0) {
						showToast(msg);
						// The follower count is read back from its label and moved by one. For
						// example, "12" becomes "13" when collecting and "11" when uncollecting.
						int followed_num = Integer.parseInt(tv_followed_num
								.getText().toString());
						StringBuilder str_followed_num = new StringBuilder();
						// toggle the collect state and adjust the follower count
						if (is_collect == 0) {
							is_collect = 1;
							iv_collect
									.setBackgroundResource(R.drawable.attention_icon_select);
							tv_collect.setText("已收藏");
							str_followed_num.append(followed_num + 1);
						} else {
							is_collect = 0;
							iv_collect
									.setBackgroundResource(R.drawable.attention_icon_normal);
							tv_collect.setText("收藏");
							str_followed_num.append(followed_num - 1);
						}
						tv_followed_num.setText(str_followed_num.toString());
					} else {
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
