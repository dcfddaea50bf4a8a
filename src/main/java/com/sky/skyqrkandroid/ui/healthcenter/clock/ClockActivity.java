/*
 * Shows the health-clock screen for the two-hour period that contains the current hour in GMT+8,
 * and lets the user switch a background reminder service on or off. Each time the activity starts,
 * getNewtime picks a period number from 1 to 12 and stores it in timeid. It then hands that
 * period's image and strings to initRemindData, which fills the header views and loads the tips
 * list and the first page of the food list from DBManager. A footer button appends further food
 * pages, with isShow counting how many entries remain unloaded. Tapping a list row opens a detail
 * screen for the id tagged on that row, and the more row opens ClockAllActivity.
 */
package com.sky.skyqrkandroid.ui.healthcenter.clock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.ClockAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.utils.DBManager;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.ScrollViewAddListView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 显示，当令
 *
 */
public class ClockActivity extends BaseActivity {
	private ImageView img_state;
	private View img_clock;
	/**
	 * tv_startstop shows the acupoint string passed as the last argument of initRemindData.
	 */
	private TextView tv_suit,tv_avoid,tv_startstop,tv_clocksolvetitle;
	private RelativeLayout relmore;
	/**
	 * Lives inside the separately inflated footer view rather than the activity layout, so it is
	 * looked up through that view.
	 */
	private Button btnadd;
	//当前所要查询的列表项
	private int index = 1;
	//当前查询数据ID
	private int timeid;
	//显示营养总条数
	private int count;
	//要显示的营养条目(后面很多条的数目)
	private int isShow;
	private ListView tipslistview,foodlistview;
	//Listview_Footereview
	private View view;
	//保存是否开启健康闹钟
	private boolean isRemind;
	/**
	 * Set in initData; the click listener reads it on every toggle press, so initData must have
	 * run before any press.
	 */
	private SharedPreferences sf;
	/**
	 * Raw lists whose elements the code casts to Map; foodlist holds only the first page, and
	 * later pages go straight into the adapter.
	 */
	private List foodlist, tipslist;
	private DBManager dao;
	private  ClockAdapter foodadapter, tipsadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去ystitle
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature is requested before the content is set, because Android rejects window
		// features requested after content has been added.
		setContentView(this, R.layout.activity_clock);
		dao = new DBManager(this);
		// initView must run first because initData sets the image on img_state, which stays null
		// until it is found here.
		initView();
		//读取健康闹钟的开关状态
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Recomputing the period here rather than in onCreate makes the screen follow the clock
		// when the user comes back later, and it rebuilds both lists each time.
		getNewtime();
	}

	private void initData(){
		//保存是否是开启状态
		sf = this.getSharedPreferences("isHealthRemind", Context.MODE_PRIVATE);
		// Defaults to off when the key has never been written.
		isRemind = sf.getBoolean("isRemind", false);
		if(isRemind){
			img_state.setImageResource(R.drawable.healthremind_focus);
		}else{
			img_state.setImageResource(R.drawable.healthremind_normal);
		}
	}

	/**
	 * Needs timeid to be set first, because both queries read the field rather than a parameter.
	 * Example for the food button: count 4 gives isShow 1 and the button shows; count 3 gives 0
	 * and it is hidden.
	 */
	private void initRemindData(int clockimg,String name,String suit,
								String avoid,String acupoint){
		img_clock.setBackgroundResource(clockimg);
		tv_clocksolvetitle.setText(name);
		tv_suit.setText(suit);
		tv_avoid.setText(avoid);
		tv_startstop.setText(acupoint);

		//查询当前时间需要显示的时辰信息
		tipslist = dao.findTipsData(timeid);
		//适配
		tipsadapter = new ClockAdapter(this, tipslist);
		tipslistview.setAdapter(tipsadapter);
		ScrollViewAddListView.setListViewHeightBasedOnChildren(tipslistview);

		//加载查询营养信息，设置初始显示为3
		count =  dao.findFoodDataCount(timeid);
		isShow = count-3;
		// Resetting to 1 makes getFoodData build a fresh adapter, dropping pages appended before a
		// restart.
		index = 1;
		btnadd.setVisibility(isShow > 0 ? View.VISIBLE : View.GONE);
		getFoodData(timeid, index);
	}

	/**
	 * Page 1 replaces the list and the adapter. Higher pages append each returned map to the
	 * existing adapter, so page 1 must have been loaded first. The adapter is set on the list
	 * again in both cases.
	 */
	private void getFoodData(int timeid,int index){
		if(index==1){
			foodlist = dao.findFoodData(timeid, index);
			foodadapter = new ClockAdapter(this, foodlist);
		}else{
			List lists = dao.findFoodData(timeid, index);
			if(lists==null||lists.isEmpty()||lists.size()==0){
				// INVISIBLE keeps the footer's space, unlike the GONE used in the click handler.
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

	private void initView(){
		img_state = (ImageView) findViewById(R.id.img_activity_clock_state);
		img_clock = findViewById(R.id.img_clock_info);
		tv_suit = (TextView) findViewById(R.id.tv_clock_info_suit);
		tv_avoid = (TextView) findViewById(R.id.tv_clock_info_avoid);
		tv_startstop = (TextView) findViewById(R.id.tv_clock_info_start_stop);
		tv_clocksolvetitle = (TextView) findViewById(R.id.tv_clock_info_clocksolve);
		relmore = (RelativeLayout) findViewById(R.id.rel_activity_clock_more);
		view = ClockActivity.this.getLayoutInflater().
				inflate(R.layout.listview_footer_view, null);
		// The footer holding this button is added to the food list as non-selectable, so tapping
		// the footer never reaches foodlistview_click.
		btnadd = (Button) view.findViewById(R.id.btn_listview_footerview_add);
		tipslistview = (ListView) findViewById(R.id.listview_clock_info_tips);
		foodlistview = (ListView) findViewById(R.id.listview_clock_info_food);
		//自定义添加FooterView
		foodlistview.addFooterView(view, null, false);

		img_state.setOnClickListener(click);
		relmore.setOnClickListener(click);
		tipslistview.setOnItemClickListener(tipslistview_click);
		foodlistview.setOnItemClickListener(foodlistview_click);
		btnadd.setOnClickListener(click);

		((TextView)findViewById(R.id.tv_header_title)).setText("健康时钟");
	}

	/**
	 * Takes the id from the Integer tag on the row's image view, not from the position, and passes
	 * it to TipsActivity as the "id" extra.
	 */
	AdapterView.OnItemClickListener tipslistview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			int id1 = (Integer) view.findViewById(R.id.img_clock_listview_item_img).getTag();
			Intent i = new Intent(ClockActivity.this, TipsActivity.class);
			i.putExtra("id", id1);
			startActivity(i);
		}
	};

	/**
	 * Works like the tips listener but opens FoodActivity.
	 */
	AdapterView.OnItemClickListener foodlistview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			int id1 = (Integer) view.findViewById(R.id.img_clock_listview_item_img).getTag();
			Intent i = new Intent(ClockActivity.this, FoodActivity.class);
			i.putExtra("id", id1);
			startActivity(i);
		}
	};

	/**
	 * One listener is shared by the toggle image, the more row and the footer button, and it tells
	 * them apart by view id.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.img_activity_clock_state){
				// Reads the stored flag rather than the field, so each press inverts whatever was
				// last committed.
				isRemind = sf.getBoolean("isRemind", false);
				if(isRemind){
					// Turning off stops the service and saves false; turning on starts it and
					// saves true. commit writes synchronously, so the next press sees the new
					// value.
					ClockActivity.this.stopService(new Intent(ClockActivity.this,HealthClockService.class));
					HealthClockService.stopService();
					img_state.setImageResource(R.drawable.healthremind_normal);
					SharedPreferences.Editor ed = sf.edit();
					ed.putBoolean("isRemind", false);
					ed.commit();
				}else{
					ClockActivity.this.startService(new Intent(ClockActivity.this,HealthClockService.class));
					img_state.setImageResource(R.drawable.healthremind_focus);
					SharedPreferences.Editor ed = sf.edit();
					ed.putBoolean("isRemind", true);
					ed.commit();

				}
			}
			if(v.getId()==R.id.rel_activity_clock_more){
				ClockActivity.this.startActivity(new Intent(ClockActivity.this,ClockAllActivity.class));
			}
			// Loads the next food page. Example: count 9 gives isShow 6. The first press loads
			// page 2 and leaves isShow 3. The second press hides the button and loads page 3. A
			// value of 3 or less means this press loads the last page.
			if(v.getId()==R.id.btn_listview_footerview_add){
				if(isShow<=3){
					btnadd.setVisibility(View.GONE);
				}
				index++;
				isShow=isShow-3;
				getFoodData(timeid, index);
				foodadapter.notifyDataSetChanged();
			}
		}
	};


	/**
	 * 获取当前执行闹钟的时间
	 */
	private void getNewtime(){
		long systemTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		//设置时区
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// The zone is set after the time, so the hour and minute below are read in GMT+8 whatever
		// the device zone is. Example: 15:30 UTC reads as hour 23, which selects timeid 1.
		int mHour = calendar.get(Calendar.HOUR_OF_DAY);
		int mMinute = calendar.get(Calendar.MINUTE);
		// The first test covers hours 23 and 0, and the chain below covers 1 to 22, so every hour
		// sets timeid before initRemindData reads it. Example: hour 14 falls in 13 to 14 and gives
		// timeid 8.
		if(mHour==23||mHour<1){
			//子时
			timeid=1;
			initRemindData(R.drawable.zi,getString(R.string.healthclock_zi_name),
					getString(R.string.healthclock_zi_suit),
					getString(R.string.healthclock_zi_avoid),
					getString(R.string.healthclock_zi_acupoint));
		}else{
			if(mHour>=1&&mHour<3){
				//丑
				timeid=2;
				initRemindData(R.drawable.chou,getString(R.string.healthclock_chou_name),
						getString(R.string.healthclock_chou_suit),
						getString(R.string.healthclock_chou_avoid),
						getString(R.string.healthclock_chou_acupoint));
			}else if(mHour>=3&&mHour<5){
				//寅
				timeid=3;
				initRemindData(R.drawable.yin,getString(R.string.healthclock_yin_name),
						getString(R.string.healthclock_yin_suit),
						getString(R.string.healthclock_yin_avoid),
						getString(R.string.healthclock_yin_acupoint));
			}else if(mHour>=5&&mHour<7){
				//卯
				timeid=4;
				initRemindData(R.drawable.mao,getString(R.string.healthclock_mao_name),
						getString(R.string.healthclock_mao_suit),
						getString(R.string.healthclock_mao_avoid),
						getString(R.string.healthclock_mao_acupoint));
			}else if(mHour>=7&&mHour<9){
				//辰
				timeid=5;
				initRemindData(R.drawable.chen,getString(R.string.healthclock_chen_name),
						getString(R.string.healthclock_chen_suit),
						getString(R.string.healthclock_chen_avoid),
						getString(R.string.healthclock_chen_acupoint));
			}else if(mHour>=9&&mHour<11){
				//巳
				timeid=6;
				initRemindData(R.drawable.si,getString(R.string.healthclock_si_name),
						getString(R.string.healthclock_si_suit),
						getString(R.string.healthclock_si_avoid),
						getString(R.string.healthclock_si_acupoint));
			}else if(mHour>=11&&mHour<13){
				//午
				timeid=7;
				initRemindData(R.drawable.wu,getString(R.string.healthclock_wu_name),
						getString(R.string.healthclock_wu_suit),
						getString(R.string.healthclock_wu_avoid),
						getString(R.string.healthclock_wu_acupoint));
			}else if(mHour>=13&&mHour<15){
				//未
				timeid=8;
				initRemindData(R.drawable.wei,getString(R.string.healthclock_wei_name),
						getString(R.string.healthclock_wei_suit),
						getString(R.string.healthclock_wei_avoid),
						getString(R.string.healthclock_wei_acupoint));
			}else if(mHour>=15&&mHour<17){
				//申
				timeid=9;
				initRemindData(R.drawable.shen,getString(R.string.healthclock_shen_name),
						getString(R.string.healthclock_shen_suit),
						getString(R.string.healthclock_shen_avoid),
						getString(R.string.healthclock_shen_acupoint));
			}else if(mHour>=17&&mHour<19){
				//酉
				timeid=10;
				initRemindData(R.drawable.you,getString(R.string.healthclock_you_name),
						getString(R.string.healthclock_you_suit),
						getString(R.string.healthclock_you_avoid),
						getString(R.string.healthclock_you_acupoint));
			}else if(mHour>=19&&mHour<21){
				//戌
				timeid=11;
				initRemindData(R.drawable.xu,getString(R.string.healthclock_xu_name),
						getString(R.string.healthclock_xu_suit),
						getString(R.string.healthclock_xu_avoid),
						getString(R.string.healthclock_xu_acupoint));
			}else if(mHour>=21&&mHour<23){
				//亥
				timeid=12;
				initRemindData(R.drawable.hai,getString(R.string.healthclock_hai_name),
						getString(R.string.healthclock_hai_suit),
						getString(R.string.healthclock_hai_avoid),
						getString(R.string.healthclock_hai_acupoint));
			}
		}
		L.i("当前小时："+mHour+"当前分钟："+mMinute);
		long selectTime = calendar.getTimeInMillis();
		// 如果当前时间已经超过设定的时间，需要将选定的时间加上一天
		if (systemTime > selectTime) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			calendar.getTimeInMillis();
		}
	}

}
