/*
 * Holds one delivery address as plain string fields, each with a getter and setter. No field is
 * validated or derived, so any of them may be null until it is set. Province, city and area each
 * come as an id and display-name pair, and callers must keep each pair consistent. It implements
 * Serializable, so an address can travel as a single object through Java serialization.
 */
package com.sky.skyqrkandroid.model;

import java.io.Serializable;

/**
 * A delivery address; isDefault "1" marks the default one.
 */
public class AddressEntity implements Serializable {
	/**
	 * Fixed at 1, so serialized addresses stay readable across builds; change it when a field
	 * change makes old streams incompatible.
	 */
	private static final long serialVersionUID = 1L;
	private String addressid;
	private String name;
	private String phone;
	private String provinceid;
	private String provincename;
	private String cityid;
	private String cityname;
	private String areaid;
	private String areaname;
	private String address;
	private String zipcode;
	/**
	 * Kept as a string, so a check must compare it with "1" rather than read a boolean; any other
	 * value, null included, means not the default.
	 */
	private String isDefault;

	public String getAddressid() {
		return addressid;
	}

	public void setAddressid(String addressid) {
		this.addressid = addressid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
