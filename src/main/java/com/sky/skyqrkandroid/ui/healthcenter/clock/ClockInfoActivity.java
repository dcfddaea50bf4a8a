/*
 * Shows one chosen two-hour period, picked by the "index" extra from 0 to 11, with the same header
 * views, tips list and paged food list as ClockActivity. onCreate reads the extra and finds the
 * views. onStart calls initData, whose switch maps the index to timeid 1 to 12 and hands that
 * period's image, strings and a literal label to initRemindData. initRemindData fills the header,
 * builds the screen title from the label, loads the tips and the first food page, and resets the
 * page counter begin. The footer button appends later food pages, and tapping a row opens a detail
 * screen for the id tagged on that row.
 */
package com.sky.skyqrkandroid.ui.healthcenter.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.ClockAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.utils.DBManager;
import com.sky.skyqrkandroid.utils.ScrollViewAddListView;

import java.util.List;
import java.util.Map;

/**
 * 显示，当令
 *
 */
public class ClockInfoActivity extends BaseActivity {
	private View imgclock;
	private TextView txtsuit,txtavoid,txtstartstop,txtclocksolvetitle;
	private Button btnadd;
	private ListView tipslistview,foodlistview;
	//当前所要查询的列表项
	private int begin = 1;
	//当前查询数据ID
	private int timeid;
	//要显示的营养条目(后面很多条的数目)
	private int isShow;
	//显示营养总条数
	private int count;
	//Listview_Footereview
	private View view;
	private List foodlist, tipslist;
	private DBManager dao;
	private  ClockAdapter foodadapter, tipsadapter;
	//当前需要显示的时辰
	private int index;
	//标题
	private TextView txttitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_clock_info);
		dao = new DBManager(ClockInfoActivity.this);
		// A missing extra defaults to 0, so the screen then shows the first period, timeid 1.
		index = this.getIntent().getIntExtra("index", 0);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning from a detail screen rebuilds both lists and drops any
		// appended food pages.
		initData();
	}

	private void initView() {
		imgclock = findViewById(R.id.img_clock_info);
		txtsuit = (TextView) findViewById(R.id.tv_clock_info_suit);
		txtavoid = (TextView) findViewById(R.id.tv_clock_info_avoid);
		txtstartstop = (TextView) findViewById(R.id.tv_clock_info_start_stop);
		txtclocksolvetitle = (TextView) findViewById(R.id.tv_clock_info_clocksolve);
		txttitle = (TextView) findViewById(R.id.tv_header_title);
		view = ClockInfoActivity.this.getLayoutInflater().
				inflate(R.layout.listview_footer_view, null);
		// The footer is inflated on its own and added to the food list as non-selectable, so the
		// add button is found through it and taps on the footer never reach foodlistview_click.
		btnadd = (Button) view.findViewById(R.id.btn_listview_footerview_add);
		tipslistview = (ListView) findViewById(R.id.listview_clock_info_tips);
		foodlistview = (ListView) findViewById(R.id.listview_clock_info_food);
		//自定义添加FooterView
		foodlistview.addFooterView(view, null, false);

		btnadd.setOnClickListener(click);
		tipslistview.setOnItemClickListener(tipslistview_click);
		foodlistview.setOnItemClickListener(foodlistview_click);
	}

	private void initData(){
		// Case k sets timeid to k+1; an index outside 0 to 11 reaches default and leaves the views
		// and lists unfilled. Example: index 6 gives timeid 7.
		switch (index) {
		case 0:
			//子时
			timeid=1;
			initRemindData(R.drawable.zi,getResources().getString(R.string.healthclock_zi_suit),
					getResources().getString(R.string.healthclock_zi_avoid),
					"胆经",
					getResources().getString(R.string.healthclock_zi_acupoint));
			break;
		case 1:
			//丑
			timeid=2;
			initRemindData(R.drawable.chou,getResources().getString(R.string.healthclock_chou_suit),
					getResources().getString(R.string.healthclock_chou_avoid),
					"肝经",
					getResources().getString(R.string.healthclock_chou_acupoint));
			break;
		case 2:
			//寅
			timeid=3;
			initRemindData(R.drawable.yin,getResources().getString(R.string.healthclock_yin_suit),
					getResources().getString(R.string.healthclock_yin_avoid),
					"肺经",
					getResources().getString(R.string.healthclock_yin_acupoint));
			break;
		case 3:
			//卯
			timeid=4;
			initRemindData(R.drawable.mao,getResources().getString(R.string.healthclock_mao_suit),
					getResources().getString(R.string.healthclock_mao_avoid),
					"大肠经",
					getResources().getString(R.string.healthclock_mao_acupoint));
			break;
		case 4:
			//辰
			timeid=5;
			initRemindData(R.drawable.chen,getResources().getString(R.string.healthclock_chen_suit),
					getResources().getString(R.string.healthclock_chen_avoid),
					"胃经",
					getResources().getString(R.string.healthclock_chen_acupoint));
			break;
		case 5:
			//巳
			timeid=6;
			initRemindData(R.drawable.si,getResources().getString(R.string.healthclock_si_suit),
					getResources().getString(R.string.healthclock_si_avoid),
					"脾经",
					getResources().getString(R.string.healthclock_si_acupoint));
			break;
		case 6:
			//午
			timeid=7;
			initRemindData(R.drawable.wu,getResources().getString(R.string.healthclock_wu_suit),
					getResources().getString(R.string.healthclock_wu_avoid),
					"心经",
					getResources().getString(R.string.healthclock_wu_acupoint));
			break;
		case 7:
			//未
			timeid=8;
			initRemindData(R.drawable.wei,getResources().getString(R.string.healthclock_wei_suit),
					getResources().getString(R.string.healthclock_wei_avoid),
					"小肠经",
					getResources().getString(R.string.healthclock_wei_acupoint));
			break;
		case 8:
			//申
			timeid=9;
			initRemindData(R.drawable.shen,getResources().getString(R.string.healthclock_shen_suit),
					getResources().getString(R.string.healthclock_shen_avoid),
					"膀胱经",
					getResources().getString(R.string.healthclock_shen_acupoint));
			break;
		case 9:
			//酉
			timeid=10;
			initRemindData(R.drawable.you,getResources().getString(R.string.healthclock_you_suit),
					getResources().getString(R.string.healthclock_you_avoid),
					"肾经",
					getResources().getString(R.string.healthclock_you_acupoint));
			break;
		case 10:
			//戌
			timeid=11;
			initRemindData(R.drawable.xu,getResources().getString(R.string.healthclock_xu_suit),
					getResources().getString(R.string.healthclock_xu_avoid),
					"心包经",
					getResources().getString(R.string.healthclock_xu_acupoint));
			break;
		case 11:
			//亥
			timeid=12;
			initRemindData(R.drawable.hai,getResources().getString(R.string.healthclock_hai_suit),
					getResources().getString(R.string.healthclock_hai_avoid),
					"三焦经",
					getResources().getString(R.string.healthclock_hai_acupoint));
			break;
		default:
			break;
		}
	}

	/**
	 * The argument order differs from ClockActivity.initRemindData. The fourth argument is the
	 * label, shown in the clocksolve view and, with "当令" appended, in the header title. The last
	 * argument is the acupoint string, shown in the start-stop view.
	 */
	private void initRemindData(int clockimg,String suit,String avoid,String solvetitle,
								String startstop){
		imgclock.setBackgroundResource(clockimg);
		txtsuit.setText(suit);
		txtavoid.setText(avoid);
		txtstartstop.setText(startstop);
		txtclocksolvetitle.setText(solvetitle);
		txttitle.setText(solvetitle+"当令");
		//查询当前时间需要显示的时辰信息
		tipslist = dao.findTipsData(timeid);
		//适配
		tipsadapter = new ClockAdapter(ClockInfoActivity.this, tipslist);
		tipslistview.setAdapter(tipsadapter);
		ScrollViewAddListView.setListViewHeightBasedOnChildren(tipslistview);

		//加载查询营养信息，设置初始显示为3
		 count =  dao.findFoodDataCount(timeid);
		 // Example: count 7 gives isShow 4, so the button shows. The first press loads page 2 and
		 // leaves isShow 1; the second press hides the button and loads page 3.
		 isShow = count-3;
		begin = 1;
		btnadd.setVisibility(isShow>0?View.VISIBLE:View.GONE);
		getFoodData(timeid, begin);
	}


	/**
	 * Page 1 creates a new list and adapter. Later pages add each returned map to the existing
	 * adapter, which must therefore exist from an earlier page-1 call. The adapter is set on the
	 * list again after each load.
	 */
	private void getFoodData(int timeid,int begin){
		if(begin==1){
			foodlist = dao.findFoodData(timeid, begin);
			foodadapter = new ClockAdapter(ClockInfoActivity.this, foodlist);
		}else{
			List lists = dao.findFoodData(timeid, begin);
			if(lists==null||lists.isEmpty()||lists.size()==0){
				// INVISIBLE here keeps the footer's space, unlike the GONE set by the click
				// handler.
				btnadd.setVisibility(View.INVISIBLE);
			}
			for(int i=0;i<lists.size();i++){
				Map map = (Map) lists.get(i);
				foodadapter.addMap(map);
			}
		}
		foodlistview.setAdapter(foodadapter);
		ScrollViewAddListView.setListViewHeightBasedOnChildren(foodlistview);
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.btn_listview_footerview_add){
				// The button is hidden on the press that loads the last page. Example: isShow 3
				// or fewer here means one page remains.
				if(isShow<=3){
					btnadd.setVisibility(View.GONE);
				}
				begin++;
				isShow=isShow-3;
				getFoodData(timeid, begin);
				foodadapter.notifyDataSetChanged();
			}
		}
	};

	AdapterView.OnItemClickListener tipslistview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// Uses the Integer tag stored on the row's image view as the detail id, not the row
			// position.
			int id1 =(Integer)view.findViewById(R.id.img_clock_listview_item_img).getTag();
			Intent i = new Intent(ClockInfoActivity.this, TipsActivity.class);
			i.putExtra("id", id1);
			startActivity(i);
		}
	};

	AdapterView.OnItemClickListener foodlistview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// Uses the same tag lookup as the tips listener, but opens FoodActivity instead.
			int id1 = (Integer) view.findViewById(R.id.img_clock_listview_item_img).getTag();
			Intent i = new Intent(ClockInfoActivity.this, FoodActivity.class);
			i.putExtra("id", id1);
			startActivity(i);
		}
	};
}
