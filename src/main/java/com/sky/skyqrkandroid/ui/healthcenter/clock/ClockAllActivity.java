/*
 * Lists the periods returned by DBManager.findClockAllTime and opens ClockInfoActivity with the
 * tapped row's position as the "index" extra.
 */
package com.sky.skyqrkandroid.ui.healthcenter.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.utils.DBManager;
import com.sky.skyqrkandroid.utils.ScrollViewAddListView;

import java.util.List;
import java.util.Map;

/**
 * 十二时辰所有
 *
 */
public class ClockAllActivity extends BaseActivity {
	private ListView listview;
	private DBManager dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除ystitle
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_clock_all);
		dao = new DBManager(mContext);
		setTitle("时辰资讯");
		initView();
		initData();
	}

	private void initData(){
		List<Map<String, Object>> list = dao.findClockAllTime();
		// Each row map must carry the "img", "name" and "time" keys, which are bound in that order
		// to the image view and the two text views of the row layout.
		SimpleAdapter adapter = new SimpleAdapter(ClockAllActivity.this, list,
				R.layout.clockall_listview,
				new String[]{"img","name","time"},
				new int[]{R.id.img_clockall,R.id.txt_clockallname,R.id.txt_clockalltime});
		listview.setAdapter(adapter);
		ScrollViewAddListView.setListViewHeightBasedOnChildren(listview);
	}

	private void initView(){
		listview = (ListView) findViewById(R.id.listview_activity_clock_all);
		listview.setOnItemClickListener(listview_click);
	}
	AdapterView.OnItemClickListener listview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// ClockInfoActivity treats position 0 as timeid 1, so the row order returned by
			// findClockAllTime decides which period opens.
			Intent i = new Intent(ClockAllActivity.this,ClockInfoActivity.class);
			i.putExtra("index", position);
			startActivity(i);
		}
	};

}
