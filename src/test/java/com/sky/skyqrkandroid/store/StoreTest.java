/*
 * Drives the store page in a Robolectric activity against the store API. It waits for the header
 * to load, then toggles the follow state twice and checks both the on-screen follower count and
 * the server's own flag. It then opens a product from the home grid and switches to the
 * all-products and project tabs. The helper collected reads the server flag directly, so each step
 * is checked apart from the screen. The toggle is clicked an even number of times, so the
 * account's flag ends as it started.
 */
package com.sky.skyqrkandroid.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * Returns the server's is_user_collect value for store 3 and the given session, read from the
	 * store info endpoint. The test treats "1" as followed and any other value as not followed.
	 */
	private static String collected(UserInfo u) throws Exception {
		return TestSupport.post("http://www.shop-api.example/newapi/get_storeinfo.php",
				"store_id=3&uid=" + u.getUserId() + "&token=" + u.getToken()).getJSONObject("result_data").getString("is_user_collect");
	}

	@Test
	public void storePageShowsHeaderFollowsAndUnfollowsAndSwitchesItsTabs() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		Intent in = new Intent().setClassName("com.sky.skyqrkandroid", StoreActivity.class.getName()).putExtra("store_id", "3");
		StoreActivity a = Robolectric.buildActivity(StoreActivity.class, in).setup().get();
		TextView name = a.findViewById(R.id.tv_activity_store_storename), followers = a.findViewById(R.id.tv_activity_store_followed_num),
				collect = a.findViewById(R.id.tv_activity_store_collect);
		// The store name arrives asynchronously, so the header text marks the page as loaded
		// before the follow label is compared.
		TestSupport.waitFor(() -> "康健旗舰店".equals(name.getText().toString()));
		String was = collected(u);
		assertEquals(was.equals("1") ? "已收藏" : "收藏", collect.getText().toString());
		// Baseline count n. The first click moves it by one in the direction set by the starting
		// flag: with flag "1" and 12 followers the test expects 11, and with any other flag it
		// expects 13.
		int n = Integer.parseInt(followers.getText().toString());
		a.findViewById(R.id.lay_activity_store_collect).performClick();
		TestSupport.waitFor(() -> !followers.getText().toString().equals("" + n));
		assertEquals(was.equals("1") ? n - 1 : n + 1, Integer.parseInt(followers.getText().toString()));
		assertEquals(was.equals("1") ? "0" : "1", collected(u));
		// The second click puts the flag back, so repeated runs start from the same server state.
		a.findViewById(R.id.lay_activity_store_collect).performClick();
		TestSupport.waitFor(() -> followers.getText().toString().equals("" + n));
		assertEquals(was, collected(u));

		GridView home = a.findViewById(R.id.gridview_fragment_store_home_view);
		TestSupport.waitFor(() -> home.getAdapter() != null);
		// Position 0 of the home grid must launch the product screen; only the target class is
		// checked, not the extras.
		home.performItemClick(null, 0, 0);
		assertEquals(ProductActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.findViewById(R.id.lay_activity_store_allproduct).performClick();
		// The short settle lets the tab's fragment attach before its grid is looked up by id.
		TestSupport.settle(100);
		GridView all = a.findViewById(R.id.gridview_fragment_store_allproduct_view);
		TestSupport.waitFor(() -> all.getAdapter() != null);
		assertEquals(((TextView) a.findViewById(R.id.tv_activity_store_allproduct_num)).getText().toString(), "" + all.getAdapter().getCount());

		a.findViewById(R.id.tv_activity_store_bottom_allproject).performClick();
		TestSupport.settle(100);
		GridView projects = a.findViewById(R.id.gridview_fragment_store_allproject_view);
		TestSupport.waitFor(() -> projects.getAdapter() != null);
		// The project tab must list as many entries as the home grid, and its empty-state layout
		// stays gone.
		assertEquals(home.getAdapter().getCount(), projects.getAdapter().getCount());
		assertEquals(View.GONE, a.findViewById(R.id.lay_fragment_store_allproject_view_null).getVisibility());
	}
}
