/*
 * Holds one group notice: its text, an image path, an integer type, the publishing user's id,
 * publish and expiry Dates, the group's id and an integer gnSetTop. No constructor is declared, so
 * only the implicit no-argument one exists and every field starts null until its setter runs. It
 * is a mutable Serializable bean with no logic of its own.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 群公告表
 *
 */
public class GroupNotice implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	private Integer gnId;

    private String gnContent;

    private String gnImagePath;
    
    private Integer gnNoticeType;
    
    private Integer gnPublishUserId;
    
    private Date gnPublishTime;
    
    /**
     * Nothing in this class checks that gnExpirationTime comes after gnPublishTime; whatever the
     * caller sets is kept.
     */
    private Date gnExpirationTime;
    
    private Integer gnGroupId;
    
    private Integer gnSetTop;

    public Integer getGnId() {
        return gnId;
    }

    public String getGnContent() {
        return gnContent;
    }

    public String getGnImagePath() {
        return gnImagePath;
    }

    public Integer getGnSetTop() {
        return gnSetTop;
    }

    public Date getGnExpirationTime() {
        return gnExpirationTime;
    }

    public Integer getGnNoticeType() {
        return gnNoticeType;
    }

    public Integer getGnPublishUserId() {
        return gnPublishUserId;
    }

    public Date getGnPublishTime() {
        return gnPublishTime;
    }

    public Integer getGnGroupId() {
        return gnGroupId;
    }

    public void setGnId(Integer gnId) {
        this.gnId = gnId;
    }

    public void setGnContent(String gnContent) {
        this.gnContent = gnContent;
    }

    public void setGnImagePath(String gnImagePath) {
        this.gnImagePath = gnImagePath;
    }
    
    public void setGnSetTop(Integer gnSetTop) {
    	this.gnSetTop = gnSetTop;
    }

    public void setGnNoticeType(Integer gnNoticeType) {
        this.gnNoticeType = gnNoticeType;
    }

    /**
     * Stores the caller's Date object itself, so mutating that Date later also changes this
     * notice's expiry value.
     */
    public void setGnExpirationTime(Date gnExpirationTime) {
        this.gnExpirationTime = gnExpirationTime;
    }

    public void setGnPublishUserId(Integer gnPublishUserId) {
        this.gnPublishUserId = gnPublishUserId;
    }

    public void setGnPublishTime(Date gnPublishTime) {
        this.gnPublishTime = gnPublishTime;
    }

    public void setGnGroupId(Integer gnGroupId) {
        this.gnGroupId = gnGroupId;
    }
}
