/*
 * Robolectric test of the home tab in MainActivity. It waits for the server-backed lists, checks
 * their seed content, then clicks each entry point and reads which activity was started. shown
 * finds the visible fragment of a type, and opened pops the next started component; StoreTabTest
 * reuses shown. Product clicks depend on login state, so the test clicks once as a guest, logs in
 * and clicks again.
 */
package com.sky.skyqrkandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.ui.healthcenter.HealthActivity;
import com.sky.skyqrkandroid.ui.healthcenter.clock.ClockActivity;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.home.Fragment.HomeFragment;
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.NearAllStoreActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the home tab shows its parts with server data, and each part opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	/**
	 * Returns the first fragment of the given type that is not hidden, or null if there is none.
	 * Hidden fragments of other tabs are skipped.
	 */
	static <T> T shown(MainActivity a, Class<T> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && !f.isHidden()) return type.cast(f);
		return null;
	}

	/**
	 * Pops the next started intent and returns its component class name, or null when no activity
	 * was started. Each call consumes one intent, so it must follow each click in order.
	 */
	static String opened(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void homeShowsServerDataAndOpensItsScreens() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = shown(a, HomeFragment.class).getView();
		final RecyclerView types = (RecyclerView) home.findViewById(R.id.rv_fragment_home_type_product);
		final ListView stores = (ListView) home.findViewById(R.id.listview_fragment_home_store);
		// Waits for two product floors and two stores from the server. It then settles 300 ms so
		// the RecyclerView lays out its children, since findViewByPosition returns null for a
		// position that is not laid out.
		TestSupport.waitFor(() -> types.getAdapter().getItemCount() == 2 && stores.getAdapter().getCount() == 2);
		TestSupport.settle(300);
		View floor = types.getLayoutManager().findViewByPosition(0);
		assertEquals("-- 全日康营养保健 --", ((TextView) floor.findViewById(R.id.tv_rv_fragment_home_product_type)).getText().toString());
		GridView floorProducts = (GridView) floor.findViewById(R.id.gv_rv_fragment_home_products);
		assertEquals(5, floorProducts.getAdapter().getCount());
		View second = types.getLayoutManager().findViewByPosition(1);
		assertEquals("-- 全日康个护美妆 --", ((TextView) second.findViewById(R.id.tv_rv_fragment_home_product_type)).getText().toString());
		assertTrue(((GridView) second.findViewById(R.id.gv_rv_fragment_home_products)).getAdapter().getCount() > 0);
		// The store row is built straight from the adapter, and its inner layout is clicked at the
		// end of the test.
		View store = stores.getAdapter().getView(0, null, stores);
		assertEquals("康健旗舰店", ((TextView) store.findViewById(R.id.tv_listview_fragment_nearstore_item_storename)).getText().toString());
		assertTrue(((TextView) home.findViewById(R.id.btn_fragment_home_suit)).getText().toString().startsWith("宜"));

		home.findViewById(R.id.lay_fragment_home_search).performClick();
		assertEquals(SearchActivity.class.getName(), opened(a));
		home.findViewById(R.id.tv_fragment_home_store_all).performClick();
		assertEquals(NearAllStoreActivity.class.getName(), opened(a));
		home.findViewById(R.id.btn_fragment_home_avoid).performClick();
		assertEquals(ClockActivity.class.getName(), opened(a));
		GridView services = (GridView) home.findViewById(R.id.gridview_fragment_home_service);
		// The service grid has seven entries, and position 3 must open HealthActivity.
		assertEquals(7, services.getAdapter().getCount());
		services.performItemClick(null, 3, 3);
		assertEquals(HealthActivity.class.getName(), opened(a));

		// As a guest, the first product click starts LoginActivity. After login the same click
		// must start ProductActivity with a numeric id extra.
		floorProducts.performItemClick(null, 0, 0);
		assertEquals("a guest is asked to log in", LoginActivity.class.getName(), opened(a));
		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		floorProducts.performItemClick(null, 0, 0);
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		assertTrue(product.getStringExtra("id").matches("\\d+"));
		store.findViewById(R.id.lay_listview_fragment_nearstore_item_store).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), shop.getComponent().getClassName());
		// The first store row points at seed store 3.
		assertEquals("3", shop.getStringExtra("store_id"));
	}
}
