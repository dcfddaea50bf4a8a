/*
 * Mutable bean for the current user's session and profile, with credentials (userPwd, token)
 * stored next to the display fields. It is Serializable with a fixed UID, so the whole user can be
 * stored or passed as one object. Age and birthday are kept separately, and nothing here derives
 * one from the other.
 */
package com.sky.skyqrkandroid.model;

import java.io.Serializable;

/**
 * The logged-in user; userId 0 means no one is logged in.
 * userSex: 1 男, 2 女, 0 unknown; userHeight in cm.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A new instance has userId 0, so it reads as logged out until setUserId gives it a real id.
	 */
	private int userId;
	private String userName;
	private String userPwd;
	/**
	 * Kept exactly as given; nothing here refreshes or clears it.
	 */
	private String token;
	private String userTrueName;
	/**
	 * As an int, an unset sex is 0, the unknown value.
	 */
	private int userSex;
	private int userAge;
	private String userBirthday;
	/**
	 * Float centimetres; 0 when unset.
	 */
	private float userHeight;
	private String userHeadimg;
	private String userPhone;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserTrueName() {
		return userTrueName;
	}

	public void setUserTrueName(String userTrueName) {
		this.userTrueName = userTrueName;
	}

	public int getUserSex() {
		return userSex;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public float getUserHeight() {
		return userHeight;
	}

	public void setUserHeight(float userHeight) {
		this.userHeight = userHeight;
	}

	public String getUserHeadimg() {
		return userHeadimg;
	}

	public void setUserHeadimg(String userHeadimg) {
		this.userHeadimg = userHeadimg;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
}
