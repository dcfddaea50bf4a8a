/*
 * Shows the health guidance for the current two-hour period of the day and lets the user switch a
 * reminder service on and off. onCreate finds the views and sets the reminder icon from saved
 * preferences. onStart then works out the period from the hour in GMT+8 and calls initRemindData,
 * which fills the period's texts, loads its tips and loads the first page of food rows through
 * getFoodData. The footer's add button pages in more food rows, and the same click listener also
 * opens the full period list and toggles the reminder. Rows in both lists open a detail screen
 * using an integer tag kept on each row's image.
 */
package com.sky.skyqrkandroid.clock.utils;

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
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.util.DBManager;
import com.sky.skyqrkandroid.util.L;
import com.sky.skyqrkandroid.util.ScrollViewAddListView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ClockActivity extends BaseActivity {

	/**
	 * Preferences holding the reminder flag; opened in initData and read again on every toggle.
	 */
	private SharedPreferences sf;
	/**
	 * Cached reminder flag; the toggle re-reads it from preferences rather than relying on this
	 * copy.
	 */
	private boolean isRemind;
	/**
	 * Inflated footer that carries the add button; it is attached under the food list.
	 */
	private View view;

	private TextView tv_clocksolvetitle, tv_suit, tv_avoid, tv_startstop;
	private ListView tipslistview, foodlistview;

	private ClockAdapter tipsadapter, foodadapter;

	private List tipslist, foodlist;

	private ImageView img_state;

	private View img_clock;

	private RelativeLayout relmore;

	private Button btnadd;

	/**
	 * Current page of food data; reset to 1 whenever a period is shown and raised by each add
	 * click.
	 */
	private int index = 1;

	private DBManager dao;

	/**
	 * Food rows not yet shown beyond the first three; each add click lowers it by three, so it can
	 * go below zero.
	 */
	private int isShow;
	/**
	 * count is the food total for the period; timeid is the period number from 1 to 12 chosen by
	 * getNewtime and passed to every query here.
	 */
	private int count, timeid;

	/**
	 * 设置listview的监听事件
	 */
	AdapterView.OnItemClickListener tipslistview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
								long arg3) {
			// The id comes from the integer tag on the row's image view, not from the row
			// position, so the cast needs that tag to be an Integer.
			int id = (Integer) arg1.findViewById(R.id.img_clock_listview_item_img).getTag();
			Intent intent = new Intent(ClockActivity.this, TipsActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
		}

	};

	/**
	 * 食疗建议的监听事件
	 */
	AdapterView.OnItemClickListener foodlistview_click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
								long arg3) {
			// Same tag lookup as the tips list, but the id goes to FoodActivity.
			int id = (Integer) arg1.findViewById(R.id.img_clock_listview_item_img).getTag();
			Intent intent = new Intent(ClockActivity.this, FoodActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before the window's content is set, so this comes
		// ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this, R.layout.activity_clock);

		dao = new DBManager(this);
		// initView runs before initData because initData sets the image on img_state, which
		// initView looks up.
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The period is worked out again each time the screen becomes visible, so coming back
		// after the hour changes shows the new period; the views from onCreate already exist by
		// then.
		getNewtime();
	}

	/**
	 * 初始 数据
	 */
	private void initData() {
		sf = getSharedPreferences("isHealthRemind", Context.MODE_PRIVATE);
		isRemind = sf.getBoolean("isRemind", false);
		if (isRemind) {
			img_state.setImageResource(R.drawable.healthremind_focus);
		} else {
			img_state.setImageResource(R.drawable.healthremind_normal);
		}
	}

	/**
	 * @param clockimg
	 *            时辰图片
	 * @param name
	 *            时辰名字
	 * @param suit
	 *            宜
	 * @param avoid
	 *            忌
	 * @param acupoint
	 *            穴位
	 */
	private void initRemindData(int clockimg, String name, String suit,
								String avoid, String acupoint) {
		// Needs timeid set first, because both queries below use it; getNewtime assigns it just
		// before each call.
		img_clock.setBackgroundResource(clockimg);
		tv_clocksolvetitle.setText(name);
		tv_suit.setText(suit);
		tv_avoid.setText(avoid);
		tv_startstop.setText(acupoint);
		tipslist = dao.findTipsData(timeid);// 获取时辰建议数据
		tipsadapter = new ClockAdapter(ClockActivity.this, tipslist);
		tipslistview.setAdapter(tipsadapter);
		ScrollViewAddListView.setListViewHeightBasedOnChildren(tipslistview);
		count = dao.findFoodDataCount(timeid);
		// Example: 8 food rows give isShow 5, so the add button shows; 3 or fewer give 0 or less
		// and hide it.
		isShow = count - 3;
		// Resetting the page makes getFoodData build a new list and adapter instead of appending
		// to the previous period's rows.
		index = 1;
		btnadd.setVisibility(isShow > 0 ? View.VISIBLE : View.GONE);
		getFoodData(timeid, index);
	}

	/**
	 * 显示食疗数据
	 *
	 * @param timeid
	 *            时间id
	 * @param index
	 *            查询数据的页数
	 */
	@SuppressWarnings("unchecked")
	private void getFoodData(int timeid, int index) {
		// Page 1 replaces both the list and the adapter, while later pages append each row map to
		// the existing adapter, so page 1 has to be loaded before any other page.
		if (index == 1) {
			foodlist = dao.findFoodData(timeid, index);
			foodadapter = new ClockAdapter(ClockActivity.this, foodlist);
		} else {
			List lists = dao.findFoodData(timeid, index);
			if (lists == null || lists.isEmpty()) {
				// No rows came back: INVISIBLE hides the button but keeps its space in the footer.
				btnadd.setVisibility(View.INVISIBLE);
			} else {
				for (int i = 0; i < lists.size(); i++) {
					Map map = (Map) lists.get(i);
					foodadapter.addMap(map);
				}
			}
		}
		// The adapter is set again on every call, appends included, and the list's height is then
		// recomputed from its rows.
		foodlistview.setAdapter(foodadapter);
		ScrollViewAddListView.setListViewHeightBasedOnChildren(foodlistview);
	}

	/**
	 * 动态设置View
	 */
	private void initView() {
		img_state = (ImageView) this
				.findViewById(R.id.img_activity_clock_state);
		img_clock = findViewById(R.id.img_clock_info);
		tv_suit = (TextView) this
				.findViewById(R.id.tv_clock_info_suit);
		tv_avoid = (TextView) this
				.findViewById(R.id.tv_clock_info_avoid);
		tv_startstop = (TextView) this
				.findViewById(R.id.tv_clock_info_start_stop);
		tv_clocksolvetitle = (TextView) this
				.findViewById(R.id.tv_clock_info_clocksolve);
		relmore = (RelativeLayout) this
				.findViewById(R.id.rel_activity_clock_more);
		view = getLayoutInflater().inflate(R.layout.listview_footer_view, null);
		btnadd = (Button) view.findViewById(R.id.btn_listview_footerview_add);
		tipslistview = (ListView) findViewById(R.id.listview_clock_info_tips);
		foodlistview = (ListView) findViewById(R.id.listview_clock_info_food);
		// The footer is added here, before onStart gives this list an adapter; older Android
		// versions accept footers only before setAdapter.
		foodlistview.addFooterView(view);
		// One listener serves the state icon, the more row and the add button, switching on the
		// view id.
		img_state.setOnClickListener(click);
		relmore.setOnClickListener(click);
		tipslistview.setOnItemClickListener(tipslistview_click);
		foodlistview.setOnItemClickListener(foodlistview_click);
		btnadd.setOnClickListener(click);
		TextView tv_title = (TextView) this.findViewById(R.id.tv_header_title);
		tv_title.setText("健康时钟");
	}

	/**
	 * 时钟更新
	 */
	private void getNewtime() {
		Calendar selectTime;
		long startTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Setting the zone after the time makes the hour and minute below read in GMT+8, whatever
		// the device's own zone.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		int mHour = calendar.get(Calendar.HOUR_OF_DAY);// 获得小时
		int mMinute = calendar.get(Calendar.MINUTE);// 获得分钟
		// Bands are two hours wide and start at 23:00. For example, 14:30 gives mHour 14, which
		// falls in the 13 to 15 band and selects timeid 8. Hours 23 and 0 both map to timeid 1,
		// and the minute is only logged.
		if (mHour == 23 || mHour < 1) {// 当前时间是23点到1点之间,为子时钟
			timeid = 1;
			initRemindData(R.drawable.zi,
					getString(R.string.healthclock_zi_name),
					getString(R.string.healthclock_zi_suit),
					getString(R.string.healthclock_zi_avoid),
					getString(R.string.healthclock_zi_acupoint));

		} else if (mHour >= 1 && mHour < 3) {// 丑
			timeid = 2;
			initRemindData(R.drawable.chou,
					getString(R.string.healthclock_chou_name),
					getString(R.string.healthclock_chou_suit),
					getString(R.string.healthclock_chou_avoid),
					getString(R.string.healthclock_chou_acupoint));

		} else if (mHour >= 3 && mHour < 5) {// 寅
			timeid = 3;
			initRemindData(R.drawable.yin,
					getString(R.string.healthclock_yin_name),
					getString(R.string.healthclock_yin_suit),
					getString(R.string.healthclock_yin_avoid),
					getString(R.string.healthclock_yin_acupoint));

		} else if (mHour >= 5 && mHour < 7) {// 卯
			timeid = 4;
			initRemindData(R.drawable.mao,
					getString(R.string.healthclock_mao_name),
					getString(R.string.healthclock_mao_suit),
					getString(R.string.healthclock_mao_avoid),
					getString(R.string.healthclock_mao_acupoint));

		} else if (mHour >= 7 && mHour < 9) {// 辰
			timeid = 5;
			initRemindData(R.drawable.chen,
					getString(R.string.healthclock_chen_name),
					getString(R.string.healthclock_chen_suit),
					getString(R.string.healthclock_chen_avoid),
					getString(R.string.healthclock_chen_acupoint));

		} else if (mHour >= 9 && mHour < 11) {// 巳
			timeid = 6;
			initRemindData(R.drawable.si,
					getString(R.string.healthclock_si_name),
					getString(R.string.healthclock_si_suit),
					getString(R.string.healthclock_si_avoid),
					getString(R.string.healthclock_si_acupoint));

		} else if (mHour >= 11 && mHour < 13) {// 午
			timeid = 7;
			initRemindData(R.drawable.wu,
					getString(R.string.healthclock_wu_name),
					getString(R.string.healthclock_wu_suit),
					getString(R.string.healthclock_wu_avoid),
					getString(R.string.healthclock_wu_acupoint));
		} else if (mHour >= 13 && mHour < 15) {// 未
			timeid = 8;
			initRemindData(R.drawable.wei,
					getString(R.string.healthclock_wei_name),
					getString(R.string.healthclock_wei_suit),
					getString(R.string.healthclock_wei_avoid),
					getString(R.string.healthclock_wei_acupoint));

		} else if (mHour >= 15 && mHour < 17) {// 申
			timeid = 9;
			initRemindData(R.drawable.shen,
					getString(R.string.healthclock_shen_name),
					getString(R.string.healthclock_shen_suit),
					getString(R.string.healthclock_shen_avoid),
					getString(R.string.healthclock_shen_acupoint));

		} else if (mHour >= 17 && mHour < 19) {// 酉
			timeid = 10;
			initRemindData(R.drawable.you,
					getString(R.string.healthclock_you_name),
					getString(R.string.healthclock_you_suit),
					getString(R.string.healthclock_you_avoid),
					getString(R.string.healthclock_you_acupoint));

		} else if (mHour >= 19 && mHour < 21) {// 戌
			timeid = 11;
			initRemindData(R.drawable.xu,
					getString(R.string.healthclock_xu_name),
					getString(R.string.healthclock_xu_suit),
					getString(R.string.healthclock_xu_avoid),
					getString(R.string.healthclock_xu_acupoint));

		} else if (mHour >= 21 && mHour < 23) {// 亥
			timeid = 12;
			initRemindData(R.drawable.hai,
					getString(R.string.healthclock_hai_name),
					getString(R.string.healthclock_hai_suit),
					getString(R.string.healthclock_hai_avoid),
					getString(R.string.healthclock_hai_acupoint));
		}

		L.i("当前小时：" + mHour + "当前分钟：" + mMinute);
		selectTime = calendar;
		long stopTime = selectTime.getTimeInMillis();
		if (startTime > stopTime) {
			selectTime.add(Calendar.DATE, 1);
			stopTime = selectTime.getTimeInMillis();
		}
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.img_activity_clock_state:
					// Reads the saved flag again so the toggle follows the stored state.
					isRemind = sf.getBoolean("isRemind", false);
					if (isRemind) {
						// Turning off stops the service through the system and through its static
						// stopService, then saves false; commit writes synchronously.
						stopService(new Intent(ClockActivity.this,
								HealthClockService.class));
						HealthClockService.stopService();
						img_state
								.setImageResource(R.drawable.healthremind_normal);
						SharedPreferences.Editor ed = sf.edit();
						ed.putBoolean("isRemind", false);
						ed.commit();

					} else {
						// Turning on starts the service, shows the focus icon and saves true.
						startService(new Intent(ClockActivity.this,
								HealthClockService.class));
						img_state
								.setImageResource(R.drawable.healthremind_focus);
						SharedPreferences.Editor ed = sf.edit();
						ed.putBoolean("isRemind", true);
						ed.commit();

					}
					break;
				case R.id.rel_activity_clock_more:
					startActivity(new Intent(ClockActivity.this,
							ClockAllActivity.class));
					break;
				case R.id.btn_listview_footerview_add:

					// This is checked before the decrement: a value of 3 or less means this click
					// loads the last counted page.
					if (isShow <= 3) {
						btnadd.setVisibility(View.GONE);
					}
					index++;
					isShow = isShow - 3;
					getFoodData(timeid, index);
					// Redraws the food list after rows were appended to the adapter.
					foodadapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};
}
