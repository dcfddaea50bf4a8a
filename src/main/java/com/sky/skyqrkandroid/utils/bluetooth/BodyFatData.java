/*
 * Holds one scale reading as plain fields. The full constructor fills every field, while the
 * no-argument one leaves them at zero for setters to fill piece by piece. Being Serializable, a
 * record can travel as an Intent or Bundle extra.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import java.io.Serializable;

/**
 * One body-fat record from the scale: a live reading (only the set fields) or a history record
 * (every field, with the measured user's sex, age and height).
 */
public class BodyFatData implements Serializable {
	private String time;
	private double weight, bmi, bfr, sfr, uvi, rom, bmr, bm, vwc, pp, adc;
	/** body age reported by the scale */
	private int age;
	/**
	 * age1 holds the user's age from the constructor's age argument, separate from the body age
	 * kept in age.
	 */
	private int number, sex, age1;
	private float height;

	public BodyFatData() {
	}

	/**
	 * Argument order differs from field order: bodyAge comes before pp and is truncated toward
	 * zero into age (25.7 becomes 25), while the int age argument goes to age1.
	 */
	public BodyFatData(String time, double weight, double bmi, double bfr, double sfr, double uvi, double rom,
			double bmr, double bm, double vwc, double bodyAge, double pp, int number, int sex, int age, float height,
			double adc) {
		this.time = time;
		this.weight = weight;
		this.bmi = bmi;
		this.bfr = bfr;
		this.sfr = sfr;
		this.uvi = uvi;
		this.rom = rom;
		this.bmr = bmr;
		this.bm = bm;
		this.vwc = vwc;
		this.age = (int) bodyAge;
		this.pp = pp;
		this.number = number;
		this.sex = sex;
		this.age1 = age;
		this.height = height;
		this.adc = adc;
	}

	public double getWeight() { return weight; }
	public void setWeight(double weight) { this.weight = weight; }
	public double getBmi() { return bmi; }
	public void setBmi(double bmi) { this.bmi = bmi; }
	public double getBfr() { return bfr; }
	public void setBfr(double bfr) { this.bfr = bfr; }
	public void setSfr(double sfr) { this.sfr = sfr; }
	public double getUvi() { return uvi; }
	public void setUvi(double uvi) { this.uvi = uvi; }
	public double getRom() { return rom; }
	public void setRom(double rom) { this.rom = rom; }
	public double getBmr() { return bmr; }
	public void setBmr(double bmr) { this.bmr = bmr; }
	public double getBm() { return bm; }
	public void setBm(double bm) { this.bm = bm; }
	public double getVwc() { return vwc; }
	public void setVwc(double vwc) { this.vwc = vwc; }
	/**
	 * Writes the body age field, not age1. No getter reads age, time, number, sfr or adc; they
	 * only appear in toString.
	 */
	public void setAge(int age) { this.age = age; }
	public double getPp() { return pp; }
	public void setPp(double pp) { this.pp = pp; }
	public void setAdc(double adc) { this.adc = adc; }
	public int getSex() { return sex; }
	public int getAge1() { return age1; }
	public float getHeight() { return height; }

	@Override
	public String toString() {
		return "BodyFatData [time=" + time + ", weight=" + weight + ", bmi=" + bmi + ", bfr=" + bfr + ", sfr=" + sfr
				+ ", uvi=" + uvi + ", rom=" + rom + ", bmr=" + bmr + ", bm=" + bm + ", vwc=" + vwc + ", age=" + age
				+ ", pp=" + pp + ", number=" + number + ", sex=" + sex + ", age1=" + age1 + ", height=" + height
				+ ", adc=" + adc + "]";
	}
}
