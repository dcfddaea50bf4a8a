/*
 * Keeps a banner's title, target URL and picture as three unvalidated strings, each null until its
 * setter is called.
 */
package com.sky.skyqrkandroid.model;

/**
 * A banner ad: title, link and picture.
 */
public class TopADWebEntity {
	private String name;
	private String url;
	private String pic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
