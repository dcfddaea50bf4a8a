package com.sky.skyqrkandroid.model;

import java.util.List;

/**
 * A product type of the home page with its products.
 */
public class HomeTypeEntity {
	private String typename;
	private List<ProductEntity> productlist;

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public List<ProductEntity> getProductlist() {
		return productlist;
	}

	public void setProductlist(List<ProductEntity> productlist) {
		this.productlist = productlist;
	}
}
