/*
 * Tests the body-fat screen with a scale driven through Robolectric's Bluetooth shadows, and tests
 * the scale service on its own. The main test logs in the member, sets the profile, opens
 * BodyFatActivity and waits for the last weight stored on the server. It then gives the scale's
 * address a device whose GATT connection exposes the scale's services, links WBYService's binder
 * to its component and walks through scan, pick, service start and connect by hand. A measurement
 * pushed through the GATT callback must show up as values and a rating, be uploaded, and lead to
 * the parameter screen. The second test only checks that the service stops itself on a disconnect
 * broadcast.
 */
package com.sky.skyqrkandroid.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.stub.StandInScale;
import com.sky.skyqrkandroid.ui.healthcenter.BodyFatActivity;
import com.sky.skyqrkandroid.ui.healthcenter.ParamActivity;
import com.sky.skyqrkandroid.utils.bluetooth.WBYService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BodyFatTest {

	/**
	 * Asks the archive endpoint for the latest values and returns the value whose code matches, or
	 * null when none does.
	 */
	static String latest(UserInfo u, String code) throws Exception {
		JSONArray a = TestSupport.post("http://www.health-app.example/newapi/jk_get_archives.php", "type=zuixinshenggao&uid="
				+ u.getUserId() + "&token=" + u.getToken()).getJSONArray("result_data");
		for (int i = 0; i < a.length(); i++)
			if (a.getJSONObject(i).getString("code").equals(code)) return a.getJSONObject(i).getString("value");
		return null;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void measuresOnTheScaleShowsRatingsAndUploadsTheRecord() throws Exception {
		// Uses the shared member account, not a fresh user, so the stored weight may come from an
		// earlier run.
		UserInfo u = TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		// These profile values feed the weight rating and match the last three values passed to
		// scale.measure.
		u.setUserSex(1); u.setUserAge(36); u.setUserHeight(170f);
		Intent open = HealthCentreTest.gridIntent(4);
		BodyFatActivity a = Robolectric.buildActivity(BodyFatActivity.class, open).setup().get();
		final String stored = latest(u, "1010");
		// Captures the stored weight first so the test can tell it apart from the one measured
		// later.
		TestSupport.waitFor(() -> text(a, R.id.tv_activity_bodyfat_bodydata_weight).equals(stored));

		// The address and name the scan result and the saved device id are matched against.
		final StandInScale scale = new StandInScale("C0:11:22:33:44:55", "QRK-SCALE");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice(scale.address);
		shadowOf(device).setName(scale.name);
		// The scale's services become discoverable only once a GATT connection is made on this
		// device.
		shadowOf(device).setGattConnectionInterceptor(gatt -> {
			for (BluetoothGattService s : scale.services()) shadowOf(gatt).addDiscoverableService(s);
		});
		// the system's side of the service: created and bound when the activity binds it
		ServiceController<WBYService> service = Robolectric.buildService(WBYService.class).create();
		// Once the binder is registered, the activity's bindService gets WBYService's own binder,
		// so the activity and the test share one service instance.
		shadowOf(a.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(a, WBYService.class),
				service.get().onBind(new Intent()));

		// Starts the scan; each LE scan callback the adapter then holds is handed the scale's
		// advert at RSSI -50.
		a.findViewById(R.id.btn_activity_bodyfat_connect_ble).performClick();
		for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter).getLeScanCallbacks())
			cb.onLeScan(device, -50, scale.advert());
		TestSupport.settle(100);
		// Picks the first device in the dialog shown after the scan.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent started = null;
		// Robolectric records started services without running them, so the last intent aimed at
		// WBYService is found and its onStartCommand is called by hand.
		for (Intent i : shadowOf(a.getApplication()).getAllStartedServices())
			if (i.getComponent().getClassName().equals(WBYService.class.getName())) started = i;
		service.withIntent(started).startCommand(0, 1);
		TestSupport.settle(100);
		// Reports the GATT link as connected; the 800 ms settle leaves time for service discovery
		// and for saving the device id.
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		TestSupport.settle(800);
		// The connected scale's address is expected under "deviceid" in the "handleData"
		// preferences.
		assertEquals(scale.address, a.getSharedPreferences("handleData", 0).getString("deviceid", null));

		BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
		// 170 cm, male: 69.3 to 75.6 kg rates 偏重; the weight differs run by run
		final String w = "" + (70 + System.currentTimeMillis() % 50 / 10.0);
		// w is 70 plus (millis % 50) / 10, so it lies between 70.0 and 74.9, inside the 偏重 band;
		// for millis ending in 37 it is 73.7. The reading goes straight to the activity's GATT
		// callback.
		scale.measure(gatt, shadowOf(gatt).getGattCallback(), Double.parseDouble(w), 27.8, 26.5, 20.1, 12, 42.3, 1650, 59.1, 52.4, 40, 17.6, 1, 36, 170);
		TestSupport.settle(100);
		// The weight is shown as Java prints the double, so "73.7" must match w exactly.
		assertEquals(w, text(a, R.id.tv_activity_bodyfat_bodydata_weight));
		assertEquals("26.5", text(a, R.id.tv_activity_bodyfat_bodydata_brf));
		// The BMR passed as 1650 is shown as "1650.0".
		assertEquals("1650.0", text(a, R.id.tv_activity_bodyfat_bodydata_bmr));
		assertEquals("偏重", text(a, R.id.tv_activity_bodyfat_standards_weight));
		assertTrue(text(a, R.id.tv_activity_bodyfat_device_type).contains("体脂秤"));
		// Because w changes from run to run, a match proves that this measurement was uploaded,
		// not that an old value was left in place.
		TestSupport.waitFor(() -> w.equals(latest(u, "1010")));

		a.findViewById(R.id.lay_activity_bodyfat_weight).performClick();
		Intent param = shadowOf(a).getNextStartedActivity();
		ParamActivity p = Robolectric.buildActivity(ParamActivity.class, param).setup().get();
		assertEquals("体重", text(p, R.id.tv_activity_param_param_name));
		// The parameter screen is expected to show the value read before the measurement, printed
		// as a float, so "70" would appear as "70.0".
		assertEquals(Float.parseFloat(stored) + "", text(p, R.id.tv_activity_param_param_value));
		assertTrue(text(p, R.id.tv_activity_param_param_introduce).startsWith("体重"));
	}

	@Test
	public void disconnectBroadcastStopsTheScaleServiceWithNoScale() {
		// The service is created with no scale bound or connected.
		WBYService s = Robolectric.buildService(WBYService.class).create().get();
		s.sendBroadcast(new Intent(WBYService.ACTION_DISCONNECT));
		// Passes only once the service has called stopSelf in answer to the broadcast.
		TestSupport.waitFor(() -> shadowOf(s).isStoppedBySelf());
	}
}
