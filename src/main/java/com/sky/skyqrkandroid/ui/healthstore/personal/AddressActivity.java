/*
 * Shows the signed-in user's saved shipping addresses in a pull-to-refresh list and returns the
 * tapped one to the caller as a Serializable extra under "addinfo" with RESULT_OK. Each load posts
 * the same signed form (type, uid, token, page, sign_key) to the address endpoint through xUtils,
 * parses result_data into AddressEntity objects and appends them to the shared list that the inner
 * adapter reads directly. onResume fetches the current page, and onPause empties the list and
 * rewinds page to 1. Pulling down reloads page 1 after a two-second delay, and scrolling to the
 * end requests the next page. A RESULT_OK return from the manager screen also resets the list
 * before onResume reloads it.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.AddressEntity;
import com.sky.skyqrkandroid.ui.healthstore.cart.ConfirmOrderActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.OnRefreshListener;
import com.sky.skyqrkandroid.view.RefreshListView;

import java.io.Serializable;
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

public class AddressActivity extends BaseActivity implements OnRefreshListener {

	@ViewInject(R.id.listview_activity_addrss)
	private RefreshListView listview;

	@ViewInject(R.id.tv_activity_address_manager)
	private TextView tv_manager;
	/**
	 * Reads list directly and keeps no copy of its own, so each change to list needs a
	 * notifyDataSetChanged before it shows.
	 */
	private AddressAdapter adapter;
	/**
	 * The only source of rows for the adapter and for item clicks. All three loaders fill it, and
	 * onPause, onActivityResult and a successful pull-down refresh empty it.
	 */
	private List<AddressEntity> list = new ArrayList<AddressEntity>();
	/**
	 * Created in initView on the main thread and used only to delay the refresh and load-more
	 * requests by 2000 ms.
	 */
	private Handler mHandler;
	/**
	 * The 1-based page sent to the server. onLoadingMore raises it before its request and lowers
	 * it again if the request fails, so after a failed load-more it is back where it was.
	 */
	private int page = 1;

	@ViewInject(R.id.lay_activity_address_null)
	private LinearLayout lay_null;

	/**
	 * initView runs once here, after setContentView, because it uses the injected listview and
	 * tv_manager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_address);
		initView();
	}

	/**
	 * Loads data each time the screen returns. This does not duplicate rows only because onPause
	 * has already emptied list and set page to 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initData();

	}

	/**
	 * Wires the adapter, the refresh callbacks and the click handlers. It must run before any
	 * loader, since the loaders use adapter and mHandler.
	 */
	public void initView() {
		adapter = new AddressAdapter();
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(this);
		mHandler = new Handler();

		tv_manager.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// onActivityResult checks request code 6 to know the manager screen has returned.
				startActivityForResult(new Intent(mContext,
						AddressManagerActivity.class), 6);
			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
				// id comes from getItemId, which returns the index into list, so it picks the
				// tapped entry. The cast needs AddressEntity to be Serializable or it throws.
				intent.putExtra("addinfo", (Serializable) list.get((int) id));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Clearing here, and not in initData, is what stops the next onResume fetch from doubling the
	 * rows. The adapter is notified so the emptied list is what the ListView shows.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		list.clear();
		page = 1;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Fetches the current page and appends its entries to list, then toggles the empty-state
	 * layout. Unlike the pull-down path, it does not clear list on success.
	 */
	public void initData() {

		// Holds the same four fields as the body, so sign_key is computed over exactly the values
		// that are posted. sign_key itself is not in the map.
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "all");
		map.put("uid", "" + application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		map.put("page", "" + page);

		RequestParams param = new RequestParams("https://www.healthshop.example/newapi/user_address.php");
		param.addBodyParameter("type", "all");
		param.addBodyParameter("uid", "" + application.getUser_2().getUserId());
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("page", "" + page);
		param.addBodyParameter("sign_key", Utils.getSignKey(map));

		x.http().post(param, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				// A network error is only logged, and list and the empty-state layout are left as
				// they were.
				L.e("eroor" + throwable.getMessage());
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String json) {
				try {
					JSONObject obj = new JSONObject(json);
					int code = obj.getInt("error_code");
					// Any nonzero error_code shows the server's error_msg as a toast and adds
					// nothing.
					if (code == 0) {
						String data = obj.getString("result_data");
						// result_data is read as a string and then parsed into an array. A missing
						// key in any element throws JSONException and stops the loop, but entries
						// already added stay in list.
						JSONArray json1 = new JSONArray(data);
						for (int i = 0; i < json1.length(); i++) {
							String addressid = json1.getJSONObject(i)
									.getString("address_id");
							String name = json1.getJSONObject(i).getString(
									"name");
							String province_txt = json1.getJSONObject(i)
									.getString("province_txt");
							String city_txt = json1.getJSONObject(i).getString(
									"city_txt");
							String area_txt = json1.getJSONObject(i).getString(
									"area_txt");
							String address = json1.getJSONObject(i).getString(
									"address");
							String phone = json1.getJSONObject(i)
									.getString("tel");
							String isdefault = json1.getJSONObject(i)
									.getString("default");
							String zipcode = json1.getJSONObject(i).getString(
									"zipcode");
							String province_code = json1.getJSONObject(i)
									.getString("province");
							String city_code = json1.getJSONObject(i)
									.getString("city");
							String area_code = json1.getJSONObject(i)
									.getString("area");

							AddressEntity add = new AddressEntity();
							add.setAddressid(addressid);
							add.setName(name);
							add.setProvincename(province_txt);
							add.setCityname(city_txt);
							add.setAreaname(area_txt);
							add.setAddress(address);
							add.setPhone(phone);
							add.setIsDefault(isdefault);
							add.setZipcode(zipcode);
							add.setProvinceid(province_code);
							add.setCityid(city_code);
							add.setAreaid(area_code);
							list.add(add);
						}
					} else {
						String msg = obj.getString("error_msg");
						showToast(msg);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even after a parse failure, so the empty-state layout reflects whatever
				// list now holds. For example, an empty result_data array with an empty list shows
				// lay_null.
				if (list.size() > 0) {
					lay_null.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					lay_null.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Reloads page 1 from scratch. page is reset inside the delayed Runnable, and list is cleared
	 * only when the response arrives, so the old rows stay visible during the 2000 ms wait and the
	 * request.
	 */
	@Override
	public void onDownPullRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "all");
				map.put("uid", "" + application.getUser_2().getUserId());
				map.put("token", application.getUser_2().getToken());
				map.put("page", "" + page);

				RequestParams param = new RequestParams("https://www.healthshop.example/newapi/user_address.php");
				param.addBodyParameter("type", "all");
				param.addBodyParameter("uid", ""
						+ application.getUser_2().getUserId());
				param.addBodyParameter("token",
						application.getUser_2().getToken());
				param.addBodyParameter("page", "" + page);
				param.addBodyParameter("sign_key", Utils.getSignKey(map));

				x.http().post(param, new CommonCallback<String>() {

					@Override
					public void onCancelled(CancelledException arg0) {

					}

					@Override
					public void onError(Throwable throwable, boolean arg1) {
						L.e("eroor" + throwable.getMessage());
						// The header has to be hidden on every exit path, errors included, or the
						// refresh indicator stays on screen.
						listview.hideHeaderView();
					}

					@Override
					public void onFinished() {

					}

					@Override
					public void onSuccess(String json) {
						// Cleared before parsing, so a nonzero code or bad JSON leaves the list
						// empty rather than showing the previous rows.
						list.clear();
						try {
							JSONObject obj = new JSONObject(json);
							int code = obj.getInt("error_code");
							if (code == 0) {
								String data = obj.getString("result_data");
								JSONArray json1 = new JSONArray(data);
								for (int i = 0; i < json1.length(); i++) {
									String addressid = json1.getJSONObject(i)
											.getString("address_id");
									String name = json1.getJSONObject(i)
											.getString("name");
									String province_txt = json1
											.getJSONObject(i).getString(
													"province_txt");
									String city_txt = json1.getJSONObject(i)
											.getString("city_txt");
									String area_txt = json1.getJSONObject(i)
											.getString("area_txt");
									String address = json1.getJSONObject(i)
											.getString("address");
									String phone = json1.getJSONObject(i)
											.getString("tel");
									String isdefault = json1.getJSONObject(i)
											.getString("default");
									String zipcode = json1.getJSONObject(i)
											.getString("zipcode");
									AddressEntity add = new AddressEntity();
									add.setAddressid(addressid);
									add.setName(name);
									add.setProvincename(province_txt);
									add.setCityname(city_txt);
									add.setAreaname(area_txt);
									add.setAddress(address);
									add.setPhone(phone);
									add.setIsDefault(isdefault);
									add.setZipcode(zipcode);
									add.setProvinceid(json1.getJSONObject(i)
											.getString("province"));
									add.setCityid(json1.getJSONObject(i)
											.getString("city"));
									add.setAreaid(json1.getJSONObject(i)
											.getString("area"));
									list.add(add);
								}

							} else {

								String msg = obj.getString("error_msg");
								showToast(msg);

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Both branches notify and hide the header. The adapter is notified even
						// when empty, because list was just cleared and the old rows must
						// disappear.
						if (list.size() > 0) {
							lay_null.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
							listview.hideHeaderView();
						} else {
							lay_null.setVisibility(View.VISIBLE);
							adapter.notifyDataSetChanged();
							listview.hideHeaderView();
						}
					}
				});

			}
		}, 2000);
	}

	/**
	 * Requests the next page and appends its rows through the adapter. page is raised at once, so
	 * the delayed Runnable sends the new value: page 1 becomes 2, and the body carries page=2.
	 */
	@Override
	public void onLoadingMore() {
		page++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "all");
				map.put("uid", "" + application.getUser_2().getUserId());
				map.put("token", application.getUser_2().getToken());
				map.put("page", "" + page);

				RequestParams param = new RequestParams("https://www.healthshop.example/newapi/user_address.php");
				param.addBodyParameter("type", "all");
				param.addBodyParameter("uid", ""
						+ application.getUser_2().getUserId());
				param.addBodyParameter("token",
						application.getUser_2().getToken());
				param.addBodyParameter("page", "" + page);
				param.addBodyParameter("sign_key", Utils.getSignKey(map));
				x.http().post(param, new CommonCallback<String>() {

					@Override
					public void onCancelled(CancelledException arg0) {

					}

					@Override
					public void onError(Throwable throwable, boolean arg1) {
						L.e("eroor" + throwable.getMessage());
						// Undoes the increment so that the next load-more asks for the same page
						// again.
						page--;
						listview.hideFooterView();
					}

					@Override
					public void onFinished() {

					}

					@Override
					public void onSuccess(String json) {
						try {
							JSONObject obj = new JSONObject(json);
							int code = obj.getInt("error_code");
							if (code == 0) {
								String data = obj.getString("result_data");
								JSONArray json1 = new JSONArray(data);
								for (int i = 0; i < json1.length(); i++) {
									String addressid = json1.getJSONObject(i)
											.getString("address_id");
									String name = json1.getJSONObject(i)
											.getString("name");
									String province_txt = json1
											.getJSONObject(i).getString(
													"province_txt");
									String city_txt = json1.getJSONObject(i)
											.getString("city_txt");
									String area_txt = json1.getJSONObject(i)
											.getString("area_txt");
									String address = json1.getJSONObject(i)
											.getString("address");
									String phone = json1.getJSONObject(i)
											.getString("tel");
									String isdefault = json1.getJSONObject(i)
											.getString("default");
									String zipcode = json1.getJSONObject(i)
											.getString("zipcode");
									AddressEntity add = new AddressEntity();
									add.setAddressid(addressid);
									add.setName(name);
									add.setProvincename(province_txt);
									add.setCityname(city_txt);
									add.setAreaname(area_txt);
									add.setAddress(address);
									add.setPhone(phone);
									add.setIsDefault(isdefault);
									add.setZipcode(zipcode);
									add.setProvinceid(json1.getJSONObject(i)
											.getString("province"));
									add.setCityid(json1.getJSONObject(i)
											.getString("city"));
									add.setAreaid(json1.getJSONObject(i)
											.getString("area"));
									// addaddress appends to the same list the activity owns, so
									// this has the same effect as list.add.
									adapter.addaddress(add);
								}
							} else {
								String msg = obj.getString("error_msg");
								showToast(msg);

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after success, an error code or a parse failure alike, and hides
						// the footer. The empty-state layout is not changed on this path.
						adapter.notifyDataSetChanged();
						listview.hideFooterView();
					}
				});

			}
		}, 2000);

	}

	/**
	 * Adapter over the outer list with plain positions as item ids, so getItemId equals the index
	 * used by the click handler.
	 */
	private class AddressAdapter extends BaseAdapter {
		/**
		 * Reset and reassigned on every getView call, so it carries no state from one row to the
		 * next.
		 */
		private ViewHolder vh;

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
			vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.listview_activity_address_item, parent, false);
				vh.name = (TextView) convertView
						.findViewById(R.id.tv_listview_activity_address_item_name);
				vh.phone = (TextView) convertView
						.findViewById(R.id.tv_listview_activity_address_item_phone);

				vh.address = (TextView) convertView
						.findViewById(R.id.tv_listview_activity_address_item_address);
				convertView.setTag(vh);
			} else
				vh = (ViewHolder) convertView.getTag();
			AddressEntity add = list.get(position);
			vh.name.setText(add.getName());
			vh.phone.setText(add.getPhone());
			// Chosen by position alone: the first row gets the bracketed prefix before its full
			// address, with only the prefix coloured. Other rows show province, city, area and
			// street run together without separators.
			if (position == 0) {
				String text = "[默认地址]" + add.getProvincename()
						+ add.getCityname() + add.getAreaname()
						+ add.getAddress();
				SpannableString spannableString = new SpannableString(text);
				// text begins with the prefix, so indexOf returns 0 and the span covers 0 up to
				// the prefix length.
				int fstart = text.indexOf("[默认地址]");
				int fend = fstart + "[默认地址]".length();
				spannableString.setSpan(new ForegroundColorSpan(
						Color.parseColor("#6246f9")), fstart, fend,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				vh.address.setText(spannableString);
			} else {
				vh.address.setText(add.getProvincename() + add.getCityname()
						+ add.getAreaname() + add.getAddress());
			}

			return convertView;
		}

		/**
		 * Appends without notifying, so the caller must call notifyDataSetChanged afterwards, as
		 * onLoadingMore does after its loop.
		 */
		public void addaddress(AddressEntity add) {
			list.add(add);
		}

		class ViewHolder {
			TextView name;
			TextView address;
			TextView phone;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// RESULT_CANCELED is set for any key before default handling, so a back press that
		// finishes the activity reports no selection.
		setResult(RESULT_CANCELED);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The on-screen back control also reports RESULT_CANCELED before the base class handles it,
	 * which matches the key path.
	 */
	@Override
	public void onBack(View view) {
		setResult(RESULT_CANCELED);
		super.onBack(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the manager screen reports success, the list is emptied and page 1 is reloaded by onResume, which follows.
		if (requestCode == 6 && resultCode == RESULT_OK) {
			page = 1;
			list.clear();
			adapter.notifyDataSetChanged();
		}

	}

}
