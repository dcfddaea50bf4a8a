/*
 * Tests the health-clock feature: the reminder service, its notification and the screens that show
 * the traditional two-hour body period. `setClock` fixes the instrumented clock at a Beijing time,
 * so the period shown depends only on the hour set. The main test starts from MainActivity's
 * service request, runs HealthClockService by hand, follows the notification into ClockActivity,
 * toggles reminders, and opens the tips, food, all-periods and period-info screens from there. The
 * second test checks that the period changes exactly at the odd hours.
 */
package com.sky.skyqrkandroid.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.ui.healthcenter.clock.ClockActivity;
import com.sky.skyqrkandroid.ui.healthcenter.clock.ClockAllActivity;
import com.sky.skyqrkandroid.ui.healthcenter.clock.ClockInfoActivity;
import com.sky.skyqrkandroid.ui.healthcenter.clock.FoodActivity;
import com.sky.skyqrkandroid.ui.healthcenter.clock.HealthClockService;
import com.sky.skyqrkandroid.ui.healthcenter.clock.TipsActivity;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

// the clock classes read System.currentTimeMillis(); instrumented, they read the test's clock
@Config(instrumentedPackages = "com.sky.skyqrkandroid.ui.healthcenter.clock")
@RunWith(RobolectricTestRunner.class)
public class ClockTest {

	/** Sets the app's clock to the given day of 2031 and time, Beijing time. */
	static void setClock(int day, int hour, int minute) {
		// The GMT+8 calendar makes the hour mean Beijing time whatever the JVM's default zone is.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		// clear() zeroes the milliseconds and every field not set below, so each test sets the
		// same instant every time.
		c.clear();
		c.set(2031, Calendar.MARCH, day, hour, minute, 0);
		// Robolectric's SystemClock sets the time the instrumented clock classes read.
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Makes the row view through the adapter, clicks it, and returns the intent the click started,
	 * or null if none.
	 */
	private static Intent clickRow(Activity a, int listId, int pos) {
		ListView l = a.findViewById(listId);
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void reminderPostsThePeriodAndTheClockScreensShowIt() throws Exception {
		// 01:00 lies in the chou period (01:00 to 03:00), which the notification and screens below
		// are expected to show.
		setClock(3, 1, 0);
		Context app = RuntimeEnvironment.getApplication();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity only asks for the service; Robolectric does not run it, so it is built from
		// this intent and started by hand.
		Intent start = shadowOf(main.getApplication()).getNextStartedService();
		assertEquals(HealthClockService.class.getName(), start.getComponent().getClassName());
		ServiceController<HealthClockService> service = Robolectric.buildService(HealthClockService.class, start).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service may post its notification later, so the test waits for it.
		TestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() > 0);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.healthclock_chou_suit), shadowOf(n).getContentText().toString());

		// The notification's PendingIntent holds the intent that opens ClockActivity for the
		// current period.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		ClockActivity c = Robolectric.buildActivity(ClockActivity.class, open).setup().get();
		assertEquals(app.getString(R.string.healthclock_chou_name), text(c, R.id.tv_clock_info_clocksolve));
		assertEquals(app.getString(R.string.healthclock_chou_avoid), text(c, R.id.tv_clock_info_avoid));
		ListView food = c.findViewById(R.id.listview_clock_info_food);
		// The footer counts as an adapter row, so it is taken away before the food rows are
		// counted.
		assertEquals(3, food.getAdapter().getCount() - food.getFooterViewsCount());
		c.findViewById(R.id.btn_listview_footerview_add).performClick();
		// The footer's add button adds one food row, from 3 to 4.
		assertEquals(4, food.getAdapter().getCount() - food.getFooterViewsCount());

		View toggle = c.findViewById(R.id.img_activity_clock_state);
		SharedPreferences prefs = c.getSharedPreferences("isHealthRemind", 0);
		// The loop works from whatever state the preference starts in, so two clicks always test
		// one turn-on and one turn-off.
		boolean on = prefs.getBoolean("isRemind", false);
		for (int k = 0; k < 2; k++) {
			toggle.performClick();
			on = !on;
			// The default passed is the opposite of the expected value, so a key that was never
			// written fails the check.
			assertEquals(on, prefs.getBoolean("isRemind", !on));
			// Turning reminders on starts the service again; turning them off stops it.
			if (on)
				assertEquals(HealthClockService.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
			else
				assertNotNull(shadowOf(main.getApplication()).getNextStoppedService());
		}

		TipsActivity tip = Robolectric.buildActivity(TipsActivity.class, clickRow(c, R.id.listview_clock_info_tips, 0)).setup().get();
		assertTrue(text(tip, R.id.tv_acvitivy_tips_name).length() > 0);
		FoodActivity f = Robolectric.buildActivity(FoodActivity.class, clickRow(c, R.id.listview_clock_info_food, 0)).setup().get();
		assertTrue(text(f, R.id.tv_acvitivy_food_effect).trim().length() > 0);

		// The "more" row opens the list of all periods.
		c.findViewById(R.id.rel_activity_clock_more).performClick();
		ClockAllActivity all = Robolectric.buildActivity(ClockAllActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
		ListView periods = all.findViewById(R.id.listview_activity_clock_all);
		// One row for each of the 12 two-hour periods, starting with zi.
		assertEquals(12, periods.getAdapter().getCount());
		View zi = periods.getAdapter().getView(0, null, periods);
		assertEquals("胆经", ((TextView) zi.findViewById(R.id.txt_clockallname)).getText().toString());
		// Zi runs across midnight, from 23:00 to 01:00.
		assertEquals("子时 23:00-01:00", ((TextView) zi.findViewById(R.id.txt_clockalltime)).getText().toString());
		// Counting from zi at 0 (zi, chou, yin, mao, chen, si), row 5 is the si period.
		ClockInfoActivity info = Robolectric.buildActivity(ClockInfoActivity.class, clickRow(all, R.id.listview_activity_clock_all, 5)).setup().get();
		assertEquals("脾经当令", text(info, R.id.tv_header_title));
		assertEquals(app.getString(R.string.healthclock_si_suit), text(info, R.id.tv_clock_info_suit));
		// Destroys the service built by hand, since Robolectric does not stop it at the end of the
		// test.
		service.destroy();
	}

	@Test
	public void periodFollowsTheBeijingHour() {
		// Each case is {day, hour, minute}, placed one minute before or at an edge: 22:59 is hai,
		// 23:00 and 00:59 of the next day are zi, 01:00 is chou and 12:59 is still wu.
		int[][] cases = {{4, 22, 59}, {4, 23, 0}, {5, 0, 59}, {5, 1, 0}, {5, 12, 59}};
		int[] names = {R.string.healthclock_hai_name, R.string.healthclock_zi_name, R.string.healthclock_zi_name,
				R.string.healthclock_chou_name, R.string.healthclock_wu_name};
		for (int i = 0; i < cases.length; i++) {
			setClock(cases[i][0], cases[i][1], cases[i][2]);
			// A new ClockActivity with no intent reads the current time, so each case sees its own
			// clock.
			ClockActivity c = Robolectric.buildActivity(ClockActivity.class).setup().get();
			assertEquals(c.getString(names[i]), text(c, R.id.tv_clock_info_clocksolve));
		}
	}
}
