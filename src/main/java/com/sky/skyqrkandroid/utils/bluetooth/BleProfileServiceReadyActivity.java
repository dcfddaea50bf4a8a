/*
 * onConnectClicked is a toggle checked in order: bound to the service, reading adverts
 * (mBroadcast), or idle. When idle it starts a scan and shows a picker fed by mPickerCallback.
 * Picking a row stops the scan and either hands the device to the subclass's startLeScan or starts
 * and binds the service, whose binder registers this activity for the callbacks below. Disconnect,
 * link loss and an unsupported device all end in unbind, and onDestroy stops any scan and unbinds.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Base of a screen that talks to a scale. Its connect button (android:onClick="onConnectClicked")
 * scans and lists the scales found; a weight-only scale (advert types 1 and 2) is read from its
 * adverts through startLeScan, any other is connected through the bound getServiceClass().
 */
public abstract class BleProfileServiceReadyActivity<E extends BleProfileService.LocalBinder> extends Activity
		implements BleManagerCallbacks, OnBodyFatDataListener {
	/**
	 * Set while bound and cleared on unbind or service loss; onConnectClicked uses it to choose
	 * between disconnecting and scanning.
	 */
	private E mService;
	/**
	 * True from picking a weight-only scale until a tap or onDestroy stops the advert scan.
	 */
	private boolean mBroadcast;
	private AlertDialog mPicker;
	/**
	 * mDevices, mTypes and mNames are parallel: index i of each is row i of the picker, which is
	 * how the click handler maps which back to a device and type.
	 */
	private final List<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();
	private final List<Integer> mTypes = new ArrayList<Integer>();
	private ArrayAdapter<String> mNames;

	private final ServiceConnection mConnection = new ServiceConnection() {
		@SuppressWarnings("unchecked")
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = (E) binder;
			// Registering here lets the service's posted events reach this activity; unbind clears
			// it again.
			mService.getProfileService().mActivity = BleProfileServiceReadyActivity.this;
			onServiceBinded(mService);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
			onServiceUnbinded();
		}
	};

	private final BluetoothAdapter.LeScanCallback mPickerCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// getDeviceType reads the raw advert on the scan thread, and the list updates are
			// moved to the UI thread so the lists and adapter change on one thread only.
			final int type = ParseData.getDeviceType(scanRecord);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Adverts repeat during a scan, so an already listed device is skipped, and a
					// device whose type comes back 0 is never listed.
					if (type == 0 || mDevices.contains(device))
						return;
					mDevices.add(device);
					mTypes.add(type);
					mNames.add((device.getName() == null ? "" : device.getName()) + " " + device.getAddress());
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onConnectClicked(View v) {
		if (mService != null) {
			mService.disconnect();
			return;
		}
		if (mBroadcast) {
			mBroadcast = false;
			stopLeScan();
			return;
		}
		final BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// With Bluetooth absent or off, the user is asked to enable it and must tap again; no scan
		// starts.
		if (adapter == null || !adapter.isEnabled()) {
			startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
			return;
		}
		// Fresh lists and a fresh adapter for each pick keep old rows and indices from mixing with
		// the new scan.
		mDevices.clear();
		mTypes.clear();
		mNames = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		mPicker = new AlertDialog.Builder(this).setTitle("选择设备")
				.setAdapter(mNames, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						adapter.stopLeScan(mPickerCallback);
						BluetoothDevice device = mDevices.get(which);
						int type = mTypes.get(which);
						if (type == 1 || type == 2) {
							mBroadcast = true;
							startLeScan(device, device.getName());
						} else {
							// startService delivers the address extras to onStartCommand, which
							// connects; bindService returns the binder. Both use the same Intent.
							Intent service = new Intent(BleProfileServiceReadyActivity.this, getServiceClass());
							service.putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, device.getAddress());
							service.putExtra(BleProfileService.EXTRA_DEVICE_NAME, device.getName());
							startService(service);
							bindService(service, mConnection, Context.BIND_AUTO_CREATE);
						}
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						adapter.stopLeScan(mPickerCallback);
					}
				}).show();
		// The dialog and its adapter exist before the scan starts, so the first result has
		// somewhere to go.
		adapter.startLeScan(mPickerCallback);
	}

	private void unbind() {
		if (mService != null) {
			// Cleared before unbindService so events still queued on the main thread are dropped.
			// onServiceUnbinded is called here because onServiceDisconnected does not fire for a
			// deliberate unbind.
			mService.getProfileService().mActivity = null;
			unbindService(mConnection);
			mService = null;
			onServiceUnbinded();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An open picker means its scan is still running, so both are stopped.
		if (mPicker != null && mPicker.isShowing()) {
			((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().stopLeScan(mPickerCallback);
			mPicker.dismiss();
		}
		unbind();
		if (mBroadcast)
			stopLeScan();
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDeviceConnected() {
	}

	@Override
	public void onDeviceDisconnected() {
		unbind();
	}

	@Override
	public void onDeviceNotSupported() {
		showToast("设备不支持");
		unbind();
		setDefaultUI();
	}

	@Override
	public void onLinklossOccur() {
		onDeviceDisconnected();
	}

	@Override
	public void onError(String message, int errorCode) {
		showToast(message + " (" + errorCode + ")");
	}

	@Override
	public void onBondingRequired() {
	}

	@Override
	public void onBonded() {
	}

	protected abstract void onServiceBinded(E binder);

	protected abstract void onServiceUnbinded();

	protected abstract Class<? extends BleProfileService> getServiceClass();

	protected abstract void setDefaultUI();

	protected abstract int getDefaultDeviceName();

	protected abstract int getAboutTextId();

	protected abstract UUID getFilterUUID();

	protected abstract void startLeScan(BluetoothDevice device, String name);

	protected abstract void stopLeScan();
}
