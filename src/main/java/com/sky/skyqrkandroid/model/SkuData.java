package com.sky.skyqrkandroid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One SKU attribute of a product (e.g. colour) with its selectable values.
 */
public class SkuData {
	private String name;
	private List<Value> values = new ArrayList<Value>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Value> getValues() {
		return values;
	}

	/**
	 * A value of the attribute and its sku id.
	 */
	public class Value {
		private String value;
		private String skuId;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getSkuId() {
			return skuId;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}
	}
}
