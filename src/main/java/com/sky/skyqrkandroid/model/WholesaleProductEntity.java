package com.sky.skyqrkandroid.model;

/**
 * A product of the wholesale shop: the same fields as a retail product.
 */
public class WholesaleProductEntity extends ProductEntity {
	private static final long serialVersionUID = 1L;
}
