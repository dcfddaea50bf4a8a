package com.sky.skyqrkandroid.model;

/**
 * A product of the wholesale shop.
 */
public class WholesaleProductEntity {
	private String productId;
	private String productName;
	private String productIcon;
	private String productPrice;
	private String productSkuid;
	private String productSkudata;
	private String productSale;
	private String productRate;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductIcon() {
		return productIcon;
	}

	public void setProductIcon(String productIcon) {
		this.productIcon = productIcon;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductSkuid() {
		return productSkuid;
	}

	public void setProductSkuid(String productSkuid) {
		this.productSkuid = productSkuid;
	}

	public String getProductSkudata() {
		return productSkudata;
	}

	public void setProductSkudata(String productSkudata) {
		this.productSkudata = productSkudata;
	}

	public String getProductSale() {
		return productSale;
	}

	public void setProductSale(String productSale) {
		this.productSale = productSale;
	}

	public String getProductRate() {
		return productRate;
	}

	public void setProductRate(String productRate) {
		this.productRate = productRate;
	}
}
