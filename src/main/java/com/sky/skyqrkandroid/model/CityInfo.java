/*
 * Has getters only, with no setters or constructor, so every field stays null unless it is filled
 * reflectively. The coordinates are strings that HomeFragment sends unchanged as request
 * parameters.
 */
package com.sky.skyqrkandroid.model;

/**
 * Current city, weather and location.
 */
public class CityInfo {
	private String cityname;
	private String weather;
	private String temperture;
	private String temp;
	private String latitude;
	private String longitude;

	public String getCityname() {
		return cityname;
	}

	public String getWeather() {
		return weather;
	}

	public String getTemperture() {
		return temperture;
	}

	public String getTemp() {
		return temp;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
