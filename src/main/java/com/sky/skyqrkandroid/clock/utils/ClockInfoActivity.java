/*
 * Shows one of twelve time-period screens, chosen by the "index" extra, with fixed advice texts, a
 * tips list and a food list that grows page by page, all read through DBManager. onCreate finds
 * the views and attaches the listeners once, while onStart rebuilds the content on every start.
 * initData maps the index to timeid, and initRemindData fills the texts and loads both lists. The
 * footer button and getFoodData append later food pages into the same adapter. Tapping a row opens
 * TipsActivity or FoodActivity with the row's id.
 */
package com.sky.skyqrkandroid.clock.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.ClockAdapter;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.DBManager;
import com.sky.skyqrkandroid.util.ScrollViewAddListView;

import java.util.List;
import java.util.Map;

public class ClockInfoActivity extends BaseActivity {
	private View view;
	private List tipslist, foodlist;
	private ListView tipslistview, foodlistview;
	private ClockAdapter tipsadapter, foodadapter;
	/**
	 * timeid is the database key 1..12 derived from index; count is the total number of food rows;
	 * isShow is that total minus 3 for each loaded page.
	 */
	private int timeid, isShow, count;
	/**
	 * begin is the food page number last requested and starts at 1; index is the screen position
	 * received from the caller.
	 */
	private int begin = 1, index;
	private View imgclock;
	private TextView txtsuit, txtavoid, txtstartstop, txtclocksolvetitle;
	private TextView txttitle;
	private Button btnadd;
	private DBManager dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_clock_info);
		dao = new DBManager(this);
		// 获取intent传递过来的信息
		Intent intent = getIntent();
		// A missing extra defaults to 0, which initData maps to timeid 1.
		index = intent.getIntExtra("index", 0);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading here rather than in onCreate refreshes both lists each time the screen returns
		// to the front.
		initData();
	}

	private void initView() {
		// 通过id初始化控件
		imgclock = findViewById(R.id.img_clock_info);
		txtsuit = (TextView) findViewById(R.id.tv_clock_info_suit);
		txtavoid = (TextView) findViewById(R.id.tv_clock_info_avoid);
		txtstartstop = (TextView) findViewById(R.id.tv_clock_info_start_stop);
		txtclocksolvetitle = (TextView) findViewById(R.id.tv_clock_info_clocksolve);
		txttitle = (TextView) findViewById(R.id.tv_header_title);
		// 通过LayoutInflater动态引入xml布局文件，必须要使用控件views才能找到其下的控件
		view = getLayoutInflater().inflate(R.layout.listview_footer_view, null);
		btnadd = (Button) view.findViewById(R.id.btn_listview_footerview_add);
		tipslistview = (ListView) findViewById(R.id.listview_clock_info_tips);
		foodlistview = (ListView) findViewById(R.id.listview_clock_info_food);
		// 给listview添加view
		foodlistview.addFooterView(view);
		// 给按钮添加监听事件
		btnadd.setOnClickListener(click);
		// 给列表添加item点击事件
		tipslistview.setOnItemClickListener(tipslistview_click);
		foodlistview.setOnItemClickListener(foodlistview_click);
	}

	/**
	 * Each click requests the next food page. Example: count 9 gives isShow 6; the first click
	 * loads page 2 and sets isShow to 3; the second click hides the button and loads page 3. When
	 * count is not a multiple of 3 past the first page, isShow skips 3, and the button is hidden
	 * only once getFoodData gets an empty page.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_listview_footerview_add:
				if (isShow == 3) {
					btnadd.setVisibility(View.GONE);
				}
				begin = begin + 1;
				isShow = isShow - 3;
				getFoodData(timeid, begin);
				foodadapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Index 0..11 maps to timeid 1..12, each with its own image and texts. Any other index leaves
	 * the views empty and loads no lists.
	 */
	private void initData() {
		switch (index) {
		case 0:
			timeid = 1;
			initRemindData(R.drawable.zi, "适宜关上刺眼的日光灯，营造一个舒适的环境，放松身心，慢慢地进入 睡眠状态。",
					"不宜吸烟、喝咖啡、进食辛辣等，会刺激胆囊收缩引起疼痛。", "胆经", "胆经起于瞳子髎穴，止于足窍阴穴。");
			break;
		case 1:
			timeid = 2;
			initRemindData(R.drawable.chou, "适宜进入愉悦的睡眠状态，以熟睡为主，重在养肝补血。",
					"不宜熬夜、工作、酗酒、生气和长时间对着电脑、屏幕看。", "肝经", "肝经起于大敦穴，止于期门穴。");
			break;
		case 2:
			timeid = 3;
			initRemindData(R.drawable.yin, "保养肺部为主，适宜优质的睡眠。", "不宜受寒、熬夜，不做会使神经过度兴奋的事，心脏不好的人不宜起床锻炼，以免诱发心脏病。",
					"肺经", "肺经起于中府穴，止于少商穴");
			break;
		case 3:
			timeid = 4;
			initRemindData(R.drawable.mao, "适宜排便、晨练、喝水、吃膳食纤维含量较高的食物，是调养大肠的好时机。",
					"不宜贪睡，憋便不排，应注意腹部的保暖，不宜受寒。", "大肠经", "大肠经起于商阳穴，止于迎香穴。");
			break;
		case 4:
			timeid = 5;
			initRemindData(R.drawable.chen, "适宜养成按时吃早餐的好习惯，此时最宜肠胃的消化吸收。",
					"宜不吃早餐，忌空腹饮浓茶、咖啡，要注意胃部的保暖。", "胃经", "胃经起于承泣穴，止于历兑穴。");
			break;
		case 5:
			timeid = 6;
			initRemindData(R.drawable.si, "适宜工作、学习、运动、听音乐，是养脾的最佳时间，吃苦味和黄色食物有益于脾经。",
					"不宜吃生冷油炸食物，也不宜思虑过度。", "脾经", "脾经起于隐白穴，止于大包穴。");
			break;
		case 6:
			timeid = 7;
			initRemindData(R.drawable.wu, "适宜规律性的午餐饮食，是养心的最佳时机，适宜静养，有条件可以午间小憩一下。",
					"不宜食用辛辣性或油腻性太重的饮食。", "心经", "心经起于极泉穴，止于少冲穴。");
			break;
		case 7:
			timeid = 8;
			initRemindData(R.drawable.wei, "适宜心平气和的静下来，此时最宜小肠养生，适合下棋。", "不宜吸烟、吃油炸或腌制性食品。",
					"小肠经", "小肠经起于少泽穴，止于听宫穴。");
			break;
		case 8:
			timeid = 9;
			initRemindData(R.drawable.shen, "适宜学习、绘画、喝水，是调养膀胱的好时机。", "不宜喝咖啡、吃碱性食物，忌食酸辣刺激性食物。",
					"膀胱经", "膀胱经起于睛明穴，止于至阴穴。");
			break;
		case 9:
			timeid = 10;
			initRemindData(R.drawable.you, "适宜散步，是养肾的最佳时间，吃黑色食物、动物肝脏对养肾有好处。",
					"不宜吃辛辣味食物，少吃肥腻甘甜性食物。", "肾经", "肾经起于涌泉穴，止于俞府穴。");
			break;
		case 10:
			timeid = 11;
			initRemindData(R.drawable.xu, "适宜规律性、清淡性晚餐，是养心包的最佳时机，可通过沐浴来缓解疲劳。",
					"不宜饱食或不食，忌食甜食、油腻性食物。", "心包经", "心包经起于天池穴，止于中冲穴。");
			break;
		case 11:
			timeid = 12;
			initRemindData(R.drawable.hai, "适宜泡脚，是调养三焦养生的最佳时机，此时入睡可美容养颜。",
					"不宜饮酒、喝咖啡或碳酸饮料等。", "三焦经", "三焦经起于关冲穴，止于丝竹空穴。");
			break;
		default:
			break;
		}
	}

	/**
	 * The title is the meridian name followed by a suffix. The tips list is loaded whole. The food
	 * paging state is reset to page 1 with the button visible before the first page loads, so
	 * restarts do not keep appending to an old list.
	 */
	private void initRemindData(int clockimg, String suit, String avoid, String solvetitle,
			String startstop) {
		imgclock.setBackgroundResource(clockimg);
		txtsuit.setText(suit);
		txtavoid.setText(avoid);
		txtstartstop.setText(startstop);
		txtclocksolvetitle.setText(solvetitle);
		txttitle.setText(solvetitle + "当令");

		// 获取数据库中的tips信息
		tipslist = dao.findTipsData(timeid);
		tipsadapter = new ClockAdapter(this, tipslist);
		tipslistview.setAdapter(tipsadapter);
		// 给listview自适应
		ScrollViewAddListView.setListViewHeightBasedOnChildren(tipslistview);
		// 获取数据库中食材信息的总行数
		count = dao.findFoodDataCount(timeid);
		// Example: 7 food rows gives isShow 4.
		isShow = count - 3;
		// Each start rebuilds the food list from the first page.
		begin = 1;
		btnadd.setVisibility(View.VISIBLE);
		// 获取数据库中的食材信息
		getFoodData(timeid, begin);
	}

	/**
	 * Page 1 builds a new adapter over the returned list. Later pages add each row to the existing
	 * adapter, so page 1 must already have been loaded.
	 */
	private void getFoodData(int timeid, int begin) {
		if (begin == 1) {
			foodlist = dao.findFoodData(timeid, begin);
			foodadapter = new ClockAdapter(this, foodlist);
		} else {
			List<Map> lists = dao.findFoodData(timeid, begin);
			// 没有更多数据时隐藏加载按钮
			if (lists == null || lists.isEmpty() || lists.size() == 0) {
				btnadd.setVisibility(View.INVISIBLE);
			} else {
				for (int i = 0; i < lists.size(); i++) {
					Map map = lists.get(i);
					foodadapter.addMap(map);
				}
			}
		}

		// The adapter is set again and the height is recomputed so that the list, sized to fit its
		// rows, grows to show the appended rows.
		foodlistview.setAdapter(foodadapter);
		// 给listview加自适应
		ScrollViewAddListView.setListViewHeightBasedOnChildren(foodlistview);
	}

	/**
	 * The row's id is the tag stored on its image view; the int cast fails unless that tag is an
	 * Integer.
	 */
	AdapterView.OnItemClickListener tipslistview_click = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 通过tag获取tips的id
			int titlesid = (int) view.findViewById(R.id.img_clock_listview_item_img)
					.getTag();
			// 创建intent对象和要跳转到的页面
			Intent intent = new Intent(ClockInfoActivity.this, TipsActivity.class);
			// 给intent添加要传递的信息
			intent.putExtra("id", titlesid);
			// 通过intent实现跳转
			startActivity(intent);
		}
	};

	AdapterView.OnItemClickListener foodlistview_click = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 通过tag获取食材的id
			int titlesid = (int) view.findViewById(R.id.img_clock_listview_item_img)
					.getTag();
			// 创建intent对象和要跳转到的页面
			Intent intent = new Intent(ClockInfoActivity.this, FoodActivity.class);
			// 给intent添加要传递的信息
			intent.putExtra("id", titlesid);
			// 通过intent实现跳转
			startActivity(intent);
		}
	};
}
