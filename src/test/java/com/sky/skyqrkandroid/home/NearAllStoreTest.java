/*
 * Robolectric test that opens the full store list from the home tab and checks that it shows only
 * supplier stores. It also checks that load-more on the last page adds no rows, that a pull
 * refresh swaps the row objects without opening a store, and that a click opens store 3. Row
 * counts subtract header and footer views so that only data rows are compared.
 */
package com.sky.skyqrkandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.NearAllStoreActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job: the nearby (supplier) stores list, opened from the home tab, with refresh by a pull and load more. */
@RunWith(RobolectricTestRunner.class)
public class NearAllStoreTest {

	@Test
	public void listsSupplierStoresRefreshesLoadsMoreAndOpensOne() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_fragment_home_store_all).performClick();
		Intent all = shadowOf(main).getNextStartedActivity();
		NearAllStoreActivity a = Robolectric.buildActivity(NearAllStoreActivity.class, all).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.listview_activity_near_all_store);
		// Waits until at least one data row exists beyond the header and footer views.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		int rows = list.getAdapter().getCount();
		int first = list.getHeaderViewsCount();
		// only store 3 of the seed is a supplier
		assertEquals(1, rows - first - list.getFooterViewsCount());
		TextView name = (TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.tv_listview_activity_near_all_store_item_storename);
		assertEquals("康健旗舰店", name.getText().toString());

		// Load-more is called directly. The looper idle and the settle let its delayed callback
		// finish before the count is compared.
		a.onLoadingMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.settle(800);
		assertEquals("the last page adds nothing", rows, list.getAdapter().getCount());
		// The refresh is detected by identity: the item at the first data position must become a
		// different object while the count stays the same.
		Object shown = list.getAdapter().getItem(first);
		TestSupport.pull(list);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull("the pull opens no store", shadowOf(a).getNextStartedActivity());
		TestSupport.waitFor(() -> list.getAdapter().getCount() == rows && list.getAdapter().getItem(first) != shown);

		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		// The item id comes from the adapter, so the click carries the same id a touch on that row
		// would.
		list.performItemClick(null, first, list.getAdapter().getItemId(first));
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("3", store.getStringExtra("store_id"));
	}
}
