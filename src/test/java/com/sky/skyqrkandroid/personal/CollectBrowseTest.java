/*
 * Checks the favourites and browse history screens against the server. Favourite product and shop
 * lists must match the server's counts, refresh on pull and open the product or shop page for
 * their first row. The history must show the last viewed product first and become empty when
 * cleared. favourites fetches page 1 of one favourite type: 1 for products and 2 for shops, as the
 * test uses them.
 */
package com.sky.skyqrkandroid.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.personal.BrowseActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.CollectActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectBrowseTest {

	/**
	 * Only page 1 is read, so the compared counts assume that every favourite fits on that page.
	 */
	static JSONArray favourites(UserInfo u, int type) throws Exception {
		return TestSupport.post("http://www.shop.example/newapi/user_shoucang.php",
				"type=" + type + "&page=1&uid=" + u.getUserId() + "&token=" + u.getToken()).getJSONArray("result_data");
	}

	@Test
	public void favouriteProductsAndShopsListRefreshAndOpenTheirPages() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		JSONArray products = favourites(u, 1), shops = favourites(u, 2);
		// Index 0 opens the products tab.
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("index", 0)).setup().get();
		ListView lv = a.findViewById(R.id.listview_fragment_collect);
		TestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == products.length() + 2);
		// The object at position 1 is kept so the wait below can tell that the pull brought new
		// objects, not just the same count.
		Object shown = lv.getAdapter().getItem(1);
		TestSupport.pull(lv);
		TestSupport.waitFor(() -> lv.getAdapter().getCount() == products.length() + 2 && lv.getAdapter().getItem(1) != shown);
		// Position 1 is the first data row, after the refresh header.
		lv.performItemClick(null, 1, 0);
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(products.getJSONObject(0).getString("product_id"), product.getStringExtra("id"));

		// Switching to the shops tab adds a second fragment. The short settle lets that happen
		// before fragment 1's view is read.
		a.findViewById(R.id.tv_activity_collect_store).performClick();
		TestSupport.settle(100);
		ListView sl = (ListView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview_fragment_collect);
		TestSupport.waitFor(() -> sl.getAdapter() != null && sl.getAdapter().getCount() == shops.length() + 2);
		sl.performItemClick(null, 1, 0);
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(shops.getJSONObject(0).getString("store_id"), shop.getStringExtra("store_id"));
	}

	@Test
	public void browseHistoryShowsTheLastSeenProductFirstAndIsCleared() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		String form = "uid=" + u.getUserId() + "&token=" + u.getToken();
		// Requesting detail for product 82 and then 81, with the user's token, records both as
		// viewed, so 81 should head the history.
		TestSupport.post("http://api.healthshop.example/newapi/get_product_detail.php", form + "&product_id=82");
		String name = TestSupport.post("http://api.healthshop.example/newapi/get_product_detail.php", form + "&product_id=81")
				.getJSONObject("result_data").getString("name");
		BrowseActivity a = Robolectric.buildActivity(BrowseActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.listview_activity_browse);
		// More than two adapter positions means at least one history row besides the two extra
		// positions.
		TestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
		View first = lv.getAdapter().getView(1, null, lv);
		assertEquals(name, ((TextView) first.findViewById(R.id.tv_listview_fragment_collect_product_item_name)).getText().toString());

		a.findViewById(R.id.tv_header_clear_browse).performClick();
		// After clearing, only the two extra positions remain, and the server's history list must
		// also be empty.
		TestSupport.waitFor(() -> lv.getAdapter().getCount() == 2);
		assertEquals(0, TestSupport.post("http://api.healthshop.example/newapi/user_browser.php", form + "&page=1").getJSONArray("return_data").length());
	}
}
