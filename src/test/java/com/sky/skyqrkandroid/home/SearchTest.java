/*
 * Robolectric tests for product and shop search. SearchActivity takes a typed, hot or history
 * keyword and starts a result screen, which each test builds from the captured intent. open
 * reaches SearchActivity from the home tab, search types a keyword and clicks search after a
 * pause, and prices joins the shown prices so a sort order can be compared as one string. A
 * freshly built SearchActivity shows keywords entered in an earlier one, so the history outlives
 * the activity.
 */
package com.sky.skyqrkandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchActivity;
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchResultActivity;
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchStoreResultActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job: search goods or shops by a typed, hot or history keyword, and work the result screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Reaches SearchActivity through the home search bar and builds it from the intent that click
	 * started.
	 */
	private static SearchActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.lay_fragment_home_search).performClick();
		return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Returns the intent started by the search click, or null when the search is refused.
	 */
	private static Intent search(SearchActivity s, String keyword) {
		((EditText) s.findViewById(R.id.ed_activity_search_name)).setText(keyword);
		// xUtils drops a click that follows another within 300 ms
		TestSupport.settle(350);
		s.findViewById(R.id.lay_activity_search_search).performClick();
		return shadowOf(s).getNextStartedActivity();
	}

	/**
	 * Joins each product's price with spaces and trims the trailing space, giving for example
	 * 12.50 25.00 35.00. An empty adapter gives an empty string.
	 */
	private static String prices(GridView grid) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) b.append(((ProductEntity) grid.getAdapter().getItem(i)).getProductPrice()).append(' ');
		return b.toString().trim();
	}

	@Test
	public void searchesGoodsSortsFiltersAndPages() throws Exception {
		SearchActivity s = open();
		// A keyword made only of spaces is refused with a toast and starts nothing.
		assertNull("an empty keyword is refused", search(s, "  "));
		assertEquals("请输入要搜索的产品或店铺", ShadowToast.getTextOfLatestToast());
		Intent typed = search(s, "片");
		assertEquals(SearchResultActivity.class.getName(), typed.getComponent().getClassName());

		SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, typed).setup().get();
		final GridView grid = (GridView) r.findViewById(R.id.gridview_activity_search_result);
		// The keyword matches three seed products. The price button sorts ascending on the first
		// click and descending on the second.
		TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		r.findViewById(R.id.lay_activity_search_result_price).performClick();
		TestSupport.waitFor(() -> prices(grid).equals("12.50 25.00 35.00"));
		r.findViewById(R.id.lay_activity_search_result_price).performClick();
		TestSupport.waitFor(() -> prices(grid).equals("35.00 25.00 12.50"));
		r.findViewById(R.id.lay_activity_search_result_sale).performClick();
		// sales ascending: 78 (86 sold), 77 (120), 83 (210)
		TestSupport.waitFor(() -> prices(grid).equals("25.00 12.50 35.00"));
		// Searching again clears the grid at once, and the reload comes back in the same order.
		r.findViewById(R.id.lay_activity_search_result_search).performClick();
		assertEquals("", prices(grid));
		TestSupport.waitFor(() -> prices(grid).equals("25.00 12.50 35.00")); // searching again keeps the shown direction

		// The change-view button shows the list and hides the grid.
		r.findViewById(R.id.iv_activity_search_result_changeview).performClick();
		ListView list = (ListView) r.findViewById(R.id.listview_activity_search_result);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, grid.getVisibility());

		r.findViewById(R.id.tv_activity_search_result_filtrate).performClick();
		((EditText) r.findViewById(R.id.ed_filtrate_search_right_item_maxprice)).setText("30");
		r.findViewById(R.id.tv_filtrate_search_right_item_commit).performClick();
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);

		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		grid.performItemClick(null, 0, 0);
		Intent product = shadowOf(r).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		// The product intent carries the id of the first grid item after filtering.
		assertEquals(((ProductEntity) grid.getAdapter().getItem(0)).getProductId(), product.getStringExtra("id"));
	}

	@Test
	public void lastPageAddsNothingAndSaysSo() {
		// An empty keyword loads every product. Once more than five are shown, the more button
		// finds no further page: it raises the last-page toast, keeps the count and puts back its
		// label.
		SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("keyword", "")).setup().get();
		final GridView grid = (GridView) r.findViewById(R.id.gridview_activity_search_result);
		TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 5);
		int all = grid.getAdapter().getCount();
		// Clears earlier toasts so that the wait sees only the toast raised by this click.
		ShadowToast.reset();
		r.findViewById(R.id.lay_activity_search_result_more).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(all, grid.getAdapter().getCount());
		assertEquals("加载更多", ((TextView) r.findViewById(R.id.tv_activity_search_result_more)).getText().toString());
	}

	@Test
	public void searchesShopsByHotAndHistoryKeywordsAndOpensTheShop() throws Exception {
		SearchActivity s = open();
		s.findViewById(R.id.lay_activity_search_type).performClick();
		// The type picker is a popup whose content is a ListView, and its position 1 switches the
		// search to shops.
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		types.performItemClick(null, 1, 1);
		assertEquals("店铺", ((TextView) s.findViewById(R.id.tv_activity_search_type)).getText().toString());
		final GridView hot = (GridView) s.findViewById(R.id.gridview_activity_search_hotsearch);
		TestSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 1);
		// Hot keyword position 1 is passed as the keyword extra to the shop result screen.
		hot.performItemClick(null, 1, 1);
		Intent byHot = shadowOf(s).getNextStartedActivity();
		assertEquals(SearchStoreResultActivity.class.getName(), byHot.getComponent().getClassName());
		assertEquals("维生素", byHot.getStringExtra("keyword"));

		SearchStoreResultActivity r = Robolectric.buildActivity(SearchStoreResultActivity.class, byHot).setup().get();
		final ListView shops = (ListView) r.findViewById(R.id.listview_activity_search_store_result);
		TestSupport.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
		View row = shops.getAdapter().getView(0, null, shops);
		assertEquals("康健旗舰店", ((TextView) row.findViewById(R.id.tv_listview_search_store_result_item_storename)).getText().toString());
		r.findViewById(R.id.lay_activity_search_store_result_more).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		shops.performItemClick(null, 0, 0);
		Intent store = shadowOf(r).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("3", store.getStringExtra("store_id"));
		((EditText) r.findViewById(R.id.ed_activity_search_store_result_keyword)).setText("无此店");
		r.findViewById(R.id.tv_activity_search_store_result_filtrate).performClick();
		r.findViewById(R.id.tv_filtrate_search_right_item_commit).performClick();
		TestSupport.waitFor(() -> r.findViewById(R.id.tv_activity_search_store_result_null).getVisibility() == View.VISIBLE);

		// A new SearchActivity built without an intent lists the hot keyword just used. Clicking
		// it there opens the product result screen, even though that keyword was last searched as
		// a shop.
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView history = (ListView) again.findViewById(R.id.listview_activity_search_historysearch);
		history.performItemClick(null, 0, 0);
		Intent byHistory = shadowOf(again).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), byHistory.getComponent().getClassName());
		assertEquals("维生素", byHistory.getStringExtra("keyword"));
	}

	@Test
	public void historyKeepsEachKeywordOnceNewestFirst() {
		SearchActivity s = open();
		search(s, "面膜");
		search(s, "钙片");
		search(s, "面膜");
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView history = (ListView) again.findViewById(R.id.listview_activity_search_historysearch);
		assertEquals(View.VISIBLE, again.findViewById(R.id.lay_activity_search_history).getVisibility());
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("钙片", ((java.util.Map<?, ?>) history.getAdapter().getItem(0)).get("name"));
		assertEquals("面膜", ((java.util.Map<?, ?>) history.getAdapter().getItem(1)).get("name"));
	}
}
