/*
 * Holds one user's profile: id, username, phone number, password and umKey strings, an IMEI and a
 * MAC address, car type and vehicle as Integers, province and city, a creation Date, an integer
 * rank and an image path. No constructor is declared, so every field starts null and is filled
 * through the setters. Serializing an instance writes every field, umPassword and umKey included,
 * since none is marked transient.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户管理信息表
 *
 */
public class UserManage implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	private Integer umUserId;

    private String umUsername;

    private String umPhoneNumber;
    
    /**
     * Kept exactly as passed to setUmPassword; this class applies no transformation to it.
     */
    private String umPassword;
    
    private String umImei;

    /**
     * umCarType is a bare Integer, not a CarType object, so matching it to a car type is left to
     * the code that reads this value.
     */
    private Integer umCarType;
    
    private Integer umVehicle;

    private String umProvince;
    
    private String umCity;
    
    private Date umCreateTime;
    
    private String umKey;
    
    private Integer umRank;
    
    private String umImagePath;
    
    private String umMacAddress;

    public Date getUmCreateTime() {
        return umCreateTime;
    }

    public Integer getUmCarType() {
        return umCarType;
    }

    public String getUmCity() {
        return umCity;
    }

    public String getUmImei() {
        return umImei;
    }

    public String getUmKey() {
        return umKey;
    }

    public String getUmPassword() {
        return umPassword;
    }

    public Integer getUmRank() {
        return umRank;
    }

    public Integer getUmUserId() {
        return umUserId;
    }

    public String getUmImagePath() {
        return umImagePath;
    }

    public String getUmMacAddress() {
        return umMacAddress;
    }

    public String getUmPhoneNumber() {
        return umPhoneNumber;
    }

    public String getUmProvince() {
        return umProvince;
    }
    
    public String getUmUsername() {
        return umUsername;
    }
    
    public Integer getUmVehicle() {
    	return umVehicle;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date also change this
     * user's creation time.
     */
    public void setUmCreateTime(Date umCreateTime) {
        this.umCreateTime = umCreateTime;
    }

    public void setUmCarType(Integer umCarType) {
        this.umCarType = umCarType;
    }

    public void setUmCity(String umCity) {
        this.umCity = umCity;
    }

    public void setUmImei(String umImei) {
        this.umImei = umImei;
    }

    public void setUmKey(String umKey) {
        this.umKey = umKey;
    }

    public void setUmPassword(String umPassword) {
        this.umPassword = umPassword;
    }

    public void setUmRank(Integer umRank) {
        this.umRank = umRank;
    }

    public void setUmUserId(Integer umUserId) {
        this.umUserId = umUserId;
    }

    public void setUmImagePath(String umImagePath) {
        this.umImagePath = umImagePath;
    }

    public void setUmMacAddress(String umMacAddress) {
        this.umMacAddress = umMacAddress;
    }

    public void setUmPhoneNumber(String umPhoneNumber) {
        this.umPhoneNumber = umPhoneNumber;
    }

    public void setUmProvince(String umProvince) {
        this.umProvince = umProvince;
    }

    public void setUmUsername(String umUsername) {
        this.umUsername = umUsername;
    }
    
    public void setUmVehicle(Integer umVehicle) {
    	this.umVehicle = umVehicle;
    }

}
