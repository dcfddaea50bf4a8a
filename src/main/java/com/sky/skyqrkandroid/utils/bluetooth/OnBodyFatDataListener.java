/*
 * The callback set through which WBYService passes body-fat results, ADC readings, weight data and
 * text results on to one listener.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

public abstract interface OnBodyFatDataListener {
	public abstract void getBodyFatData(byte deviceType, int wei_status,
			BodyFatData bfData);

	public abstract void setUserInfos(BodyUser user);

	public abstract void getADC(double adc);

	public abstract void getAicareWei(AicareWei aicareWei);

	public abstract void getResult(String result);
}
