/*
 * Declares the events a BleManager reports to its owner: connection changes, service discovery,
 * link loss, errors and bonding.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

public interface BleManagerCallbacks {

	public void onDeviceConnected();

	public void onDeviceDisconnected();

	public void onServicesDiscovered(boolean optionalServicesFound);

	public void onDeviceNotSupported();

	public void onLinklossOccur();

	public void onError(String message, int errorCode);
	
	public void onBondingRequired();

	public void onBonded();
	
	
}
