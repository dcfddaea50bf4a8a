/*
 * Checks the category tab and the category products screen. The first test loads categories and
 * all products, tries a second page, selects a category to show its subcategories, then opens one
 * of them and opens search. The second test sorts by price both ways, switches from grid to list,
 * and confirms that opening a product asks for login until a user is logged in. price reads a
 * row's price for the sort checks.
 */
package com.sky.skyqrkandroid.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.home.activity.search.SearchActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.CategoryProductsActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@Test
	public void categoryTabListsCategoriesAndProductsAndOpensSubcategoryAndSearch() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.lay_activity_main_category).performClick();
		// Lets the category fragment attach before its views are read.
		TestSupport.settle(100);
		GridView all = a.findViewById(R.id.gridview_fragment_category_allproduct_right);
		ListView left = a.findViewById(R.id.listview_fragment_category_type_shop);
		// Both adapters are set only once the category and product data have arrived.
		TestSupport.waitFor(() -> all.getAdapter() != null && left.getAdapter() != null);
		int products = all.getAdapter().getCount();
		assertTrue(products > 0);
		assertEquals("营养保健", ((Map<?, ?>) left.getAdapter().getItem(0)).get("cat_name"));

		// load more: the seed holds fewer than 12 products, so page 2 is empty
		TextView more = a.findViewById(R.id.tv_fragment_category_allproduct_right_more);
		a.findViewById(R.id.lay_fragment_category_allproduct_right_more).performClick();
		// The label changes to the loading text at once. The main looper is then advanced two
		// seconds so any delayed load step runs, and the wait ends when the label returns.
		assertEquals("载入中...", more.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.waitFor(() -> "加载更多".equals(more.getText().toString()));
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
		// An empty page leaves the product count unchanged and shows the last-page toast.
		assertEquals(products, all.getAdapter().getCount());

		// Category position 1 replaces the all-products panel with the subcategory grid.
		left.performItemClick(null, 1, 1);
		GridView right = a.findViewById(R.id.gridview_fragment_category_right);
		assertEquals(View.VISIBLE, right.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.lay_fragment_category_allproduct_right).getVisibility());
		right.performItemClick(null, 0, 0);
		Intent sub = shadowOf(a).getNextStartedActivity();
		assertEquals(CategoryProductsActivity.class.getName(), sub.getComponent().getClassName());
		assertEquals("面膜", sub.getStringExtra("title"));
		// The first subcategory's title and id are passed as extras.
		assertEquals("21", sub.getStringExtra("cat_id"));

		a.findViewById(R.id.lay_fragment_category_search).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void categoryProductsSortSwitchViewAndOpenAProductAfterLogin() throws Exception {
		// An empty UserInfo is set as the current user, and the first product tap below is
		// expected to lead to login.
		MyApplication.getInstance().setUser(new UserInfo());
		Intent in = new Intent().putExtra("title", "维生素").putExtra("cat_id", "12");
		CategoryProductsActivity a = Robolectric.buildActivity(CategoryProductsActivity.class,
				in.setClassName("com.sky.skyqrkandroid", CategoryProductsActivity.class.getName())).setup().get();
		GridView grid = a.findViewById(R.id.gridview_activity_category);
		TestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
		assertEquals("维生素", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
		int n = grid.getAdapter().getCount();

		// price: first tap ascending (orderby 4), second descending (5)
		a.findViewById(R.id.lay_activity_category_price).performClick();
		// Each tap reloads the same products in a new order, so the wait is on the count.
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == n);
		// Ascending allows equal first and last prices, while the descending check needs the first
		// price strictly above the last.
		assertTrue(price(grid, 0) <= price(grid, n - 1));
		a.findViewById(R.id.lay_activity_category_price).performClick();
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == n);
		assertTrue(price(grid, 0) > price(grid, n - 1));

		a.findViewById(R.id.iv_activity_category_changeview).performClick();
		ListView list = a.findViewById(R.id.listview_activity_category);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
		// In list mode neither the grid nor the empty placeholder is shown.
		assertEquals(View.GONE, a.findViewById(R.id.tv_activity_category_null).getVisibility());

		list.performItemClick(null, 0, 0);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// After logging in, the same tap must open the product page with the product's id.
		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		list.performItemClick(null, 0, 0);
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(((ProductEntity) list.getAdapter().getItem(0)).getProductId(), product.getStringExtra("id"));
	}

	private static double price(GridView grid, int i) {
		// Prices arrive as strings and are parsed as doubles, so a non-numeric value would throw.
		return Double.parseDouble(((ProductEntity) grid.getAdapter().getItem(i)).getProductPrice());
	}
}
