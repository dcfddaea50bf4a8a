/*
 * Lets the user search for either products or shops, using typed text, a fixed grid of hot terms,
 * or a stored history list. Each search opens SearchWebViewActivity with a title and a keyword
 * URL. A popup list under the type bar sets index, and every search path reads it to choose the
 * category page (0) or the shop page (any other value). Each path first asks dao.findSearch for
 * the term and inserts it only when that returns null, so a term is stored once. onStart rebuilds
 * both lists, so terms saved during a search appear when the user comes back.
 */
package com.sky.skyqrkandroid;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.adapter.PopWindowAdapter;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.DBManager;
import com.sky.skyqrkandroid.view.MyGridView;
import com.sky.skyqrkandroid.view.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchActivity extends BaseActivity {
	@ViewInject(R.id.lay_activity_search_type)
	private LinearLayout lay_activity_search_type;
	@ViewInject(R.id.ed_activity_search_name)
	private EditText ed_activity_search_name;
	@ViewInject(R.id.lay_activity_search_search)
	private LinearLayout lay_activity_search_search;
	@ViewInject(R.id.gridview_activity_search_hotsearch)
	private MyGridView gridview_activity_search_hotsearch;
	@ViewInject(R.id.listview_activity_search_historysearch)
	private MyListView listview_activity_search_historysearch;
	@ViewInject(R.id.lay_activity_search_history)
	private LinearLayout lay_activity_search_history;

	private PopupWindow popwindow;

	private ListView listview_popWidow;

	@ViewInject(R.id.img_activity_search_type)
	private ImageView img_activity_search_type;

	@ViewInject(R.id.tv_activity_search_type)
	private TextView tv_activity_search_type;

	/**
	 * Popup entries; their order defines the index values that the search handlers test.
	 */
	private List<String> popwindow_list;

	private List<Map<String, Object>> hot_list;
	private List<Map<String, Object>> history_list;
	private DBManager dao;
	/**
	 * Position chosen in popwindow_list. It defaults to 0, which matches the first label that
	 * initpopWindow shows, so the first search goes to the category page before any choice is
	 * made.
	 */
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_search);
		dao = new DBManager(this);
		// Must follow setContentView, because initpopWindow writes the first type label into
		// tv_activity_search_type.
		initpopWindow();
	}

	/*
	 * 加载视图后初始化内容
	 */
	@Override
	protected void onStart() {
		// Runs on every onStart, not only once, so the history list includes terms inserted by the
		// previous search before the user returned here.
		initHotSearchData();
		initHistorySearchData();
		super.onStart();
	}

	/*
	 * 初始化PopupWindow里面的ListView
	 */
	private void initpopWindow() {
		// One ListView is built here and reused; showPopwindow wraps it in a new PopupWindow on
		// each tap of the type bar.
		listview_popWidow = new ListView(this);
		listview_popWidow.setOnItemClickListener(listview_popwindow_click);
		listview_popWidow.setBackgroundColor(Color.parseColor("#6246F9"));
		popwindow_list = new ArrayList<String>();
		popwindow_list.add("商品");
		popwindow_list.add("店铺");
		listview_popWidow.setAdapter(new PopWindowAdapter(mContext,
				popwindow_list));
		tv_activity_search_type.setText(popwindow_list.get(0));
	}

	AdapterView.OnItemClickListener listview_popwindow_click = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Stores the chosen position for later searches. For example, tapping the second entry
			// sets index to 1, and searches from then on open the shop page.
			index = position;
			String name = popwindow_list.get(position);
			tv_activity_search_type.setText(name);
			// popwindow is set here, because this list is only visible inside a window that
			// showPopwindow created.
			popwindow.dismiss();
		}
	};

	/*
	 * 注解的点击事件处理
	 */
	@Event(value = { R.id.lay_activity_search_type })
	private void itemtype(View v) {
		showPopwindow();
	}

	/*
	 * 显示PopupWindowd
	 */
	private void showPopwindow() {
		// The width follows the type bar's current measured width, so the dropdown lines up under
		// it.
		popwindow = new PopupWindow(listview_popWidow,
				lay_activity_search_type.getWidth(),
				LayoutParams.WRAP_CONTENT);
		// 点击空白处popupWindow消失
		popwindow.setOutsideTouchable(true);
		// 设置背景图片，不设置就不能点击空白区域消除有效、
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置可以获得焦点
		popwindow.setFocusable(true);
		popwindow.showAsDropDown(lay_activity_search_type, 0, 0);
	}

	/*
	 * 注解的点击事件
	 */
	@Event(value = { R.id.lay_activity_search_search })
	private void itemsearch(View v) {
		String searchkey = ed_activity_search_name.getText().toString();
		// Input that is empty or only whitespace is rejected, but the untrimmed text is what gets
		// stored and sent.
		if (searchkey.trim().isEmpty()) {
			showToast("请输入要搜索的产品或店铺");
		} else {
			// findSearch returns null for a term not yet stored, so insertSearch runs only for new
			// terms.
			String found = dao.findSearch(searchkey);
			if (found == null) {
				dao.insertSearch(searchkey);
			}

			if (index == 0) {
				Intent intent = new Intent(SearchActivity.this,
						SearchWebViewActivity.class);
				intent.putExtra("title", searchkey);
				try {
					// The keyword is URL-encoded as UTF-8, so 面膜 becomes %E9%9D%A2%E8%86%9C. If
					// encoding throws, the url extra is left unset and the activity still starts.
					intent.putExtra("url",
							"http://shop.example/wap/"
									+ "category.php?keyword="
									+ URLEncoder.encode(searchkey.toString(),
											"UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				startActivity(intent);
			} else {
				Intent intent = new Intent(SearchActivity.this,
						SearchWebViewActivity.class);
				intent.putExtra("title", searchkey);
				try {
					intent.putExtra("url", "http://shop.example/wap/" + "weidian.php?keyword="
							+ URLEncoder.encode(searchkey.toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			}
		}
	}

	/*
	 * 初始化最近搜索历史记录数据并绑定到ListView
	 */
	private void initHistorySearchData() {
		// The no-argument findSearch returns the stored terms as maps, keyed by name, which is the
		// key the adapter binds below.
		history_list = dao.findSearch();
		// An empty history hides the whole section, and the click listener is attached only when
		// there are rows.
		if (history_list.isEmpty() || history_list.size() == 0) {
			lay_activity_search_history.setVisibility(View.GONE);
		} else {
			lay_activity_search_history.setVisibility(View.VISIBLE);
			SimpleAdapter adapter = new SimpleAdapter(this, history_list,
					R.layout.listview_activity_search_item,
					new String[] { "name" },
					new int[] { R.id.listview_activity_search_item_name });
			listview_activity_search_historysearch.setAdapter(adapter);
			listview_activity_search_historysearch
					.setOnItemClickListener(listview_click);
		}

	}

	/*
	 * 历史记录里MyListView的点击事件
	 */
	AdapterView.OnItemClickListener listview_click = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the term from the same list the adapter displays, so position maps straight to
			// a row. It then follows the same store-once and index routing as itemsearch.
			String name = history_list.get(position).get("name").toString();
			String found = dao.findSearch(name);
			if (found == null) {
				dao.insertSearch(name);
			}

			if (index == 0) {
				Intent intent = new Intent(SearchActivity.this,
						SearchWebViewActivity.class);
				intent.putExtra("title", name);
				try {
					intent.putExtra("url", "http://shop.example/wap/" + "category.php?keyword="
							+ URLEncoder.encode(name, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			} else {
				Intent intent = new Intent(SearchActivity.this,
						SearchWebViewActivity.class);
				intent.putExtra("title", name);
				try {
					intent.putExtra("url", "http://shop.example/wap/" + "weidian.php?keyword="
							+ URLEncoder.encode(name, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			}
		}
	};

	/*
	 * 初始化热门搜索数据并绑定到GridView
	 */
	private void initHotSearchData() {
		// Six fixed terms, each wrapped in a map under name so that SimpleAdapter can bind it to
		// the grid cell's text view. The list is rebuilt on every onStart.
		hot_list = new ArrayList<Map<String, Object>>();
		String[] name = new String[] { "面膜", "盛凯元", "调理", "养生", "精华", "爽肤水" };
		for (int i = 0; i < name.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", name[i]);
			hot_list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, hot_list,
				R.layout.gridview_activity_search_hotsearch,
				new String[] { "name" },
				new int[] { R.id.tv_spinner_activity_search_item_type });
		gridview_activity_search_hotsearch.setAdapter(adapter);
		gridview_activity_search_hotsearch.setOnItemClickListener(gridview_click);
	}

	/*
	 * 热门搜索MyGridView的点击事件
	 */
	AdapterView.OnItemClickListener gridview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Resolves the tapped cell's term from hot_list, then applies the same store-once
			// check and index routing as the other two search handlers.
			String name = hot_list.get(position).get("name").toString();
			String found = dao.findSearch(name);
			if (found == null) {
				dao.insertSearch(name);
			}
			if (index == 0) {
				Intent intent = new Intent(SearchActivity.this,
						SearchWebViewActivity.class);
				intent.putExtra("title", name);
				intent.putExtra("url", "http://shop.example/wap/" + "category.php?keyword=" + name);
				startActivity(intent);
			} else {
				Intent intent = new Intent(SearchActivity.this,
						SearchWebViewActivity.class);
				intent.putExtra("title", name);
				intent.putExtra("url", "http://shop.example/wap/" + "weidian.php?keyword=" + name);
				startActivity(intent);
			}
		}
	};
}
