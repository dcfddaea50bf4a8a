/*
 * A bound service that owns one WBYManager. It passes scale commands (user info, time, user list,
 * unit, history) through to it, and relays the manager's result callbacks to one registered
 * OnBodyFatDataListener. The relay methods call the listener directly, so one must be set before
 * results arrive. A broadcast receiver registered in onCreate and removed in onDestroy handles
 * ACTION_DISCONNECT.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.sky.skyqrkandroid.utils.L;

import java.util.ArrayList;

public class WBYService extends BleProfileService implements
		WBYManagerCallbacks {
	/** Broadcast to drop the scale, or stop the service when none is connected. */
	public static final String ACTION_DISCONNECT = "com.sky.skyqrkandroid.ACTION_DISCONNECT";
	/**
	 * This is assigned only inside initializeManager. The passing-through methods below use it, so
	 * that must have run first.
	 */
	private WBYManager mManager;

	/**
	 * There is a single listener; setting a new one replaces the old, and it is null until set.
	 */
	private OnBodyFatDataListener onBodyFatDataListener;
	/**
	 * This is true after onBind or onRebind and false after onUnbind.
	 */
	public boolean mBinded;

	public class WBYBinder extends LocalBinder {
		public void sendTime() {
		}

		public WBYService getService() {
			return WBYService.this;
		}

		public ArrayList<BodyFatData> getHistoryList() {
			return getHistoryListService();
		}
	}

	public ArrayList<BodyFatData> getHistoryListService() {
		return mManager.getHistoryList();
	}

	public void setOnBodyFatDataListener(OnBodyFatDataListener l) {
		this.onBodyFatDataListener = l;
	}

	/**
	 * The same binder instance is handed out on every bind.
	 */
	private final LocalBinder mBinder = new WBYBinder();

	@Override
	protected LocalBinder getBinder() {
		return mBinder;
	}

	@Override
	protected BleManager<WBYManagerCallbacks> initializeManager() {
		return mManager = new WBYManager();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		L.i("Suzy", "WBYService.onCreate");
		final IntentFilter filter = new IntentFilter(ACTION_DISCONNECT);
		// The RECEIVER_NOT_EXPORTED flag only exists from API 33, so older versions register
		// without it.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(mDisconnectActionBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(mDisconnectActionBroadcastReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This matches the registration in onCreate, so the receiver is not left registered after
		// the service is destroyed.
		unregisterReceiver(mDisconnectActionBroadcastReceiver);
	}

	private BroadcastReceiver mDisconnectActionBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// When connected, only the link is dropped and the service stays alive. When not
			// connected, the service stops itself.
			if (isConnected()) {
				getBinder().disconnect();
			} else {
				stopSelf();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		mBinded = true;
		return super.onBind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		mBinded = true;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		mBinded = false;
		return super.onUnbind(intent);
	}

	@Override
	public void setBodyFatData(byte deviceType, int wei_status,
			BodyFatData bfData) {
		// This throws NullPointerException if no listener has been set; the same holds for setADC,
		// setResult and setAicareWei.
		onBodyFatDataListener.getBodyFatData(deviceType, wei_status, bfData);
	}

	public void setInfo(BodyUser user) {
		mManager.syncInfo(1, user);
	}

	/**
	 * This starts as an empty user so getUserInfo returns non-null until setUserInfos is given
	 * null.
	 */
	private BodyUser userInfo = new BodyUser();

	public void setUserInfos(BodyUser userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public BodyUser getUserInfo() {
		return userInfo;
	}

	@Override
	public void setADC(double adc) {
		onBodyFatDataListener.getADC(adc);
	}

	@Override
	public void setResult(String result) {
		onBodyFatDataListener.getResult(result);
	}

	public void changeUnit(int unitType) {
		mManager.changeUnit(unitType);
	}

	public void syncTime() {
		mManager.syncAicareTime();
	}

	public void syncUserList() {
		mManager.syncUserList();
	}

	@Override
	public void setAicareWei(AicareWei aicareWei) {
		onBodyFatDataListener.getAicareWei(aicareWei);
	}

	public void getHistorySingleData() {
		mManager.getHistorySingleData();
	}
}
