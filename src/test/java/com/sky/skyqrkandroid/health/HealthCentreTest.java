/*
 * Robolectric tests for the health centre screens, reached from MainActivity through the personal
 * tab the way a user would reach them. openHealth walks that path to HealthActivity, and
 * gridIntent reuses it to capture the intent of one grid entry. Both tests log in as the member
 * before opening any screen. Expected values come from the server through BodyFatTest.latest or
 * TestSupport.post rather than fixed numbers. A click never launches its activity by itself, so
 * each step pops the next started intent from the shadow and builds the target activity from it.
 */
package com.sky.skyqrkandroid.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.TitleWebViewActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthcenter.ArchivesHistoryActivity;
import com.sky.skyqrkandroid.ui.healthcenter.BodyFatActivity;
import com.sky.skyqrkandroid.ui.healthcenter.HealthActivity;
import com.sky.skyqrkandroid.ui.healthcenter.HealthArchivesActivity;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HealthCentreTest {

	/** MainActivity → personal tab → 我的健康, logged in. */
	static HealthActivity openHealth() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.lay_activity_main_personal).performClick();
		TestSupport.settle(200);
		ListView manager = main.findViewById(R.id.listview_fragment_personal_manager);
		manager.performItemClick(null, 3, 3);
		Intent health = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(HealthActivity.class, health).setup().get();
	}

	/** The intent of the health grid's entry at pos. */
	static Intent gridIntent(int pos) {
		HealthActivity h = openHealth();
		((android.widget.AdapterView<?>) h.findViewById(R.id.gridview_activity_health)).performItemClick(null, pos, pos);
		return shadowOf(h).getNextStartedActivity();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void healthHomeShowsLatestValuesAndOpensItsEntries() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		HealthActivity h = openHealth();
		String weight = BodyFatTest.latest(u, "1010"), bmr = BodyFatTest.latest(u, "1027");
		// The values load asynchronously, so the test waits until the weight text matches the
		// server value. Only then does it check the base, height and name fields.
		TestSupport.waitFor(() -> text(h, R.id.tv_activity_health_weight).equals(weight));
		assertEquals(bmr, text(h, R.id.tv_activity_health_base));
		assertEquals(BodyFatTest.latest(u, "1009"), text(h, R.id.tv_activity_health_height));
		assertEquals(u.getUserTrueName(), text(h, R.id.tv_activity_health_username));

		// Each row gives the expected target class for grid position i. Rows with three items also
		// give the expected header title and a fragment that the loaded URL must contain. One-item
		// rows are checked for their class only; for example, position 1 must open
		// HealthArchivesActivity.
		Object[][] entries = {{TitleWebViewActivity.class, "疾病百科", "jibingbaike"}, {HealthArchivesActivity.class},
				{TitleWebViewActivity.class, "疾病自查", "jibingzicha"}, {TitleWebViewActivity.class, "健康预约", "91160.com"},
				{BodyFatActivity.class}};
		View grid = h.findViewById(R.id.gridview_activity_health);
		for (int i = 0; i < entries.length; i++) {
			((android.widget.AdapterView<?>) grid).performItemClick(null, i, i);
			Intent in = shadowOf(h).getNextStartedActivity();
			assertEquals(((Class<?>) entries[i][0]).getName(), in.getComponent().getClassName());
			// The shadow WebView records the last URL instead of loading it, so the URL can be
			// checked without any network access.
			if (entries[i].length > 1) {
				TitleWebViewActivity web = Robolectric.buildActivity(TitleWebViewActivity.class, in).setup().get();
				assertEquals(entries[i][1], text(web, R.id.tv_header_title));
				String url = shadowOf((WebView) web.findViewById(R.id.webview_activity_home_web_view)).getLastLoadedUrl();
				assertTrue(url, url.contains((String) entries[i][2]));
			}
		}
	}

	@Test
	public void archivesShowTheLatestCheckUpAndHistoryPicksAnOlderOne() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		// gridIntent(1) is the archives entry, matching row 1 of the table in the first test.
		HealthArchivesActivity a = Robolectric.buildActivity(HealthArchivesActivity.class, gridIntent(1)).setup().get();
		ListView report = a.findViewById(R.id.archives_baogao_list);
		TestSupport.waitFor(() -> report.getAdapter() != null);
		// Fetches the expected data from the archives endpoint with the same user id and token.
		// rows is page 1 of the check-up list, and latest is the newest check-up, whose info and
		// pinggu arrays must size the two lists.
		JSONArray rows = TestSupport.post("http://www.health-app.example/newapi/jk_get_archives.php", "type=tijian_list&device_type=whole&page=1&uid="
				+ u.getUserId() + "&token=" + u.getToken()).getJSONArray("result_data");
		JSONObject latest = TestSupport.post("http://www.health-app.example/newapi/jk_get_archives.php", "type=zuixintijian&device_type=whole&uid="
				+ u.getUserId() + "&token=" + u.getToken()).getJSONObject("result_data");
		assertEquals(latest.getJSONArray("info").length(), report.getAdapter().getCount());
		assertEquals(latest.getJSONArray("pinggu").length(), ((ListView) a.findViewById(R.id.archives_pinggu_list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.healthy_left_hint_1).getVisibility());
		// Clicking the second left tab moves the visible hint from the first tab to the second.
		a.findViewById(R.id.healthy_left_layout_2).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.healthy_left_hint_1).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.healthy_left_hint_2).getVisibility());

		a.findViewById(R.id.archives_history).performClick();
		// The history screen is started for a result, so its intent is read here and later reused
		// to deliver that result back.
		Intent hist = shadowOf(a).getNextStartedActivityForResult().intent;
		ArchivesHistoryActivity h = Robolectric.buildActivity(ArchivesHistoryActivity.class, hist).setup().get();
		ListView list = h.findViewById(R.id.archives_history_listview);
		// Waits until the adapter count, headers and footers included, reaches at least the number
		// of server rows.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > rows.length() - 1);
		// Load-more is called directly and given 2300 ms to run. The pull that follows is given a
		// 3 s looper idle for its delayed callbacks.
		h.onLoadingMore();
		TestSupport.settle(2300);
		Object shown = list.getAdapter().getItem(list.getHeaderViewsCount());
		TestSupport.pull(list);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The refresh counts as done only when the first data item is a new object and the count
		// is exactly the server rows plus header and footer views.
		TestSupport.waitFor(() -> list.getAdapter().getItem(list.getHeaderViewsCount()) != shown
				&& list.getAdapter().getCount() == rows.length() + list.getHeaderViewsCount() + list.getFooterViewsCount());
		ListAdapter rowsShown = list.getAdapter();
		// last is the adapter position of the final data row. For example, 1 header, 5 rows and 1
		// footer give count 7, so last is 7 - 1 - 1 = 5, and 5 + 1 - 1 = 5 rows.
		int last = rowsShown.getCount() - 1 - list.getFooterViewsCount();
		assertEquals(rows.length(), last + 1 - list.getHeaderViewsCount());
		// Clicking the final row must set the result intent's owner extra to the last server row's
		// owner.
		String owner = rows.getJSONObject(rows.length() - 1).getString("owner");
		list.performItemClick(null, last, rowsShown.getItemId(last));
		Intent back = shadowOf(h).getResultIntent();
		assertEquals(owner, back.getStringExtra("owner"));

		// Delivers that result back to the archives screen with the code 100. The screen then
		// fills the tiaoli list and shows its layout.
		shadowOf(a).receiveResult(hist, 100, back);
		TestSupport.waitFor(() -> a.findViewById(R.id.archives_tiaoli_list) != null
				&& ((ListView) a.findViewById(R.id.archives_tiaoli_list)).getAdapter() != null);
		assertEquals(View.VISIBLE, a.findViewById(R.id.healthy_left_tiaoli_layout).getVisibility());
	}
}
