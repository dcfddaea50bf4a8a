/*
 * Exercises the wholesale shell activity under Robolectric. The first test covers what it does on
 * start: the permission request, the update dialog, refreshing the seller flag and the first back
 * press. The second test covers how the home, category and seller tabs load server data and launch
 * their screens. Helpers find the visible tab fragment, pop the next launched intent and build
 * adapter cells on demand, so assertions need no scrolling or layout. The second test starts
 * without a login and logs in through the seller tab, then checks that the same grids switch from
 * the placeholder to real prices.
 */
package com.sky.skyqrkandroid.wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.wholesale.fragment.WholesaleVenueCategoryFragment;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleHomeFragment;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchResultActivity;
import com.sky.skyqrkandroid.ui.wholesale.seller.WholesaleSellerCenterFragment;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleVenueProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/** The wholesale shop's own start: its checks at start, its tabs and the entries they open. */
@RunWith(RobolectricTestRunner.class)
public class WholesaleActivityTest {

	/** The visible tab (Glide adds a fragment of its own, which is left out). */
	private static Fragment shown(WholesaleActivity a) {
		// Fragments are scanned in manager order; the first one that is added, not hidden and from
		// the wholesale UI package is returned. Null means no tab is showing yet, which lets
		// waitFor poll this helper.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f.isAdded() && !f.isHidden() && f.getClass().getName().contains(".ui.wholesale.")) return f;
		return null;
	}

	private static String started(Activity a) {
		// Pops the next started intent from the activity's shadow queue, so successive calls see
		// successive launches.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static String cellText(GridView g, int position, int id) {
		// Builds a fresh cell from the adapter instead of reading an on-screen child, so it works
		// even when the grid has not been laid out.
		return ((TextView) g.getAdapter().getView(position, null, g).findViewById(id)).getText().toString();
	}

	/** The goods grid of the first venue shop, bound as the home binds it. */
	private static GridView venueGoods(RecyclerView venue) {
		// Creating a view holder of type 0 and binding position 0 makes the adapter produce the
		// first venue row itself, with its nested goods grid already given an adapter.
		RecyclerView.ViewHolder row = venue.getAdapter().createViewHolder(venue, 0);
		venue.getAdapter().bindViewHolder(row, 0);
		return (GridView) row.itemView.findViewById(R.id.gv_rv_fragment_wholesale_home_venue_shop_products);
	}

