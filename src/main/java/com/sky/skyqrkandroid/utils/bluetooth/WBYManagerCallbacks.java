/*
 * Adds hooks for body-fat results, ADC, text results and weight data, plus a pull of the current
 * user, to the base BLE manager callbacks.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

public interface WBYManagerCallbacks extends BleManagerCallbacks {
	public abstract void setBodyFatData(byte deviceType, int wei_status,
			BodyFatData bfData);

	public abstract BodyUser getUserInfo();

	public abstract void setADC(double adc);

	public abstract void setResult(String result);

	public abstract void setAicareWei(AicareWei aicareWei);
}
