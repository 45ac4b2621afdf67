/*
 * Holds one link from user fmUserId to user fmFriendId, with an integer fmValidateStatus and an
 * fmAlias string; it is a mutable Serializable bean whose values change only through its setters,
 * and any Integer field may be null.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 好友管理表
 *
 */
public class FriendManage implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public FriendManage() {
    }

    /**
     * Takes user, friend, status and alias in that order; the first three are all Integer, so a
     * swapped argument still compiles, and fmId stays null.
     */
    public FriendManage(Integer fmUserId, Integer fmFriendId, Integer fmValidateStatus, String fmAlias) {
        this.fmUserId = fmUserId;
        this.fmFriendId = fmFriendId;
        this.fmValidateStatus = fmValidateStatus;
        this.fmAlias = fmAlias;
    }

    private Integer fmId;

    private Integer fmUserId;

    private Integer fmFriendId;

    private Integer fmValidateStatus;

    private String fmAlias;

    public String getFmAlias() {
        return fmAlias;
    }

    public Integer getFmFriendId() {
        return fmFriendId;
    }

    public Integer getFmId() {
        return fmId;
    }

    public Integer getFmUserId() {
        return fmUserId;
    }

    public Integer getFmValidateStatus() {
        return fmValidateStatus;
    }

    public void setFmAlias(String fmAlias) {
        this.fmAlias = fmAlias;
    }

    public void setFmFriendId(Integer fmFriendId) {
        this.fmFriendId = fmFriendId;
    }

    public void setFmId(Integer fmId) {
        this.fmId = fmId;
    }

    public void setFmUserId(Integer fmUserId) {
        this.fmUserId = fmUserId;
    }

    public void setFmValidateStatus(Integer fmValidateStatus) {
        this.fmValidateStatus = fmValidateStatus;
    }

}
