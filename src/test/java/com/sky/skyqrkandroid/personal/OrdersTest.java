/*
 * Exercises the order screens and compares their rows with the server's order lists. Helpers build
 * the shared form fields, list the order numbers for a tab type, open the order screen at a tab
 * index and wait for rows, and confirm the newest alert dialog. One test creates an unpaid order
 * through the cart, fails to pay it and then cancels it. Another takes a new user's shipped order
 * through logistics, receipt and a review. The last binds every row of the all tab into one
 * recycled view.
 */
package com.sky.skyqrkandroid.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.EvaluateActivity;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.personal.order.LogisticsActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.order.OrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	static final String API = "http://www.shop.example/newapi/";

	/**
	 * Identifies the user on every server call these tests make.
	 */
	static String form(UserInfo u) {
		return "uid=" + u.getUserId() + "&token=" + u.getToken();
	}

	/** The order numbers the server lists for a tab type. */
	static String orderNos(UserInfo u, String type) throws Exception {
		// Each number is followed by a space, so contains(no) is a substring search over the whole
		// list.
		JSONArray l = TestSupport.post(API + "user_order.php", form(u) + "&type=" + type).getJSONObject("result_data").getJSONArray("order_list");
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < l.length(); i++) s.append(l.getJSONObject(i).getString("order_no")).append(' ');
		return s.toString();
	}

	/** Opens the orders screen on a tab and waits for its list. */
	static ListView open(int index) {
		OrderActivity a = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("index", index)).setup().get();
		ListView lv = a.findViewById(R.id.listview_fragment_order_view);
		// More than two adapter positions means at least one order row.
		TestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
		return lv;
	}

	/** Row i of a list with the refresh header (row 0 of the adapter is that header). */
	static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	static void confirmDialog() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void unpaidOrderGoesToTheUnpaidPaymentAndIsCancelled() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		// Adds one unit of product 84 with an empty sku, so the cart then holds a line for it.
		TestSupport.post(API + "add_cart.php", form(u) + "&product_id=84&quantity=1&sku_id=");
		JSONArray stores = TestSupport.post(API + "user_shopping_cart.php", form(u)).getJSONArray("result_data");
		// The cart groups its lines by store. The last line found for product 84 supplies the cart
		// id sent to checkout; id stays empty if there is no such line.
		String id = "";
		for (int j = 0; j < stores.length(); j++) {
			JSONArray lines = stores.getJSONObject(j).getJSONArray("cart_list");
			for (int i = 0; i < lines.length(); i++) if (lines.getJSONObject(i).getString("product_id").equals("84")) id = lines.getJSONObject(i).getString("pigcms_id");
		}
		// Checking out that line with address 9 at store 3 creates an unpaid order. Its trade
		// number is what the order list shows as the order number.
		String no = TestSupport.post(API + "cart_pay.php", form(u) + "&address_id=9&store_id=3&ids=" + id).getJSONObject("result_data").getString("trade_no");

		// Tab index 2 is the unpaid tab, as PersonalTabTest also expects for the first order
		// badge.
		ListView lv = open(2);
		int mine = -1;
		// Data rows sit at adapter positions 1 to count - 2, so i is the row index that row()
		// takes.
		for (int i = 0; i < lv.getAdapter().getCount() - 2; i++) if (((OrderEntity) lv.getAdapter().getItem(i + 1)).getOrderno().equals(no)) mine = i;
		assertTrue(mine >= 0);
		row(lv, mine).findViewById(R.id.tv_listview_activity_order_unpay_item_pay).performClick();
		// The pay attempt is expected to end in the failure toast, and the order must still be
		// unpaid on the server.
		TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(orderNos(u, "unpay").contains(no));

		row(lv, mine).findViewById(R.id.tv_listview_activity_order_unpay_item_cancel).performClick();
		confirmDialog();
		// The count is read after confirming the cancel, and the cancelled order's row must then
		// drop out.
		int count = lv.getAdapter().getCount();
		TestSupport.waitFor(() -> lv.getAdapter().getCount() == count - 1);
		assertTrue(!orderNos(u, "unpay").contains(no));
	}

	@Test
	public void shippedOrderShowsItsLogisticsIsConfirmedReceivedThenReviewedAmongTheUsersComments() throws Exception {
		UserInfo u = TestSupport.newUser();
		// The helper returns the number of a shipped order for the fresh user, so it is expected
		// as the first row of tab 4.
		String no = TestSupport.shippedOrder(u, false);
		ListView lv = open(4);
		assertEquals(no, ((OrderEntity) lv.getAdapter().getItem(1)).getOrderno());
		View r = row(lv, 0);
		r.findViewById(R.id.tv_listview_activity_order_shipped_item_logistics).performClick();
		// The list's context is the order activity, and that activity's next started activity must
		// be the logistics screen.
		Intent in = shadowOf((android.app.Activity) lv.getContext()).getNextStartedActivity();
		assertEquals(LogisticsActivity.class.getName(), in.getComponent().getClassName());
		LogisticsActivity l = Robolectric.buildActivity(LogisticsActivity.class, in).setup().get();
		TextView com = l.findViewById(R.id.tv_activity_logistics_com);
		TestSupport.waitFor(() -> com.getText().length() > 0);
		// The carrier the server reports for this order must appear in the screen's carrier field.
		JSONObject track = TestSupport.post(API + "logistical.php", form(u) + "&action=logistical&order_no=" + no).getJSONArray("result_data").getJSONObject(0);
		assertTrue(com.getText().toString().contains(track.getString("com")));

		r.findViewById(R.id.tv_listview_activity_order_shipped_item_receive).performClick();
		confirmDialog();
		// Confirming receipt moves the order from the send list to the complete list.
		TestSupport.waitFor(() -> orderNos(u, "complete").contains(no));
		assertTrue(!orderNos(u, "send").contains(no));

		lv = open(5);
		// Tab 5 should list the received order first, with status 4.
		assertEquals("4", ((OrderEntity) lv.getAdapter().getItem(1)).getStatus());
		// Each completed order row holds a nested list of its products. The first product's
		// evaluate button opens the review screen.
		ListView products = row(lv, 0).findViewById(R.id.listview_activity_order_complete_item_shop);
		products.getAdapter().getView(0, null, products).findViewById(R.id.tv_listview_activity_order_complete_item_listview_item_evaluate).performClick();
		in = shadowOf((android.app.Activity) lv.getContext()).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), in.getComponent().getClassName());

		EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, in).setup().get();
		// The nanosecond suffix makes the review text unique, so the search in the user's comments
		// can only match this run.
		String text = "很好用 " + System.nanoTime();
		((EditText) e.findViewById(R.id.ed_activity_evaluate_content)).setText(text);
		e.findViewById(R.id.tv_activity_evaluate_submit).performClick();
		TestSupport.waitFor(e::isFinishing);
		assertTrue(TestSupport.post(API + "my_comment.php", form(u)).toString().contains(text));
	}

	@Test
	public void allTabLabelsEachStatusAndARecycledRowKeepsNoButtonOfItsFormerOrder() throws Exception {
		TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		ListView lv = open(1);
		ListAdapter ad = lv.getAdapter();
		View reused = null;
		// Positions 1 to count - 2 are the order rows. reused starts as null and is then fed back
		// as convertView, so each row is bound over the previous one.
		for (int i = 1; i < ad.getCount() - 1; i++) {
			String status = ((OrderEntity) ad.getItem(i)).getStatus();
			reused = ad.getView(i, reused, lv);
			TextView state = reused.findViewById(R.id.tv_listview_activity_order_item_state),
					two = reused.findViewById(R.id.tv_listview_activity_order_item_btntwo),
					three = reused.findViewById(R.id.tv_listview_activity_order_item_btnthree);
			boolean bar = reused.findViewById(R.id.lay_listview_activity_order_item_btn).getVisibility() == View.VISIBLE;
			// Joins the visible button texts: the second button followed by a bar, then the third.
			// The result is empty when the button bar is hidden.
			String shown = !bar ? "" : (two.getVisibility() == View.VISIBLE ? two.getText() + "|" : "") + (three.getVisibility() == View.VISIBLE ? three.getText() : "");
			// Expected state text and buttons by status code: 0 and 1 are unpaid with only cancel,
			// 2 and 5 await shipment with no button, 3 awaits receipt with confirm, and any other
			// code is complete with review.
			switch (status) {
				case "0": case "1": assertEquals("待付款/取消订单|", state.getText() + "/" + shown); break;
				case "2": case "5": assertEquals("等待卖家发货/", state.getText() + "/" + shown); break;
				case "3": assertEquals("待收货/确认收货", state.getText() + "/" + shown); break;
				default: assertEquals("交易完成/评价晒单", state.getText() + "/" + shown);
			}
		}
	}
}
