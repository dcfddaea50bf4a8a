/*
 * The bound activity sets mActivity through getProfileService and clears it before unbinding.
 * Between those points the relays below reach it; outside them, events are dropped at delivery
 * time. mConnected tracks the link so the binder's disconnect knows whether to ask the manager or
 * report the disconnect itself. onDeviceDisconnected ends the service with stopSelf.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Started and bound service that owns a BleManager: it connects to the device whose address the
 * start Intent carries and hands the manager's connection events to the bound activity on the main thread.
 */
public abstract class BleProfileService extends Service implements BleManagerCallbacks {
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";
	public static final String EXTRA_DEVICE_NAME = "device_name";

	private BleManager mBleManager;
	private Handler mHandler;
	/** The bound activity; events arriving while none is bound are dropped. */
	BleManagerCallbacks mActivity;
	private boolean mConnected;
	private String mDeviceAddress;
	private String mDeviceName;

	public class LocalBinder extends Binder {
		/**
		 * With no link up there is nothing for the manager to close, so the disconnect is reported
		 * directly. That still notifies the activity and calls stopSelf.
		 */
		public void disconnect() {
			if (mConnected) {
				mBleManager.disconnect();
			} else {
				onDeviceDisconnected();
			}
		}

		/**
		 * Package-private; the activity uses it to set and clear mActivity.
		 */
		BleProfileService getProfileService() {
			return BleProfileService.this;
		}
	}

	protected LocalBinder getBinder() {
		return new LocalBinder();
	}

	protected abstract BleManager initializeManager();

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate() {
		super.onCreate();
		// Posting through this main-looper handler delivers every event to the activity on the UI
		// thread, whatever thread the manager calls from.
		mHandler = new Handler(Looper.getMainLooper());
		mBleManager = initializeManager();
		// Must follow initializeManager: the service registers as the manager's callback receiver,
		// and every relay below depends on it.
		mBleManager.setGattCallbacks(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start command with an Intent connects; later ones are ignored while an
		// address is set.
		if (mDeviceAddress == null && intent != null) {
			mDeviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
			mDeviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);
			BluetoothDevice device = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()
					.getRemoteDevice(mDeviceAddress);
			mBleManager.connect(this, device);
		}
		// If the process is killed, the service is not recreated, so no connection restarts
		// without a fresh Intent.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return getBinder();
	}

	@Override
	public void onRebind(Intent intent) {
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true makes the system call onRebind rather than onBind when a client binds
		// again.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mBleManager.closeBluetoothGatt();
	}

	protected boolean isConnected() {
		return mConnected;
	}

	public String getDeviceAddress() {
		return mDeviceAddress;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	private void post(final Runnable r) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// mActivity is checked when the runnable runs, not when it was posted, so an event
				// queued just before the activity unbinds is dropped.
				if (mActivity != null)
					r.run();
			}
		});
	}

	@Override
	public void onDeviceConnected() {
		mConnected = true;
		post(new Runnable() { public void run() { mActivity.onDeviceConnected(); } });
	}

	@Override
	public void onDeviceDisconnected() {
		mConnected = false;
		post(new Runnable() { public void run() { mActivity.onDeviceDisconnected(); } });
		// stopSelf takes effect only once no client is bound; the activity unbinds in its own
		// onDeviceDisconnected.
		stopSelf();
	}

	@Override
	public void onServicesDiscovered(final boolean optionalServicesFound) {
		post(new Runnable() { public void run() { mActivity.onServicesDiscovered(optionalServicesFound); } });
	}

	@Override
	public void onDeviceNotSupported() {
		post(new Runnable() { public void run() { mActivity.onDeviceNotSupported(); } });
	}

	@Override
	public void onLinklossOccur() {
		// Link loss clears mConnected but does not call stopSelf; the activity handles it as a
		// disconnect and unbinds.
		mConnected = false;
		post(new Runnable() { public void run() { mActivity.onLinklossOccur(); } });
	}

	@Override
	public void onError(final String message, final int errorCode) {
		post(new Runnable() { public void run() { mActivity.onError(message, errorCode); } });
	}

	@Override
	public void onBondingRequired() {
		post(new Runnable() { public void run() { mActivity.onBondingRequired(); } });
	}

	@Override
	public void onBonded() {
		post(new Runnable() { public void run() { mActivity.onBonded(); } });
	}
}
