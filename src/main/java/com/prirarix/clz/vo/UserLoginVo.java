/*
 * Serializable, mutable record of a logged-in user's details, set and read field by field with no
 * logic.
 */
package com.prirarix.clz.vo;

import java.io.Serializable;
import java.util.Date;

/** 
 * 用户登录信息
 */
public class UserLoginVo implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer fmUserId;
	private String umUsername;
	private String umPhoneNumber;
	private String umKey;
	private Date loginTime;
	//用户最后一次操作的时间
	private long lastOparatorTime;
	
	public Integer getFmUserId() {
		return fmUserId;
	}
	/**
	 * Being a primitive long, this reads 0 until set, unlike the other fields, which read null.
	 */
	public long getLastOparatorTime() {
		return lastOparatorTime;
	}
	/**
	 * Returns the stored Date itself rather than a copy.
	 */
	public Date getLoginTime() {
		return loginTime;
	}
	public String getUmKey() {
		return umKey;
	}
	public String getUmPhoneNumber() {
		return umPhoneNumber;
	}
	public String getUmUsername() {
		return umUsername;
	}
	public void setFmUserId(Integer fmUserId) {
		this.fmUserId = fmUserId;
	}
	
	/**
	 * Takes any long value without a check; the class fixes neither its unit nor its epoch.
	 */
	public void setLastOparatorTime(long lastOparatorTime) {
		this.lastOparatorTime = lastOparatorTime;
	}
	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
	public void setUmKey(String umKey) {
		this.umKey = umKey;
	}
	public void setUmPhoneNumber(String umPhoneNumber) {
		this.umPhoneNumber = umPhoneNumber;
	}
	public void setUmUsername(String umUsername) {
		this.umUsername = umUsername;
	}
	
}
