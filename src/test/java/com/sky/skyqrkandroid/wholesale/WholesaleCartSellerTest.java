/*
 * Runs two member journeys through the wholesale shell. The first adds a known item to the cart
 * through the API, raises its quantity on screen and submits an order. The second opens the seller
 * centre, checks its waiting-for-receipt count, confirms one receipt and goes through settings
 * with and without logging out. The helper count reads order counters straight from the server, so
 * each step is checked on the backend and not only in the UI. Steps wait on server or view state
 * because loading is asynchronous.
 */
package com.sky.skyqrkandroid.wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.FeedBackActivity;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.personal.SettingActivity;
import com.sky.skyqrkandroid.ui.wholesale.cart.WholesaleConfirmOrderActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleHomeFragment;
import com.sky.skyqrkandroid.ui.wholesale.seller.WholesaleOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The wholesale cart's checkout and the seller centre's orders, from the wholesale shop's tabs. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleCartSellerTest {

	/**
	 * Reads one order counter, such as unpay or send, for the session from the counts endpoint and
	 * returns it as a string.
	 */
	private static String count(UserInfo u, String key) throws Exception {
		return TestSupport.post("http://www.shop.example/newapi/pifa/user_wholesale_order_count.php",
				"uid=" + u.getUserId() + "&token=" + u.getToken()).getJSONObject("result_data").getString(key);
	}

	@Test
	public void memberSettlesTheCartIntoAnUnpaidOrder() throws Exception {
		final UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		// Seeds the cart with two of product 79, sku 504, so the cart tab has at least one group
		// whatever earlier runs left behind.
		TestSupport.post("http://www.shop.example/newapi/pifa/wholesale_add_cart.php", "uid=" + u.getUserId() + "&token=" + u.getToken()
				+ "&product_id=79&sku_id=504&quantity=2&store_id=3&isAddCart=1");
		// Unpaid-order count before checkout; submitting must raise it by exactly one.
		final int unpay = Integer.parseInt(count(u, "unpay"));
		WholesaleActivity a = Robolectric.buildActivity(WholesaleActivity.class).setup().get();
		// The settle lets the shell's start-up requests finish before the tab is switched.
		TestSupport.settle(300);
		a.findViewById(R.id.lay_activity_wholesale_cart).performClick();
		TestSupport.settle(200);
		final ExpandableListView list = (ExpandableListView) a.findViewById(R.id.listview_fragment_cart);
		TestSupport.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		assertTrue("the shell's cart badge", ((TextView) a.findViewById(R.id.tv_activity_wholesale_cart_count)).getText().length() > 0);

		// Check-all selects the lines so the total reflects them, which lets the increase below
		// visibly change it.
		a.findViewById(R.id.ck_fragment_cart_checkall).performClick();
		final TextView total = (TextView) a.findViewById(R.id.tv_fragment_cart_countmoney);
		final String before = total.getText().toString();
		// The child view for group 0, child 0 is built from the adapter and its increase button
		// clicked. A change in the total text shows the quantity update went through.
		list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.tv_listview_fragment_cart_child_item_increase).performClick();
		TestSupport.waitFor(() -> !total.getText().toString().equals(before));
		a.findViewById(R.id.tv_fragment_cart_settle).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(WholesaleConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
		final WholesaleConfirmOrderActivity confirm = Robolectric.buildActivity(WholesaleConfirmOrderActivity.class, next).setup().get();
		// The address name loads asynchronously; the order is committed only after it appears.
		TestSupport.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_activity_confirm_order_addressname)).getText().length() > 0);
		confirm.findViewById(R.id.rel_activity_confirm_order_wxpay).performClick();
		confirm.findViewById(R.id.tv_activity_confirm_order_commit).performClick();
		// Success is read from the server counter first, and the confirm screen must then close.
		TestSupport.waitFor(() -> Integer.parseInt(count(u, "unpay")) == unpay + 1);
		TestSupport.waitFor(confirm::isFinishing);
	}

	@Test
	public void sellerCentreCountsOpenOrdersByStatusConfirmsReceiptAndLogsOutThroughSettings() throws Exception {
		final UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		TestSupport.shippedOrder(u, true);
		// The server's send counter is the number the seller centre must show for orders waiting
		// for receipt.
		final String send = count(u, "send");
		WholesaleActivity a = Robolectric.buildActivity(WholesaleActivity.class).setup().get();
		TestSupport.settle(300);
		a.findViewById(R.id.lay_activity_wholesale_seller).performClick();
		TestSupport.settle(200);
		final TextView received = (TextView) a.findViewById(R.id.tv_fragment_wholesale_seller_wait_received_count);
		TestSupport.waitFor(() -> received.getText().toString().equals(send));
		assertEquals("会员", ((TextView) a.findViewById(R.id.tv_fragment_wholesale_seller_user_is_seller)).getText().toString());

		a.findViewById(R.id.lay_fragment_wholesale_seller_advice_commit).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.lay_fragment_wholesale_seller_wait_received).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(WholesaleOrdersActivity.class.getName(), next.getComponent().getClassName());
		// The wait-received entry opens the orders screen with type 3. The fragment whose
		// arguments carry type 3 holds the list under test.
		assertEquals(3, next.getIntExtra("type", 0));
		WholesaleOrdersActivity orders = Robolectric.buildActivity(WholesaleOrdersActivity.class, next).setup().get();
		RecyclerView rv = null;
		for (Fragment f : orders.getSupportFragmentManager().getFragments())
			if (f.getArguments() != null && f.getArguments().getInt("type") == 3)
				rv = (RecyclerView) f.getView().findViewById(R.id.rv_fragment_wholesale_orders);
		final RecyclerView list = rv;
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
		list.getAdapter().bindViewHolder(row, 0);
		assertEquals("待收货", ((TextView) row.itemView.findViewById(R.id.tv_lv_activity_wholesale_orders_state)).getText().toString());
		row.itemView.findViewById(R.id.tv_lv_activity_wholesale_orders_right).performClick();
		// Confirming receipt through the dialog's positive button must lower the server's send
		// counter by one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> Integer.parseInt(count(u, "send")) == Integer.parseInt(send) - 1);

		TextView seller = (TextView) a.findViewById(R.id.tv_activity_wholesale_seller);
		// Runs two rounds. In the first, settings returns without logging out and the seller tab
		// keeps its label. In the second, settings logs out, the label falls back to the login
		// text and the home tab is shown.
		for (boolean logOut : new boolean[] {false, true}) {
			a.findViewById(R.id.lay_fragment_wholesale_seller_setting).performClick();
			Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
			SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
			TestSupport.settle(350); // xUtils drops a click that follows another within 300 ms
			if (logOut) setting.findViewById(R.id.btn_activity_setting_logout).performClick();
			// The result code set by the settings activity is delivered to the shell by hand,
			// which triggers its refresh.
			shadowOf(a).receiveResult(started, shadowOf(setting).getResultCode(), null);
			TestSupport.settle(100);
			assertEquals(logOut ? "登录" : "个人中心", seller.getText().toString());
			for (Fragment f : a.getSupportFragmentManager().getFragments())
				if (f instanceof WholesaleHomeFragment) assertEquals("log-out goes to 首页", logOut, !f.isHidden());
		}
		// After logout the stored user's id is 0.
		assertEquals(0, MyApplication.getInstance().getUser_2().getUserId());
	}
}
