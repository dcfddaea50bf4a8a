/*
 * Holds one shop's details as display strings, with distance, sales and phone left unparsed, and
 * optionally the products listed under it. Cart groups, orders and products all point to a
 * ShopEntity. It is Serializable with a fixed UID, so those objects can serialize together with
 * it.
 */
package com.sky.skyqrkandroid.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop, with the products shown under it.
 */
public class ShopEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shopId;
	private String shopName;
	private String shopIcon;
	private String shopPhone;
	private String shopAddress;
	/**
	 * Distance as supplied; no unit or numeric conversion happens here.
	 */
	private String shopDistance;
	private String shopLink;
	private String shopSales;
	/**
	 * Null until set and stored by reference, so check it before iterating, and expect edits made
	 * through the getter to show up here.
	 */
	private List<ProductEntity> productList;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopIcon() {
		return shopIcon;
	}

	public void setShopIcon(String shopIcon) {
		this.shopIcon = shopIcon;
	}

	public String getShopPhone() {
		return shopPhone;
	}

	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getShopDistance() {
		return shopDistance;
	}

	public void setShopDistance(String shopDistance) {
		this.shopDistance = shopDistance;
	}

	public void setShopLink(String shopLink) {
		this.shopLink = shopLink;
	}

	public String getShopSales() {
		return shopSales;
	}

	public void setShopSales(String shopSales) {
		this.shopSales = shopSales;
	}

	public List<ProductEntity> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductEntity> productList) {
		this.productList = productList;
	}
}