	private static String prices(GridView g) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < g.getAdapter().getCount(); i++)
			b.append(cellText(g, i, R.id.tv_gridview_listview_fragment_home_product_item_price)).append(' ');
		// Joins the prices with single spaces and trims the trailing one, so four cells give "a b
		// c d".
		return b.toString().trim();
	}

	@Test
	public void startAsksPermissionsOffersUpdateRefreshesMemberFlagAndFirstBackOnlyWarns() throws Exception {
		TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		MyApplication.getInstance().setSeller(false);
		final WholesaleActivity a = Robolectric.buildActivity(WholesaleActivity.class).setup().get();

		// 127 is the request code the activity uses for its start-up permission request.
		assertEquals(127, shadowOf(a).getLastRequestedPermission().requestCode);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue("the server's version 2 is newer than 1", update.isShowing());
		assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("新增批发商城"));
		TestSupport.waitFor(() -> shown(a) instanceof WholesaleHomeFragment);
		// The flag is cleared to false at the start of this test, so it reads true here only if
		// the start-up refresh has loaded it from the server. The seller tab label follows that
		// flag.
		assertTrue("is_seller of the seed member", MyApplication.getInstance().isSeller());
		assertEquals("个人中心", ((TextView) a.findViewById(R.id.tv_activity_wholesale_seller)).getText().toString());

		// A single back press only shows the exit toast; the activity must not finish.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次返回键退出悦购", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void homeAndCategoryShowServerDataAndOpenTheirScreens_pricesAfterMemberLogin() throws Exception {
		// The default zone is changed only while both activities are built, so both compute their
		// clock text in the same shifted zone. It is restored afterwards so later tests are
		// unaffected.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-4")); // a device twelve hours from Beijing
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final WholesaleActivity a = Robolectric.buildActivity(WholesaleActivity.class).setup().get();
		TimeZone.setDefault(zone);
		// The main home's label must be the wholesale clock text behind a fixed prefix, so both
		// screens derive the same period from the shifted time.
		assertEquals("both homes show the same period", ((TextView) main.findViewById(R.id.btn_fragment_home_suit)).getText().toString(),
				"宜  " + ((TextView) a.findViewById(R.id.tv_fragment_wholesale_home_clock)).getText());
		assertTrue(shown(a) instanceof WholesaleHomeFragment);
		final GridView recommend = (GridView) a.findViewById(R.id.gv_fragment_wholesale_home_recommend);
		TestSupport.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getCount() > 0);
		String name = cellText(recommend, 0, R.id.tv_gridview_fragment_home_recommend_item_name);
		assertEquals("logged out: no price", "仅会员可见", cellText(recommend, 0, R.id.tv_gridview_fragment_home_recommend_item_price));
		final RecyclerView venue = (RecyclerView) a.findViewById(R.id.rv_fragment_wholesale_home_venue_shop);
		// only 康健旗舰店 sells wholesale: 77, 78, 79 and 83
		TestSupport.waitFor(() -> venue.getAdapter() != null && venue.getAdapter().getItemCount() == 1 && venueGoods(venue).getAdapter().getCount() == 4);
		assertEquals("仅会员可见 仅会员可见 仅会员可见 仅会员可见", prices(venueGoods(venue)));
		venueGoods(venue).performItemClick(null, 0, 0);
		// The launched intent is fed into a new product activity. Without a login that activity
		// finishes at once and starts login instead.
		WholesaleProductActivity loggedOut = Robolectric.buildActivity(WholesaleProductActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertTrue("logged out: the product page gives way to login", loggedOut.isFinishing());
		assertEquals(LoginActivity.class.getName(), started(loggedOut));
		// The service grid holds a fixed seven entries.
		assertEquals(7, ((GridView) a.findViewById(R.id.gv_fragment_wholesale_home_service)).getAdapter().getCount());

		a.findViewById(R.id.lay_fragment_wholesale_home_search).performClick();
		assertEquals(WholesaleSearchActivity.class.getName(), started(a));
		recommend.performItemClick(null, 0, 0);
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(WholesaleProductActivity.class.getName(), product.getComponent().getClassName());
		// A recommendation click passes the product id as a non-empty "id" extra.
		assertTrue(product.getStringExtra("id").length() > 0);

		a.findViewById(R.id.lay_activity_wholesale_category).performClick();
		TestSupport.settle(100);
		assertTrue(shown(a) instanceof WholesaleVenueCategoryFragment);
		final ListView left = (ListView) a.findViewById(R.id.lv_fragment_wholesale_category_left);
		final RecyclerView right = (RecyclerView) a.findViewById(R.id.rv_fragment_wholesale_category_right);
		TestSupport.waitFor(() -> left.getAdapter().getCount() > 1 && right.getAdapter() != null);
		// Choosing the second left category refills the right list. Its first cell is then bound
		// by hand so its text can be read and clicked.
		left.performItemClick(null, 1, 1);
		RecyclerView.ViewHolder two = right.getAdapter().createViewHolder(right, 0);
		right.getAdapter().bindViewHolder(two, 0);
		TextView cell = (TextView) two.itemView.findViewById(R.id.tv_rv_fragment_wholesale_category_two);
		assertEquals("面膜", cell.getText().toString());
		cell.performClick();
		Intent search = shadowOf(a).getNextStartedActivity();
		assertEquals(WholesaleSearchResultActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("面膜", search.getStringExtra("keyword"));
		a.findViewById(R.id.btn_fragment_wholesale_category_ad).performClick();
		assertEquals(WholesaleVenueProductsActivity.class.getName(), started(a));

		a.findViewById(R.id.lay_activity_wholesale_seller).performClick();
		// The seller tab without a login starts login for a result with request code 6. The test
		// logs in through the API and then delivers RESULT_OK, which must switch the shell to the
		// seller centre.
		ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(6, login.requestCode);
		TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
		TestSupport.settle(100);
		assertTrue(shown(a) instanceof WholesaleSellerCenterFragment);
		// After login the same recommendation cell keeps its product but now shows a price.
		assertEquals(name, cellText(recommend, 0, R.id.tv_gridview_fragment_home_recommend_item_name));
		assertTrue("a member sees the price", cellText(recommend, 0, R.id.tv_gridview_fragment_home_recommend_item_price).startsWith("￥"));
		// venueGoods rebinds the venue row, so these prices come from the data reloaded after
		// login.
		assertEquals("member prices, as 为你推荐 gives them", "￥9.80 ￥20.00 ￥139.00 ￥26.50", prices(venueGoods(venue)));
		venueGoods(venue).performItemClick(null, 0, 0);
		// Now logged in, the product page stays open and loads the first venue good.
		final WholesaleProductActivity venueProduct = Robolectric.buildActivity(WholesaleProductActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> ((TextView) venueProduct.findViewById(R.id.tv_activity_wholesale_product_name)).getText().toString().equals("维生素C片"));
	}
}
