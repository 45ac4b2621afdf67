/*
 * Serializable, mutable holder for one friend entry, set and read through plain getters and
 * setters with no checks or logic. Every field is a nullable reference, so an unset alias or path
 * reads as null.
 */
package com.prirarix.clz.vo;

import java.io.Serializable;

/**
 * 好友列表信息
 */
public class UserFriendListVo implements Serializable {

	/**
	 * Fixed at 1L so serialized copies stay readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	// 好友id
	private Integer fmFriendId;
	// 好友用户名 from user_manage表
	private String umUsername;
	// 好友手机号码 from user_manage表
	private String umPhoneNumber;
	// 好友图片 from user_manage表
	private String umImagePath;

	// 好友名 from friend_manage表
	private String fmAlias;

	public String getFmAlias() {
		return fmAlias;
	}

	/**
	 * Returns the Integer as stored; unboxing it to int when unset throws NullPointerException.
	 */
	public Integer getFmFriendId() {
		return fmFriendId;
	}

	public String getUmImagePath() {
		return umImagePath;
	}

	public String getUmPhoneNumber() {
		return umPhoneNumber;
	}

	public String getUmUsername() {
		return umUsername;
	}

	public void setFmAlias(String fmAlias) {
		this.fmAlias = fmAlias;
	}

	public void setFmFriendId(Integer fmFriendId) {
		this.fmFriendId = fmFriendId;
	}

	public void setUmImagePath(String umImagePath) {
		this.umImagePath = umImagePath;
	}

	public void setUmPhoneNumber(String umPhoneNumber) {
		this.umPhoneNumber = umPhoneNumber;
	}

	public void setUmUsername(String umUsername) {
		this.umUsername = umUsername;
	}

}
