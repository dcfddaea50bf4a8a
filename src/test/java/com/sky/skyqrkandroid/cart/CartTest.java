/*
 * Drives the shop's cart, order confirmation and payment screens under Robolectric against the
 * live shop API and checks both the screens and the server's copy of the cart. Before each test a
 * new user gets three lines in two shops. Server calls go through `call`, which adds the user's
 * uid and token to the form and fails the test on a nonzero error_code. The screen tests find list
 * rows through `list` and `row`, click them and read totals, badges and toasts. `confirmShop3` and
 * `submit` chain settling, confirming and paying, so the payment tests depend on the address,
 * settlement and cart steps that come before them.
 */
package com.sky.skyqrkandroid.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.AddressEntity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.cart.CartActivity;
import com.sky.skyqrkandroid.ui.healthstore.cart.ConfirmOrderActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The cart tab and screen, order confirmation and payment, each test with a fresh user. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	/**
	 * Base of every shop endpoint; `call` adds the PHP script name after it.
	 */
	static final String API = "http://www.shop.example/newapi/";
	UserInfo user;

	/** Registers and logs in a new user with lines of shop 3 (12.50 x1, 25.00 x2) and shop 4 (59.00 x1). */
	@Before
	public void freshUserWithCart() throws Exception {
		// The worked totals in the tests rest on this cart: shop 3 holds 12.50 + 25.00 x 2 = 62.50
		// and shop 4 holds 59.00, so the whole cart is 121.50.
		user = TestSupport.newUser();
		add("77", "501,601", 1);
		add("78", "503", 2);
		add("80", "506", 1);
	}

	/**
	 * Adds n of a product to the server cart, without going through the UI.
	 */
	void add(String product, String sku, int n) throws Exception {
		// Product 80 is put in store 4 and every other product in store 3, which splits the cart
		// into the two shops the tests expect.
		String store = product.equals("80") ? "4" : "3";
		call("add_cart.php", "product_id=" + product + "&store_id=" + store + "&sku_id=" + sku + "&quantity=" + n + "&isAddCart=1");
	}

	JSONObject call(String path, String form) throws Exception {
		// The uid and token always come first, so each form passed in must begin with its own
		// field and no leading '&'.
		JSONObject r = TestSupport.post(API + path, "uid=" + user.getUserId() + "&token=" + user.getToken() + "&" + form);
		// The whole response is the failure message, so a refused call shows the server's reason.
		assertEquals(r.toString(), 0, r.getInt("error_code"));
		return r;
	}

	/** product_id -> pro_num of the user's cart on the server. */
	Map<String, String> serverCart() throws Exception {
		// If one product appeared in two shops, the later pro_num would overwrite the earlier one;
		// the carts here never do that.
		Map<String, String> m = new HashMap<>();
		JSONArray shops = call("user_shopping_cart.php", "page=1").getJSONArray("result_data");
		for (int i = 0; i < shops.length(); i++) {
			JSONArray ls = shops.getJSONObject(i).getJSONArray("cart_list");
			// Quantities stay as the server's strings, so tests compare with "2" or "999", not
			// with numbers.
			for (int j = 0; j < ls.length(); j++) m.put(ls.getJSONObject(j).getString("product_id"), ls.getJSONObject(j).getString("pro_num"));
		}
		return m;
	}

	/**
	 * Each address gets the same phone number and region; only the name and the street suffix
	 * change, so the confirmation screen can be matched by name.
	 */
	void addAddress(String name) throws Exception {
		call("user_address.php", "type=add&name=" + name + "&tel=13900000000&province_txt=广东省&city_txt=深圳市&area_txt=南山区&address=科技园" + name);
	}

	/**
	 * Waits until the adapter has at least one group, so this cannot be used to observe an empty
	 * cart; the delete test waits for zero groups separately.
	 */
	static ExpandableListView list(Activity a) {
		final ExpandableListView l = (ExpandableListView) a.findViewById(R.id.listview_fragment_cart);
		TestSupport.waitFor(() -> l.getExpandableListAdapter().getGroupCount() > 0);
		return l;
	}

	/** A view of the cart row (child -1: the shop header), whose listeners act on the fragment. */
	static View row(ExpandableListView l, int group, int child, int id) {
		ExpandableListAdapter ad = l.getExpandableListAdapter();
		// Builds a fresh view from the adapter with no convertView, so a click reaches the
		// listener bound for that exact group and child.
		View v = child < 0 ? ad.getGroupView(group, true, null, l) : ad.getChildView(group, child, false, null, l);
		return v.findViewById(id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the cart screen, ticks shop 3 (康健旗舰店) and settles it; returns the confirmation screen. */
	ConfirmOrderActivity confirmShop3() {
		CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
		ExpandableListView l = list(a);
		// Walks the groups by their shop name instead of assuming an index, because this helper is
		// used on carts where shop 3 is not always group 0.
		int shop3 = 0;
		while (!((TextView) row(l, shop3, -1, R.id.tv_listview_fragment_cart_group_item_shopname)).getText().toString().equals("康健旗舰店")) shop3++;
		// Ticking only shop 3's header keeps the selection inside one shop; with both shops
		// ticked, settling is refused.
		row(l, shop3, -1, R.id.ck_listview_fragment_cart_group_item_check).performClick();
		a.findViewById(R.id.tv_fragment_cart_settle).performClick();
		// Settling does not open the next screen itself under Robolectric; the test reads the
		// started intent and builds ConfirmOrderActivity from it.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup().get();
	}

	@Test
	public void cartTabListsShopsAndTotalsTickedItems() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.lay_activity_main_cart).performClick();
		ExpandableListView l = list(a);
		// Shop 3 is expected as group 0 and shop 4 as group 1; the row indexes in this test depend
		// on that order.
		assertEquals(2, l.getExpandableListAdapter().getGroupCount());
		assertEquals("every attribute of the line", "规格：100片，口味：橙味",
				((TextView) row(l, 0, 0, R.id.tv_listview_fragment_cart_child_item_sku)).getText().toString());
		// The badge and the title count cart lines (3), not units, which would be 1 + 2 + 1 = 4.
		assertEquals("3", text(a, R.id.tv_activity_main_cart_count));
		assertEquals("购物车(3)", text(a, R.id.tv_header_title));

		row(l, 0, 1, R.id.ck_listview_fragment_cart_child_item_check).performClick();
		assertEquals("￥50.00", text(a, R.id.tv_fragment_cart_countmoney));
		// Ticking shop 4's header adds its 59.00, for 109.00; settle shows 2 because it counts
		// ticked lines.
		row(l, 1, -1, R.id.ck_listview_fragment_cart_group_item_check).performClick();
		assertEquals("￥109.00", text(a, R.id.tv_fragment_cart_countmoney));
		assertEquals("结算(2)", text(a, R.id.tv_fragment_cart_settle));
		a.findViewById(R.id.ck_fragment_cart_checkall).performClick();
		assertEquals("￥121.50", text(a, R.id.tv_fragment_cart_countmoney));
		assertEquals("结算(3)", text(a, R.id.tv_fragment_cart_settle));
	}

	@Test
	public void quantityChangesReachServerAndTotalButNotBelowOne() throws Exception {
		CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
		ExpandableListView l = list(a);
		// With shop 3 ticked the total starts at 62.50, so every change in quantity shows up in
		// the total.
		row(l, 0, -1, R.id.ck_listview_fragment_cart_group_item_check).performClick();
		// The edit toggle is clicked before the quantity controls are used.
		row(l, 0, -1, R.id.tv_listview_fragment_cart_group_item_edit).performClick();
		// Taken before any change ({77: 1, 78: 2, 80: 1}), so later checks prove that each change
		// reached the server or was undone there.
		final Map<String, String> before = serverCart();
		row(l, 0, 0, R.id.tv_listview_fragment_cart_child_item_increase).performClick();
		TestSupport.waitFor(() -> text(a, R.id.tv_fragment_cart_countmoney).equals("￥75.00"));
		assertEquals("2", serverCart().get("77"));

		row(l, 0, 0, R.id.tv_listview_fragment_cart_child_item_reduce).performClick();
		TestSupport.waitFor(() -> text(a, R.id.tv_fragment_cart_countmoney).equals("￥62.50"));
		assertEquals(before, serverCart());
		// At quantity 1, a reduce is refused with a toast rather than sent as 0 or as a delete.
		row(l, 0, 0, R.id.tv_listview_fragment_cart_child_item_reduce).performClick();
		assertEquals("受不了，不能再减啦", ShadowToast.getTextOfLatestToast());
		// Gives any request a stray click might have sent time to land before the server cart is
		// compared again.
		TestSupport.settle(300);
		assertEquals(before, serverCart());

		add("77", "501,601", 998); // the whole stock of 999
		final CartActivity b = Robolectric.buildActivity(CartActivity.class).setup().get();
		final ExpandableListView m = list(b);
		// A new activity is opened so the list shows the 999 that was added through the API.
		row(m, 0, 0, R.id.tv_listview_fragment_cart_child_item_increase).performClick();
		TestSupport.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		// The count label stays at x999 after the refusal, and the server keeps 999 too.
		assertEquals("refused: the line keeps its count", "x999", ((TextView) row(m, 0, 0, R.id.tv_listview_fragment_cart_child_item_count)).getText().toString());
		assertEquals("999", serverCart().get("77"));
	}

	@Test
	public void deletingOneAndTickedLinesUpdatesServerBadgeAndTitle() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.lay_activity_main_cart).performClick();
		final ExpandableListView l = list(a);
		row(l, 0, -1, R.id.ck_listview_fragment_cart_group_item_check).performClick();
		row(l, 0, -1, R.id.tv_listview_fragment_cart_group_item_edit).performClick();
		// Deleting a single line updates the main badge and title from 3 to 2 without reopening
		// the tab.
		row(l, 0, 0, R.id.tv_listview_fragment_cart_child_item_delete).performClick();
		TestSupport.waitFor(() -> text(a, R.id.tv_activity_main_cart_count).equals("2"));
		assertEquals("购物车(2)", text(a, R.id.tv_header_title));
		assertEquals("￥50.00", text(a, R.id.tv_fragment_cart_countmoney));
		assertEquals(2, serverCart().size());

		a.findViewById(R.id.tv_fragment_cart_edit).performClick();
		assertEquals("删除(1)", text(a, R.id.tv_fragment_cart_delete));
		row(l, 1, 0, R.id.ck_listview_fragment_cart_child_item_check).performClick();
		a.findViewById(R.id.tv_fragment_cart_delete).performClick();
		// Deleting ticked lines may cross shops, unlike settling.
		TestSupport.waitFor(() -> l.getExpandableListAdapter().getGroupCount() == 0);
		// With an empty cart the badge is hidden rather than showing 0, while the title still
		// reads 购物车(0).
		assertEquals(View.GONE, a.findViewById(R.id.tv_activity_main_cart_count).getVisibility());
		assertEquals("购物车(0)", text(a, R.id.tv_header_title));
		assertTrue(serverCart().isEmpty());
	}

	@Test
	public void settlingRefusesTwoShopsAndConfirmsOneWithItsAddress() throws Exception {
		addAddress("甲");
		addAddress("乙");
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		list(cart);
		// Ticking both shops and settling should give the "不能跨店铺结算" refusal and start no screen.
		cart.findViewById(R.id.ck_fragment_cart_checkall).performClick();
		cart.findViewById(R.id.tv_fragment_cart_settle).performClick();
		assertEquals("不能跨店铺结算", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());

		ConfirmOrderActivity a = confirmShop3();
		// The summary reads 2 while the units are 1 + 2 = 3; the total is 62.50.
		assertEquals("共2件商品", text(a, R.id.tv_activity_confirm_order_count));
		assertEquals("￥62.50", text(a, R.id.tv_activity_confirm_order_total));
		assertEquals(2, ((android.widget.ListView) a.findViewById(R.id.listview_activity_confirm_order_product)).getAdapter().getCount());
		TestSupport.waitFor(() -> a.findViewById(R.id.rel_activity_confirm_order_address).getVisibility() == View.VISIBLE);
		// With two saved addresses, the screen is expected to show the first one added, 甲.
		assertEquals("收货人：甲", text(a, R.id.tv_activity_confirm_order_addressname));

		// The address row opens AddressActivity for a result, not as a plain start.
		a.findViewById(R.id.rel_activity_confirm_order_address).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(AddressActivity.class.getName(), pick.intent.getComponent().getClassName());
		AddressEntity other = new AddressEntity();
		other.setName("乙");
		other.setPhone("13900000000");
		other.setAddress("科技园乙");
		// The chosen address comes back as the "addinfo" extra; the test builds it by hand, so
		// AddressActivity never runs.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("addinfo", other));
		// After a pick the name field holds the bare name, without the "收货人：" prefix the first
		// load showed.
		assertEquals("乙", text(a, R.id.tv_activity_confirm_order_addressname));
	}

	@Test
	public void withoutAddressAddingOneIsOfferedAndSubmitRefused() {
		ConfirmOrderActivity a = confirmShop3();
		// With no saved address, the empty-address block is shown in place of the address row.
		TestSupport.waitFor(() -> a.findViewById(R.id.rel_activity_confirm_order_address_null).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.tv_activity_confirm_order_commit).performClick();
		assertEquals("请填写您的收货地址哦", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.tv_activity_confirm_order_insertaddress).performClick();
		assertEquals(AddressActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** Submits shop 3's lines with the chosen payment; checks the new unpaid order on the server and the toast. */
	void submit(int payRow, String toast) throws Exception {
		// Counts orders before submitting so that the check afterwards works whatever orders the
		// user already has.
		int before = call("user_order.php", "page=1").getJSONObject("result_data").getJSONArray("order_list").length();
		// Each call adds another 甲 address, so the confirmation screen always has one to show.
		addAddress("甲");
		ConfirmOrderActivity a = confirmShop3();
		TestSupport.waitFor(() -> a.findViewById(R.id.rel_activity_confirm_order_address).getVisibility() == View.VISIBLE);
		a.findViewById(payRow).performClick();
		a.findViewById(R.id.tv_activity_confirm_order_commit).performClick();
		// The wait holds until the screen has closed and the expected toast is the newest one, so
		// an earlier toast from another step does not pass it.
		TestSupport.waitFor(() -> a.isFinishing() && toast.equals(ShadowToast.getTextOfLatestToast()));
		JSONArray orders = call("user_order.php", "page=1").getJSONObject("result_data").getJSONArray("order_list");
		assertEquals(before + 1, orders.length());
		// The newest order is first in the list; whatever the payment result, it is expected to
		// have status "1" and shop 3's 1 + 2 = 3 units.
		assertEquals("1", orders.getJSONObject(0).getString("status"));
		assertEquals("3", orders.getJSONObject(0).getString("pro_count"));
		assertEquals(1, serverCart().size());
	}

	@Test
	public void alipayOrderIsCreatedUnpaidAndReportedAsAlipayAnswers() throws Exception {
		// With PayTask.resultStatus as it is on entry, the Alipay path reports "支付失败".
		submit(R.id.rel_activity_confirm_order_zfbpay, "支付失败");
		// The first order emptied shop 3 from the cart, so its two lines are added again before
		// the second submit.
		add("77", "501,601", 1);
		add("78", "503", 2);
		// PayTask.resultStatus is static and shared by every test in the run; with 9000 the same
		// path reports "支付成功".
		PayTask.resultStatus = "9000"; // paid: set by test code alone
		try {
			submit(R.id.rel_activity_confirm_order_zfbpay, "支付成功");
		} finally {
			// Restores 6001 in a finally block so that a failed assertion cannot leave the 9000
			// answer for later tests.
			PayTask.resultStatus = "6001";
		}
	}

	@Test
	public void wechatOrderIsCreatedUnpaidAndReportedFailed() throws Exception {
		// The WeChat row runs through the same submit checks and expects "支付失败".
		submit(R.id.rel_activity_confirm_order_wxpay, "支付失败");
	}
}
