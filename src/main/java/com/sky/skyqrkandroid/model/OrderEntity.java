/*
 * Describes one order: its ids, freight as a string, item count and total as numbers, the shop and
 * the product lines. Count and total are set independently, and nothing here recomputes them from
 * the product list. ShopEntity and ProductEntity are Serializable too, so a whole order can be
 * serialized as one object graph. WholesaleOrderEntity inherits every field.
 */
package com.sky.skyqrkandroid.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order of one shop; status is the numeric order state as a string.
 */
public class OrderEntity implements Serializable {
	/**
	 * Fixed UID; each subclass declares its own.
	 */
	private static final long serialVersionUID = 1L;
	private String orderid;
	private String orderno;
	private String freight;
	private int count;
	private float total;
	private String status;
	private ShopEntity shopEntity;
	private List<ProductEntity> productEntityList;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ShopEntity getShopEntity() {
		return shopEntity;
	}

	public void setShopEntity(ShopEntity shopEntity) {
		this.shopEntity = shopEntity;
	}

	public List<ProductEntity> getProductEntityList() {
		return productEntityList;
	}

	public void setProductEntityList(List<ProductEntity> productEntityList) {
		this.productEntityList = productEntityList;
	}
}
