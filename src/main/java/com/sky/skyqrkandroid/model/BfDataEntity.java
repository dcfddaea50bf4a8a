/*
 * Holds one measured item of a body-fat reading as five strings, each with a getter and setter.
 * The value and its result label are kept apart, and nothing here parses the value as a number.
 */
package com.sky.skyqrkandroid.model;

import java.io.Serializable;

/**
 * One body-fat measurement item: item code, name, value, result label and advice.
 */
public class BfDataEntity implements Serializable {
	/**
	 * Fixed so serialized items stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;
	private String value;
	private String endfruit;
	private String advice;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getEndfruit() {
		return endfruit;
	}

	public void setEndfruit(String endfruit) {
		this.endfruit = endfruit;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}
}
