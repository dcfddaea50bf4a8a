package com.sky.skyqrkandroid.utils.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Generic over the callback type, so each implementation takes its own BleManagerCallbacks subtype
 * through setGattCallbacks.
 */
public interface BleManager<E extends BleManagerCallbacks> {

	/**
	 * Connects to the Bluetooth Smart device.
	 * 
	 * @param context
	 *            the application context
	 * @param device
	 *            the target device
	 */
	public void connect(final Context context, final BluetoothDevice device);

	/**
	 * Disconnects from the device.
	 */
	public void disconnect();
	
	
	/**
	 * 关闭Gatt
	 */
	public void closeBluetoothGatt();
	

	
	public void setGattCallbacks(E callbacks);

}
