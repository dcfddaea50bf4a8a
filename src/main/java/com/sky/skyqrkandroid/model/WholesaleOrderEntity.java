package com.sky.skyqrkandroid.model;

/**
 * An order of the wholesale shop: the same fields as a retail order.
 */
public class WholesaleOrderEntity extends OrderEntity {
	private static final long serialVersionUID = 1L;
}
