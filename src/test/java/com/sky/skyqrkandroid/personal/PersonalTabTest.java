/*
 * Checks the personal tab of the main screen. The user name, fund values and order count badges
 * must match the server, and its grids and lists must start the expected screens with the expected
 * tab index. next clicks one position of an adapter view and returns the intent the main activity
 * started. The second test opens the follows screen from the collect grid and checks that its two
 * tabs switch both the indicator and the shown fragment.
 */
package com.sky.skyqrkandroid.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.FeedBackActivity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AttentionActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.AttentionTechnicianFragment;
import com.sky.skyqrkandroid.ui.healthstore.personal.order.OrderActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

	/**
	 * Position is passed as both position and id, so a click handler sees the same number for
	 * both.
	 */
	static Intent next(MainActivity a, AdapterView<?> v, int position) {
		v.performItemClick(null, position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void tabShowsUserFundsAndOrderCountsAndItsEntriesOpenTheirScreens() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		String form = "uid=" + u.getUserId() + "&token=" + u.getToken();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The settle lets the switch to the personal fragment run before its views are looked up.
		a.findViewById(R.id.lay_activity_main_personal).performClick();
		TestSupport.settle(200);
		GridView funds = a.findViewById(R.id.gridview_fragment_personal_order_fund), orders = a.findViewById(R.id.gridview_fragment_personal_order_product);
		TestSupport.waitFor(() -> funds.getAdapter() != null && orders.getAdapter() != null);
		assertEquals(u.getUserTrueName(), ((TextView) a.findViewById(R.id.tv_fragment_personal_username)).getText().toString());

		JSONObject fund = TestSupport.post("http://api.example/newapi/user_funds.php", form).getJSONObject("return_data");
		// Grid position 2 holds the coupon value, under the item's value key.
		assertEquals(fund.getString("coupon"), ((Map<?, ?>) funds.getAdapter().getItem(2)).get("value"));
		JSONObject num = TestSupport.post("http://api.example/newapi/get_order_num.php", form).getJSONObject("order_num");
		// Keys of the server's counts, in the order the first four badges show them.
		String[] keys = {"daifukuan", "daifahuo", "daishouhuo", "daipingjia"};
		for (int i = 0; i < 4; i++) {
			TextView badge = orders.getAdapter().getView(i, null, orders).findViewById(R.id.tv_gridview_fragment_personal_item_count);
			// A hidden badge counts as empty text, so where the badge is hidden the server's count
			// must be an empty string.
			assertEquals(num.getString(keys[i]), badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
		}

		a.findViewById(R.id.rel_fragment_personal_order_product).performClick();
		// The all-orders row opens the order screen at tab 1, while the first order grid cell
		// opens it at tab 2.
		assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("index", 0));
		Intent unpaid = next(a, orders, 0);
		assertEquals(OrderActivity.class.getName(), unpaid.getComponent().getClassName());
		assertEquals(2, unpaid.getIntExtra("index", 0));
		// Position 4 of the manager list opens the addresses, and position 0 of the settings list
		// opens feedback.
		assertEquals(AddressActivity.class.getName(), next(a, (ListView) a.findViewById(R.id.listview_fragment_personal_manager), 4).getComponent().getClassName());
		assertEquals(FeedBackActivity.class.getName(), next(a, (ListView) a.findViewById(R.id.listview_fragment_personal_settings), 0).getComponent().getClassName());
	}

	@Test
	public void followsOpenFromTheCollectGridWithTheirTwoTabs() throws Exception {
		TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.lay_activity_main_personal).performClick();
		TestSupport.settle(200);
		// Position 3 of the collect grid opens the follows screen.
		Intent follows = next(a, (GridView) a.findViewById(R.id.gridview_fragment_personal_collect), 3);
		assertEquals(AttentionActivity.class.getName(), follows.getComponent().getClassName());

		AttentionActivity at = Robolectric.buildActivity(AttentionActivity.class, follows).setup().get();
		// The technician tab is the one selected on open, so its indicator is visible.
		assertEquals(View.VISIBLE, at.findViewById(R.id.view_activity_attention_technician).getVisibility());
		at.findViewById(R.id.tv_activity_attention_project).performClick();
		TestSupport.settle(100);
		// The indicator becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
		assertEquals(View.INVISIBLE, at.findViewById(R.id.view_activity_attention_technician).getVisibility());
		for (Fragment f : at.getSupportFragmentManager().getFragments()) {
			// After the switch, only the technician fragment is hidden and every other fragment is
			// shown.
			assertEquals(f instanceof AttentionTechnicianFragment, f.isHidden());
		}
	}
}
