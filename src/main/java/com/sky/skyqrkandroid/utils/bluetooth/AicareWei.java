/*
 * Holds one weight record decoded from a history packet: timestamp text, weight, temperature,
 * impedance and user number, with plain getters and setters.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

/**
 * 体重秤数据
 */
public class AicareWei {
	
	
	private String time;//时间戳
	private double wei;//重量
	private double temp;//温度
	private double adc;//阻抗
	private int id;//测量用户id
	
	public AicareWei() {
		super();
	}
	/**
	 * The argument order matches the call in getHistoryWeiData: time text, weight, temperature,
	 * impedance and then user number.
	 */
	public AicareWei(String time, double wei, double temp, double adc, int id) {
		super();
		this.time = time;
		this.wei = wei;
		this.temp = temp;
		this.adc = adc;
		this.id = id;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public double getWei() {
		return wei;
	}
	public void setWei(double wei) {
		this.wei = wei;
	}
	public double getTemp() {
		return temp;
	}
	public void setTemp(double temp) {
		this.temp = temp;
	}
	public double getAdc() {
		return adc;
	}
	public void setAdc(double adc) {
		this.adc = adc;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	@Override
	public String toString() {
		return "AicareWei [time=" + time + ", wei=" + wei + ", temp=" + temp
				+ ", adc=" + adc + ", id=" + id + "]";
	}
	
	
	
}
