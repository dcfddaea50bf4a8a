/*
 * Lists every period returned by the database through a SimpleAdapter and opens ClockInfoActivity
 * for the tapped row, passing that row's position as "index".
 */
package com.sky.skyqrkandroid.clock.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.DBManager;
import com.sky.skyqrkandroid.util.ScrollViewAddListView;

import java.util.List;
import java.util.Map;

public class ClockAllActivity extends BaseActivity {

	private ListView listview;

	private DBManager dao;

	AdapterView.OnItemClickListener listview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// arg2 is the row position, so the "index" passed on follows the order in which
			// findClockAllTime returns its rows.
			Intent intent = new Intent(ClockAllActivity.this,
					ClockInfoActivity.class);
			intent.putExtra("index", arg2);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_clock_all);
		dao = new DBManager(mContext);
		setTitle("时辰资讯");
		// initView must run before initData, which sets the adapter on the list that initView
		// finds.
		initView();
		initData();

	}

	private void initData() {
		List<Map<String, Object>> list = dao.findClockAllTime();// 获取数据库里所有时辰
		// Each row map's "img", "name" and "time" values are bound, in that order, to the image
		// view and the two text views.
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.clockall_listview, new String[] { "img", "name",
						"time" },
				new int[] { R.id.img_clockall, R.id.txt_clockallname,
						R.id.txt_clockalltime });
		listview.setAdapter(adapter);
		ScrollViewAddListView.setListViewHeightBasedOnChildren(listview);

	}

	private void initView() {
		listview = (ListView) findViewById(R.id.listview_activity_clock_all);
		listview.setOnItemClickListener(listview_click);

	}

}
