/*
 * One bean stands for a catalogue product, a cart line and an order line, so which fields are set
 * depends on where an instance was built. HomeFragment, for example, fills only id, name, price
 * and icon. Price, stock, sale and rate are strings, and productCount is the only numeric field.
 * The bean is Serializable together with the ShopEntity it may reference, and
 * WholesaleProductEntity inherits every field.
 */
package com.sky.skyqrkandroid.model;

import java.io.Serializable;

/**
 * A product, a cart line or an order line (productCmsid is the cart line id).
 */
public class ProductEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String productId;
	private String productName;
	private String productIcon;
	private String productPrice;
	/**
	 * Quantity of the line; as an int it is 0 when never set.
	 */
	private int productCount;
	private String productSkudata;
	private String productSkuid;
	private String productCmsid;
	private String productStock;
	private String productLink;
	private String productSale;
	private String productRate;
	/**
	 * Owning shop. If that shop's productList also holds this product, the object graph is cyclic,
	 * and Java serialization handles that by writing back-references.
	 */
	private ShopEntity shop;
	/**
	 * Per-line check state, false on a new instance; CartEntity.groupCheck is a separate flag, and
	 * nothing here updates it from this one.
	 */
	private boolean childCheck;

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

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public String getProductSkudata() {
		return productSkudata;
	}

	public void setProductSkudata(String productSkudata) {
		this.productSkudata = productSkudata;
	}

	public String getProductSkuid() {
		return productSkuid;
	}

	public void setProductSkuid(String productSkuid) {
		this.productSkuid = productSkuid;
	}

	public String getProductCmsid() {
		return productCmsid;
	}

	public void setProductCmsid(String productCmsid) {
		this.productCmsid = productCmsid;
	}

	public String getProductStock() {
		return productStock;
	}

	public void setProductStock(String productStock) {
		this.productStock = productStock;
	}

	public void setProductLink(String productLink) {
		this.productLink = productLink;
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

	public ShopEntity getShop() {
		return shop;
	}

	public void setShop(ShopEntity shop) {
		this.shop = shop;
	}

	public boolean isChildCheck() {
		return childCheck;
	}

	public void setChildCheck(boolean childCheck) {
		this.childCheck = childCheck;
	}
}
