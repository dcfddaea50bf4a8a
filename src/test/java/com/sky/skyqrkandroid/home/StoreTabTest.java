/*
 * Robolectric test of the store tab. It switches MainActivity to that tab, finds the visible
 * StoreFragmnet through HomeTabTest.shown, and works its nearby-product list and then its
 * nearby-shop child fragment. Each list goes through the same steps: seed row count, load-more on
 * the last page, a pull refresh that swaps row objects without starting an activity, then a click
 * that opens the target screen. The first product click starts LoginActivity because the test has
 * not logged in yet.
 */
package com.sky.skyqrkandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.NearShopFragment;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.StoreFragmnet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job: the store tab lists nearby products and nearby shops, refreshes by a pull, loads more, opens them. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {

	@Test
	public void nearbyProductsAndShopsPageAndOpen() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.lay_activity_main_store).performClick();
		// Gives the tab switch 100 ms so the fragment is shown before shown() looks for it.
		TestSupport.settle(100);
		StoreFragmnet store = HomeTabTest.shown(a, StoreFragmnet.class);
		final ListView products = (ListView) store.getView().findViewById(R.id.listview_fragment_store_nearproduct);
		// two seed stores, at most four products each: 4 + 3
		TestSupport.waitFor(() -> products.getAdapter().getCount() - products.getHeaderViewsCount() - products.getFooterViewsCount() == 7);
		int rows = products.getAdapter().getCount();
		int first = products.getHeaderViewsCount();
		View row = products.getAdapter().getView(first, null, products);
		assertEquals("康健旗舰店", ((TextView) row.findViewById(R.id.tv_gridview_fragment_nearproduct_item_storename)).getText().toString());

		// Calls onLoadingMore directly instead of scrolling to the end. On the last page it only
		// raises the toast.
		store.onLoadingMore();
		TestSupport.waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(rows, products.getAdapter().getCount());
		// Keeps the first data item so the pull refresh can be detected by a new object at the
		// same position.
		Object shown = products.getAdapter().getItem(first);
		TestSupport.pull(products);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull("the pull opens no row", shadowOf(a).getNextStartedActivity());
		TestSupport.waitFor(() -> products.getAdapter().getItem(first) != shown && products.getAdapter().getCount() == rows);

		products.performItemClick(null, first, products.getAdapter().getItemId(first));
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		products.performItemClick(null, first, products.getAdapter().getItemId(first));
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		// The first product row after the refresh is product 77.
		assertEquals("77", product.getStringExtra("id"));

		// Switching to shops hides the product list. NearShopFragment is taken as the first child
		// fragment of the store fragment.
		store.getView().findViewById(R.id.tv_fragment_store_nearshop).performClick();
		TestSupport.settle(100);
		assertEquals(View.GONE, products.getVisibility());
		NearShopFragment near = (NearShopFragment) store.getChildFragmentManager().getFragments().get(0);
		final ListView shops = (ListView) near.getView().findViewById(R.id.listview_fragment_nearshop);
		TestSupport.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
		// The extra idle and settle let the shop list's delayed loads finish, so the refresh
		// comparison starts from a stable count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		TestSupport.settle(500);
		int shopRows = shops.getAdapter().getCount();
		Object shownShop = shops.getAdapter().getItem(shops.getHeaderViewsCount());
		TestSupport.pull(shops);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull("the pull opens no shop", shadowOf(a).getNextStartedActivity());
		TestSupport.waitFor(() -> shops.getAdapter().getCount() == shopRows && shops.getAdapter().getItem(shops.getHeaderViewsCount()) != shownShop);
		// The row is built from the adapter and its inner store layout is clicked, as in the home
		// tab test.
		View shop = shops.getAdapter().getView(shops.getHeaderViewsCount(), null, shops);
		shop.findViewById(R.id.lay_listview_fragment_nearstore_item_store).performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3", open.getStringExtra("store_id"));
	}
}
