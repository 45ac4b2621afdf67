/*
 * Holds one group as an id, a name, a description, a user id and an integer gmLevel; it is a
 * mutable Serializable bean whose fields are set by the four-argument constructor or the setters.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 群组管理表
 *
 */
public class GroupManage implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public GroupManage() {
    }

    /**
     * Sets name, description, user id and level while keeping gmId null; gmUserId and gmLevel are
     * both Integer, so the compiler does not check their order.
     */
    public GroupManage(String gmName, String gmDesc, Integer gmUserId, Integer gmLevel) {
        this.gmName = gmName;
        this.gmDesc = gmDesc;
        this.gmUserId = gmUserId;
        this.gmLevel = gmLevel;
    }

    private Integer gmId;

    private String gmName;

    private String gmDesc;

    private Integer gmUserId;

    private Integer gmLevel;

    public String getGmDesc() {
        return gmDesc;
    }

    public Integer getGmId() {
        return gmId;
    }

    public Integer getGmLevel() {
        return gmLevel;
    }

    public String getGmName() {
        return gmName;
    }

    public Integer getGmUserId() {
        return gmUserId;
    }

    public void setGmDesc(String gmDesc) {
        this.gmDesc = gmDesc;
    }

    public void setGmId(Integer gmId) {
        this.gmId = gmId;
    }

    public void setGmLevel(Integer gmLevel) {
        this.gmLevel = gmLevel;
    }

    public void setGmName(String gmName) {
        this.gmName = gmName;
    }

    public void setGmUserId(Integer gmUserId) {
        this.gmUserId = gmUserId;
    }

}
