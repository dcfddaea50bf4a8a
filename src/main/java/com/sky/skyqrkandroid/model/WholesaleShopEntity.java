/*
 * Carries a leaner shop record than ShopEntity: id, name, icon, sales and a product list typed to
 * WholesaleProductEntity. It neither extends ShopEntity nor implements Serializable. It therefore
 * cannot stand in where a ShopEntity is expected, and it cannot be serialized the way a ShopEntity
 * can.
 */
package com.sky.skyqrkandroid.model;

import java.util.List;

/**
 * A shop of the wholesale venue with its products.
 */
public class WholesaleShopEntity {
	private String shopId;
	private String shopName;
	private String shopIcon;
	private String shopSales;
	private List<WholesaleProductEntity> productList;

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

	public String getShopSales() {
		return shopSales;
	}

	public void setShopSales(String shopSales) {
		this.shopSales = shopSales;
	}

	public List<WholesaleProductEntity> getProductList() {
		return productList;
	}

	public void setProductList(List<WholesaleProductEntity> productList) {
		this.productList = productList;
	}
}
