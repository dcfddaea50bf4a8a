/*
 * Covers the wholesale buying path one screen at a time: search, results and product page, then
 * adding the minimum quantity to the cart and following and unfollowing the shop. It also covers
 * the price filter, the shop search filter, the buy-now dialog, the attribute picker and what a
 * non-member sees. Each screen is built from the intent the previous one started, and start checks
 * the target class first. Cart lines and favourite stores are read back from the server through
 * cartQuantity and favouriteStores, so changes made on screen are confirmed on the backend.
 */
package com.sky.skyqrkandroid.wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.wholesale.cart.WholesaleCartActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchStoreResultActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleStoreActivity;
import com.sky.skyqrkandroid.view.SingleSelectCheckBox;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Search, product, shop page and the member gate of the wholesale shop, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleShopTest {
	/**
	 * Base path for the direct API reads below; endpoint names are appended to it.
	 */
	private static final String API = "http://www.shop.example/newapi/";

	/**
	 * Asserts that the intent targets c before building, so a wrong launch fails as a class
	 * mismatch rather than a cast error.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent next) {
		assertEquals(c.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(c, next).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the first result cell's price by building that cell from the adapter, without needing
	 * layout.
	 */
	private static String firstPrice(GridView grid) {
		return ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_gridview_listview_fragment_home_store_item_price)).getText().toString();
	}

	/**
	 * Sums pro_num over the lines of every group on page 1 that match both product and sku; 0
	 * means no such line. The sku is compared as a whole string, so a combination such as
	 * "502,601" must match exactly.
	 */
	private static int cartQuantity(UserInfo u, String productId, String sku) throws Exception {
		JSONArray lines = TestSupport.post(API + "pifa/user_shopping_wholesale_cart.php", "uid=" + u.getUserId() + "&token=" + u.getToken() + "&page=1")
				.getJSONArray("result_data");
		int n = 0;
		for (int i = 0; i < lines.length(); i++)
			for (int j = 0; j < lines.getJSONObject(i).getJSONArray("cart_list").length(); j++) {
				JSONObject line = lines.getJSONObject(i).getJSONArray("cart_list").getJSONObject(j);
				if (line.getString("product_id").equals(productId) && line.getString("sku_id").equals(sku)) n += line.getInt("pro_num");
			}
		return n;
	}

	@Test
	public void searchOpensProductWhereMemberAddsTheMinimumQuantityThenFollowsTheShop() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		WholesaleSearchActivity search = Robolectric.buildActivity(WholesaleSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.ed_activity_search_name)).setText("钙片");
		// The search button starts the results screen for the typed keyword.
		search.findViewById(R.id.lay_activity_search_search).performClick();
		Activity results = start(com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchResultActivity.class, shadowOf(search).getNextStartedActivity());
		final GridView grid = (GridView) results.findViewById(R.id.gridview_activity_search_result);
		TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		assertEquals("￥26.50", firstPrice(grid));
		// Searching again from the results screen must narrow the grid to one item and keep the
		// member price.
		results.findViewById(R.id.lay_activity_search_result_search).performClick();
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
		assertEquals("searching again keeps the member price", "￥26.50", firstPrice(grid));
		grid.performItemClick(null, 0, 0);
		final WholesaleProductActivity product = start(WholesaleProductActivity.class, shadowOf(results).getNextStartedActivity());
		TestSupport.waitFor(() -> text(product, R.id.tv_activity_wholesale_product_name).equals("钙片"));
		assertEquals("￥26.50", text(product, R.id.tv_activity_wholesale_product_current_price));
		assertEquals("起订数量：10", text(product, R.id.tv_activity_wholesale_product_buy_minimum));

		// Baseline quantity, since earlier runs may have left this line in the cart.
		int before = cartQuantity(u, "83", "510");
		product.findViewById(R.id.tv_activity_wholesale_product_cart).performClick();
		Dialog sku = ShadowDialog.getLatestDialog();
		// Decreasing from the starting value must stop at the product's minimum of 10.
		sku.findViewById(R.id.tv_dialog_activity_product_sku_item_jian).performClick();
		assertEquals("not below the minimum", "10", ((TextView) sku.findViewById(R.id.tv_dialog_activity_product_sku_item_num)).getText().toString());
		sku.findViewById(R.id.tv_dialog_activity_product_sku_item_cart).performClick();
		// Adding at the minimum must raise the server's quantity for that line by exactly 10.
		TestSupport.waitFor(() -> cartQuantity(u, "83", "510") == before + 10);

		product.findViewById(R.id.ll_activity_wholesale_product_store).performClick();
		final WholesaleStoreActivity store = start(WholesaleStoreActivity.class, shadowOf(product).getNextStartedActivity());
		final GridView goods = (GridView) store.findViewById(R.id.gv_activity_wholesale_store_products);
		TestSupport.waitFor(() -> text(store, R.id.tv_activity_wholesale_store_storename).equals("康健旗舰店") && goods.getAdapter() != null);
		assertTrue(goods.getAdapter().getCount() > 0);
		final String state = text(store, R.id.tv_activity_wholesale_store_collect);
		// The follow state is read from the favourites list as JSON text, by matching the store id
		// field.
		final boolean wasFav = favouriteStores(u).contains("\"store_id\":\"3\"");
		assertEquals(wasFav ? "已收藏" : "收藏", state);
		store.findViewById(R.id.lay_activity_wholesale_store_collect).performClick();
		TestSupport.waitFor(() -> !text(store, R.id.tv_activity_wholesale_store_collect).equals(state));
		assertNotEquals(wasFav, favouriteStores(u).contains("\"store_id\":\"3\""));
		TestSupport.settle(350); // xUtils drops a click that follows another within 300 ms
		// The second toggle must put the original follow state back on the server.
		store.findViewById(R.id.lay_activity_wholesale_store_collect).performClick();
		TestSupport.waitFor(() -> text(store, R.id.tv_activity_wholesale_store_collect).equals(state));
		assertEquals(wasFav, favouriteStores(u).contains("\"store_id\":\"3\""));

		// Back on the results screen, a maximum price of 1 must leave no results, so the empty
		// view becomes visible.
		results.findViewById(R.id.tv_activity_search_result_filtrate).performClick();
		((EditText) results.findViewById(R.id.ed_filtrate_search_right_item_maxprice)).setText("1");
		results.findViewById(R.id.tv_filtrate_search_right_item_commit).performClick();
		TestSupport.waitFor(() -> results.findViewById(R.id.tv_activity_search_result_null).getVisibility() == View.VISIBLE);
	}

	@Test
	public void shopSearchFilterCommitSearchesTheTypedKeyword() {
		// Starts directly with a keyword extra that must match exactly one shop.
		Activity shops = Robolectric.buildActivity(WholesaleSearchStoreResultActivity.class, new Intent().putExtra("keyword", "维生素")).setup().get();
		final ListView list = (ListView) shops.findViewById(R.id.listview_activity_search_store_result);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		((EditText) shops.findViewById(R.id.ed_activity_search_store_result_keyword)).setText("无此店");
		shops.findViewById(R.id.tv_activity_search_store_result_filtrate).performClick();
		shops.findViewById(R.id.tv_filtrate_search_right_item_commit).performClick();
		TestSupport.waitFor(() -> shops.findViewById(R.id.tv_activity_search_store_result_null).getVisibility() == View.VISIBLE);
	}

	@Test
	public void buyNowAlwaysOpensTheSkuDialogAndOneChangedAttributeIsTheSkuAdded() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		final WholesaleProductActivity product = Robolectric.buildActivity(WholesaleProductActivity.class,
				new Intent().putExtra("id", "77")).setup().get();
		TestSupport.waitFor(() -> text(product, R.id.tv_activity_wholesale_product_name).equals("维生素C片"));
		// Runs twice to show that the dialog opens again after its commit has closed it.
		for (int i = 0; i < 2; i++) {
			product.findViewById(R.id.tv_activity_wholesale_product_buy).performClick();
			Dialog buy = ShadowDialog.getLatestDialog();
			assertTrue("立即购买 opens the dialog every time", buy.isShowing());
			buy.findViewById(R.id.tv_dialog_activity_product_sku_item_commit).performClick();
			assertFalse(buy.isShowing());
		}

		// Sku "502,601" is the combination picked below; its cart quantity is the baseline.
		int before = cartQuantity(u, "77", "502,601");
		product.findViewById(R.id.tv_activity_wholesale_product_cart).performClick();
		Dialog sku = ShadowDialog.getLatestDialog();
		((SingleSelectCheckBox) sku.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue)).getChildAt(1).performClick();
		assertEquals("200片，橙味", text(product, R.id.tv_activity_wholesale_product_sku));
		sku.findViewById(R.id.tv_dialog_activity_product_sku_item_cart).performClick();
		// The cart must gain 10 of exactly that combination.
		TestSupport.waitFor(() -> cartQuantity(u, "77", "502,601") == before + 10);
	}

	/**
	 * Lists the member's favourite stores (type 2, page 1) as raw JSON text for substring checks.
	 */
	private static String favouriteStores(UserInfo u) throws Exception {
		return TestSupport.post(API + "pifa/my_collect.php", "uid=" + u.getUserId() + "&token=" + u.getToken() + "&type=2&page=1")
				.getJSONObject("result_data").getJSONArray("list").toString();
	}

	@Test
	public void nonMemberSeesNoPriceAndCannotSettle() throws Exception {
		// Logs in with the plain, non-member account.
		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		final WholesaleProductActivity product = Robolectric.buildActivity(WholesaleProductActivity.class,
				new Intent().putExtra("id", "77")).setup().get();
		TestSupport.waitFor(() -> text(product, R.id.tv_activity_wholesale_product_name).equals("维生素C片"));
		assertTrue(text(product, R.id.tv_activity_wholesale_product_current_price).contains("仅会员可见"));
		assertEquals("仅会员购买", text(product, R.id.tv_activity_wholesale_product_cart));

		// The cart screen, built on its own, must show the members-only label and disable settling
		// for a non-member.
		WholesaleCartActivity cart = Robolectric.buildActivity(WholesaleCartActivity.class).setup().get();
		TestSupport.settle(300);
		TextView settle = (TextView) cart.findViewById(R.id.tv_fragment_cart_settle);
		assertEquals("仅会员结算", settle.getText().toString());
		assertFalse(settle.isEnabled());
	}
}
