/*
 * Pairs a shop with its cart lines and two per-group UI flags, both false on a new instance. The
 * product list is stored and returned by reference, so changes made through the getter alter this
 * group. Nothing here keeps groupCheck in step with each line's childCheck.
 */
package com.sky.skyqrkandroid.model;

import java.util.List;

/**
 * The cart lines of one shop: group check box and edit state.
 */
public class CartEntity {
	private ShopEntity shopEntity;
	private List<ProductEntity> productEntityList;
	private boolean groupCheck;
	private boolean groupEdit;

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

	public boolean isGroupCheck() {
		return groupCheck;
	}

	public void setGroupCheck(boolean groupCheck) {
		this.groupCheck = groupCheck;
	}

	public boolean isGroupEdit() {
		return groupEdit;
	}

	public void setGroupEdit(boolean groupEdit) {
		this.groupEdit = groupEdit;
	}
}
