/*
 * Drives the address screens under Robolectric against a live server, and checks each result both
 * in the views and in the server's address list. Helpers fetch that list, wait for a list view to
 * reach a row count, read a row's text and pick an entry from a chooser dialog. The first test
 * adds a default address through the picker, manager and edit screens, moves the default to
 * another address, then edits and deletes the new one, which leaves the account at its starting
 * count. The second test checks default labelling, the picked result and the checkbox state of a
 * recycled row.
 */
package com.sky.skyqrkandroid.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.AddressEntity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressEditActivity;
import com.sky.skyqrkandroid.ui.healthstore.personal.AddressManagerActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * Asks the server for all of the user's addresses. The tests treat entry 0 as the default:
	 * after a default change, the other address is expected there.
	 */
	static JSONArray addresses(UserInfo u) throws Exception {
		return TestSupport.post("http://www.store-api.example/newapi/user_address.php",
				"type=all&uid=" + u.getUserId() + "&token=" + u.getToken()).getJSONArray("result_data");
	}

	/**
	 * Polls until the adapter holds the data rows plus two extra positions, so n rows means a
	 * count of n + 2, then returns the list for further reads.
	 */
	static ListView loaded(Activity a, int id, int rows) {
		ListView lv = a.findViewById(id);
		TestSupport.waitFor(() -> lv.getAdapter().getCount() == rows + 2);
		return lv;
	}

	/**
	 * Maps data row i to adapter position i + 1, which skips the header at position 0, and builds
	 * a fresh view with no convertView.
	 */
	static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the field that opens a chooser, then taps the given item of the newest alert dialog.
	 */
	static void pick(Activity a, int id, int item) {
		a.findViewById(id).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
		TestSupport.settle(350); // xUtils drops a click that follows another within 300 ms
	}

	@Test
	public void addressIsAddedMadeDefaultEditedAndDeletedAndTheListFollows() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.PLAIN, TestSupport.PLAIN_PWD);
		// n is the count before anything is added. Later waits expect n + 1 while the new address
		// exists and n again after it is deleted.
		int n = addresses(u).length();
		ActivityController<AddressActivity> c = Robolectric.buildActivity(AddressActivity.class).setup();
		AddressActivity a = c.get();
		loaded(a, R.id.listview_activity_addrss, n);
		a.findViewById(R.id.tv_activity_address_manager).performClick();
		// The manager is started for a result, so this same intent is later handed back through
		// receiveResult to make the picker reload.
		Intent toManager = shadowOf(a).getNextStartedActivityForResult().intent;

		AddressManagerActivity m = Robolectric.buildActivity(AddressManagerActivity.class, toManager).setup().get();
		m.findViewById(R.id.lay_activity_address_manager_insertaddress).performClick();
		// Tapping insert sets RESULT_OK on the manager before it starts the edit screen, which is
		// then built from that started intent.
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		AddressEditActivity e = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
		((EditText) e.findViewById(R.id.ed_activity_address_edit_name)).setText("李四");
		((EditText) e.findViewById(R.id.ed_activity_address_edit_phone)).setText("13900000000");
		((EditText) e.findViewById(R.id.ed_activity_address_edit_address)).setText("科技园2号");
		// Province item 2, city item 1 and area item 2 are expected to give the city asserted
		// below and the full area text the picker row shows later.
		pick(e, R.id.tv_activity_address_edit_province, 2);
		pick(e, R.id.tv_activity_address_edit_city, 1);
		pick(e, R.id.tv_activity_address_edit_area, 2);
		((CheckBox) e.findViewById(R.id.cb_activity_address_edit_isdefault)).setChecked(true);
		assertEquals("深圳市", ((TextView) e.findViewById(R.id.tv_activity_address_edit_city)).getText().toString());
		e.findViewById(R.id.tv_activity_address_edit_save).performClick();
		// Waiting on isFinishing ties the test to the save: the screen is expected to finish only
		// after the server accepts it.
		TestSupport.waitFor(e::isFinishing);

		shadowOf(a).receiveResult(toManager, Activity.RESULT_OK, null);
		// Pausing and resuming makes the picker fetch its list again. The new default address
		// should then be the first row, carrying the default prefix.
		c.pause().resume();
		ListView lv = loaded(a, R.id.listview_activity_addrss, n + 1);
		assertEquals("李四", text(row(lv, 0), R.id.tv_listview_activity_address_item_name));
		assertEquals("[默认地址]广东省深圳市南山区科技园2号", text(row(lv, 0), R.id.tv_listview_activity_address_item_address));

		m = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
		ListView ml = loaded(m, R.id.listview_activity_addrss_manager, n + 1);
		// In a freshly built manager, adapter position 1 holds the new default address and
		// position 2 the next address.
		String added = ((AddressEntity) ml.getAdapter().getItem(1)).getAddressid(), other = ((AddressEntity) ml.getAdapter().getItem(2)).getAddressid();
		((CheckBox) row(ml, 1).findViewById(R.id.cb_listview_activity_address_manager_item_isdefault)).setChecked(true);
		// Checking another row's default box reloads the list. The wait needs both n + 1 rows plus
		// two and the other address moved to the top.
		TestSupport.waitFor(() -> ml.getAdapter().getCount() == n + 3 && ((AddressEntity) ml.getAdapter().getItem(1)).getAddressid().equals(other));
		assertEquals(other, addresses(u).getJSONObject(0).getString("address_id"));
		// The added address is no longer first, so its data row index is searched for; the loop
		// assumes the address is present.
		int mine = 0;
		while (!((AddressEntity) ml.getAdapter().getItem(mine + 1)).getAddressid().equals(added)) mine++;

		row(ml, mine).findViewById(R.id.tv_listview_activity_address_manager_item_edit).performClick();
		Intent edit = shadowOf(m).getNextStartedActivity();
		// The edit intent carries 1 under index, which sets it apart from the insert path.
		assertEquals(1, edit.getIntExtra("index", 0));
		e = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
		assertEquals("南山区", ((TextView) e.findViewById(R.id.tv_activity_address_edit_area)).getText().toString());
		((EditText) e.findViewById(R.id.ed_activity_address_edit_name)).setText("王五");
		e.findViewById(R.id.tv_activity_address_edit_save).performClick();
		// Only the server is polled here, because the edit screen is not checked for finishing.
		TestSupport.waitFor(() -> addresses(u).toString().contains("王五"));

		m = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
		ListView dl = loaded(m, R.id.listview_activity_addrss_manager, n + 1);
		assertEquals("王五", text(row(dl, mine), R.id.tv_listview_activity_address_manager_item_name));
		row(dl, mine).findViewById(R.id.tv_listview_activity_address_manager_item_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The count is back to n rows plus two once the delete has gone through.
		TestSupport.waitFor(() -> dl.getAdapter().getCount() == n + 2);
		assertFalse(addresses(u).toString().contains("王五"));
	}

	@Test
	public void pickerLabelsTheFirstAsDefaultAndReturnsThePickedOneAndOnlyTheDefaultRowIsChecked() throws Exception {
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		JSONArray all = addresses(u);
		// The member account's first address is expected to be its default.
		assertEquals("1", all.getJSONObject(0).getString("default"));
		AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
		ListView lv = loaded(a, R.id.listview_activity_addrss, all.length());
		assertTrue(text(row(lv, 0), R.id.tv_listview_activity_address_item_address).startsWith("[默认地址]"));
		assertFalse(text(row(lv, 1), R.id.tv_listview_activity_address_item_address).startsWith("[默认地址]"));
		// Adapter position 2 is data row 1, the second address, and that address must come back
		// under addinfo.
		lv.performItemClick(null, 2, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(all.getJSONObject(1).getString("address_id"),
				((AddressEntity) shadowOf(a).getResultIntent().getSerializableExtra("addinfo")).getAddressid());

		AddressManagerActivity m = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
		ListView ml = loaded(m, R.id.listview_activity_addrss_manager, all.length());
		// The same view is passed back as convertView for the next position. The unchecked result
		// below therefore shows that the adapter resets the box on reuse.
		View reused = ml.getAdapter().getView(1, null, ml);
		assertTrue(((CheckBox) reused.findViewById(R.id.cb_listview_activity_address_manager_item_isdefault)).isChecked());
		reused = ml.getAdapter().getView(2, reused, ml);
		assertFalse(((CheckBox) reused.findViewById(R.id.cb_listview_activity_address_manager_item_isdefault)).isChecked());
		// Picking an address leaves the server's default unchanged.
		assertEquals(all.getJSONObject(0).getString("address_id"), addresses(u).getJSONObject(0).getString("address_id"));
	}
}
