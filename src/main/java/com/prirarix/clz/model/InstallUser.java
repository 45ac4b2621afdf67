/*
 * Holds a phone number and an iuImsi value as two Strings, plus a nullable Integer id, as a
 * mutable Serializable bean.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 安装用户信息
 *
 */
public class InstallUser implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public InstallUser() {
    }

    /**
     * Takes the phone number first and the iuImsi value second, both Strings, and leaves iuId
     * null.
     */
    public InstallUser(String iuPhoneNumber, String iuImsi) {
        this.iuPhoneNumber = iuPhoneNumber;
        this.iuImsi = iuImsi;
    }

    private Integer iuId;

    private String iuPhoneNumber;

    private String iuImsi;

    public Integer getIuId() {
        return iuId;
    }

    public String getIuImsi() {
        return iuImsi;
    }

    public String getIuPhoneNumber() {
        return iuPhoneNumber;
    }

    public void setIuId(Integer iuId) {
        this.iuId = iuId;
    }

    public void setIuImsi(String iuImsi) {
        this.iuImsi = iuImsi;
    }

    public void setIuPhoneNumber(String iuPhoneNumber) {
        this.iuPhoneNumber = iuPhoneNumber;
    }

}
