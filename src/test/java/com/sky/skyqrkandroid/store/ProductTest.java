/*
 * Checks the product page for product 77: its detail fields, the favourite toggle, adding a chosen
 * SKU to the cart, and the shop and cart links. A second test checks the buy-now dialog. open
 * builds the page for an id and waits until the name is filled, which shows the detail has loaded.
 * collected and inCart read the server's favourite flag and cart quantity, so each action in the
 * views is also confirmed on the server.
 */
package com.sky.skyqrkandroid.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.cart.CartActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
import com.sky.skyqrkandroid.view.SingleSelectCheckBox;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {
	private static final String API = "http://api.healthshop.example/newapi/";

	/**
	 * id is the product the page loads; the intent names the product activity explicitly.
	 */
	static ProductActivity open(String id) {
		Intent in = new Intent().setClassName("com.sky.skyqrkandroid", ProductActivity.class.getName()).putExtra("id", id);
		ProductActivity a = Robolectric.buildActivity(ProductActivity.class, in).setup().get();
		TextView name = a.findViewById(R.id.tv_activity_product_name);
		TestSupport.waitFor(() -> name.getText().length() > 0);
		return a;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static boolean collected(UserInfo u, String id) throws Exception {
		// A value of "1" in is_collect counts as collected for this user; any other value counts
		// as not collected.
		return TestSupport.post(API + "get_product_detail.php", "product_id=" + id + "&uid=" + u.getUserId() + "&token=" + u.getToken())
				.getJSONObject("result_data").getString("is_collect").equals("1");
	}

	/**
	 * Scans every store's cart lines for the product with the exact sku string. Returns that
	 * line's quantity, or 0 when there is no such line.
	 */
	private static int inCart(UserInfo u, String id, String sku) throws Exception {
		JSONArray stores = TestSupport.post(API + "user_shopping_cart.php", "uid=" + u.getUserId() + "&token=" + u.getToken() + "&page=1")
				.getJSONArray("result_data");
		for (int i = 0; i < stores.length(); i++) {
			JSONArray lines = stores.getJSONObject(i).getJSONArray("cart_list");
			for (int j = 0; j < lines.length(); j++) {
				JSONObject l = lines.getJSONObject(j);
				if (l.getString("product_id").equals(id) && l.getString("sku_id").equals(sku)) return l.getInt("pro_num");
			}
		}
		return 0;
	}

	@Test
	public void productShowsDetailTogglesFavouriteAddsChosenSkuToCartAndOpensShopAndCart() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		ProductActivity a = open("77");
		View root = a.getWindow().getDecorView();
		assertEquals("维生素C片", text(root, R.id.tv_activity_product_name));
		assertEquals("￥12.50", text(root, R.id.tv_activity_product_current_price));
		assertEquals("康健旗舰店", text(root, R.id.tv_activity_product_storename));
		assertEquals("100片，橙味", text(root, R.id.tv_activity_product_sku));

		// The starting state is read from the server, so the test works whether or not the product
		// is already a favourite.
		boolean before = collected(u, "77");
		ImageView icon = a.findViewById(R.id.iv_activity_product_collect);
		assertEquals(before ? R.drawable.collect_icon_select : R.drawable.collect_icon_normal,
				shadowOf(icon.getDrawable()).getCreatedFromResId());
		a.findViewById(R.id.ll_activity_product_collect).performClick();
		// The label flips as soon as it is tapped, before the server confirms. The second tap
		// restores the starting state.
		assertEquals(before ? "收藏" : "已收藏", text(root, R.id.tv_activity_product_collect));
		TestSupport.waitFor(() -> collected(u, "77") != before);
		a.findViewById(R.id.ll_activity_product_collect).performClick();
		TestSupport.waitFor(() -> collected(u, "77") == before);

		// The sku string for the combination chosen below; had is the quantity already in the cart
		// before this test adds any.
		int had = inCart(u, "77", "502,602");
		a.findViewById(R.id.tv_activity_product_cart).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((SingleSelectCheckBox) d.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue_two)).getChildAt(1).performClick();
		// the first attribute changed after the second still counts
		((SingleSelectCheckBox) d.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue)).getChildAt(1).performClick();
		// After picking the second value of the second attribute and then of the first, the page's
		// sku label shows both chosen values.
		assertEquals("200片，柠檬味", text(root, R.id.tv_activity_product_sku));
		// The plus button raises the quantity from 1 to 2, so the cart grows by 2.
		d.findViewById(R.id.tv_dialog_activity_product_sku_item_jia).performClick();
		d.findViewById(R.id.tv_dialog_activity_product_sku_item_cart).performClick();
		TestSupport.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(had + 2, inCart(u, "77", "502,602"));
		a.findViewById(R.id.tv_activity_product_cart).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		// A reopened dialog starts again at quantity 1.
		assertEquals("1", text(again.getWindow().getDecorView(), R.id.tv_dialog_activity_product_sku_item_num));
		((SingleSelectCheckBox) again.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue)).getChildAt(1).performClick();
		((SingleSelectCheckBox) again.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue_two)).getChildAt(1).performClick();
		// Choosing the same values in the other order should add one more unit to the same line,
		// giving had + 3.
		again.findViewById(R.id.tv_dialog_activity_product_sku_item_cart).performClick();
		// Waits for any change in the cart, then asserts the exact amount.
		TestSupport.waitFor(() -> inCart(u, "77", "502,602") != had + 2);
		assertEquals("the quantity the dialog shows", had + 3, inCart(u, "77", "502,602"));

		a.findViewById(R.id.tv_activity_product_instore).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), shop.getComponent().getClassName());
		// The product belongs to store 3.
		assertEquals("3", shop.getStringExtra("store_id"));
		a.findViewById(R.id.tv_activity_product_go_cart).performClick();
		assertEquals(CartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buyNowOpensTheSkuDialogWhoseConfirmKeepsTheChosenValuesAndQuantityStaysAtLeastOne() throws Exception {
		TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		ProductActivity a = open("77");
		a.findViewById(R.id.tv_activity_product_buy).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// In buy-now mode the add-to-cart button is gone, leaving the confirm button.
		assertEquals(View.GONE, d.findViewById(R.id.tv_dialog_activity_product_sku_item_cart).getVisibility());
		// Minus at quantity 1 keeps the quantity at 1.
		d.findViewById(R.id.tv_dialog_activity_product_sku_item_jian).performClick();
		assertEquals("1", text(d.getWindow().getDecorView(), R.id.tv_dialog_activity_product_sku_item_num));
		((SingleSelectCheckBox) d.findViewById(R.id.cb_dialog_activity_product_sku_item_skuvalue)).getChildAt(1).performClick();
		d.findViewById(R.id.tv_dialog_activity_product_sku_item_commit).performClick();
		assertFalse(d.isShowing());
		// Confirming closes the dialog. The label then shows the first attribute's second value
		// and the second attribute's starting value.
		assertEquals("200片，橙味", text(a.getWindow().getDecorView(), R.id.tv_activity_product_sku));
	}
}
