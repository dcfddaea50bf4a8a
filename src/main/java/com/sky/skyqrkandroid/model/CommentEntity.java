/*
 * Ties one comment's text and time to the commented ProductEntity and to a list of attachment
 * URLs. The product and the list are held by reference, not copied. comTime is a raw string, so
 * any date formatting is left to whoever reads the bean.
 */
package com.sky.skyqrkandroid.model;

import java.util.List;

/**
 * A product comment with its attached image URLs.
 */
public class CommentEntity {
	private String comId;
	private String comContent;
	private String comTime;
	private ProductEntity product;
	private List<String> attachmentlist;

	public void setComId(String comId) {
		this.comId = comId;
	}

	public String getComContent() {
		return comContent;
	}

	public void setComContent(String comContent) {
		this.comContent = comContent;
	}

	public String getComTime() {
		return comTime;
	}

	public void setComTime(String comTime) {
		this.comTime = comTime;
	}

	public ProductEntity getProduct() {
		return product;
	}

	public void setProduct(ProductEntity product) {
		this.product = product;
	}

	public List<String> getAttachmentlist() {
		return attachmentlist;
	}

	public void setAttachmentlist(List<String> attachmentlist) {
		this.attachmentlist = attachmentlist;
	}
}
