/*
 * Holds the data for one category view with plain getters and setters and no logic. Every field is
 * null until its setter runs. The getters return the stored lists themselves, so changes made
 * through a returned list show in the bean.
 */
package com.sky.skyqrkandroid.model;

import java.util.ArrayList;
import java.util.Map;

public class CategoryBean {
	
	private String category_ad_image;
	private String category_ad_url;
	/**
	 * Nothing in this class ties the sizes of the name and id lists together; any code that reads
	 * them by a shared index must fill them in step.
	 */
	private ArrayList<String> list_category_two_name;
	private ArrayList<String> list_category_two_id;
	/**
	 * A list of lists of string maps; the keys are whatever the filling code chooses.
	 */
	private ArrayList<ArrayList<Map<String, String>>> list_category_three;
	
	public String getCategory_ad_image() {
		return category_ad_image;
	}
	
	public void setCategory_ad_image(String category_ad_image) {
		this.category_ad_image = category_ad_image;
	}
	
	public String getCategory_ad_url() {
		return category_ad_url;
	}
	
	public void setCategory_ad_url(String category_ad_url) {
		this.category_ad_url = category_ad_url;
	}
	
	public ArrayList<String> getList_category_two_name() {
		return list_category_two_name;
	}
	
	public void setList_category_two_name(ArrayList<String> list_category_two_name) {
		this.list_category_two_name = list_category_two_name;
	}
	
	public ArrayList<String> getList_category_two_id() {
		return list_category_two_id;
	}
	
	public void setList_category_two_id(ArrayList<String> list_category_two_id) {
		this.list_category_two_id = list_category_two_id;
	}
	
	public ArrayList<ArrayList<Map<String, String>>> getList_category_three() {
		return list_category_three;
	}
	
	public void setList_category_three(ArrayList<ArrayList<Map<String, String>>> list_category_three) {
		this.list_category_three = list_category_three;
	}
	
	
}
