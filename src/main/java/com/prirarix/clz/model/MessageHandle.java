/*
 * Holds one message for a user: the user id, the text, an integer type and status, read and
 * creation Dates, and an Integer mhRelevanceId. No constructor is declared, so instances start
 * with every field null and are filled through the setters. It is a mutable Serializable bean.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息处理表
 *
 */
public class MessageHandle implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	private Integer mhId;

    private Integer mhUserId;

    private String mhMessageContent;

    private Integer mhMessageType;

    private Integer mhStatus;

    /**
     * mhReadTime and mhStatus are independent here; setting one does not change the other, so
     * callers that track both must update both.
     */
    private Date mhReadTime;

    private Date mhCreateTime;
    
    private Integer mhRelevanceId;

    public Date getMhCreateTime() {
        return mhCreateTime;
    }

    public Integer getMhId() {
        return mhId;
    }

    public String getMhMessageContent() {
        return mhMessageContent;
    }

    public Integer getMhMessageType() {
        return mhMessageType;
    }

    public Date getMhReadTime() {
        return mhReadTime;
    }
    
    public Integer getMhRelevanceId() {
    	return mhRelevanceId;
    }

    public Integer getMhStatus() {
        return mhStatus;
    }

    public Integer getMhUserId() {
        return mhUserId;
    }

    public void setMhCreateTime(Date mhCreateTime) {
        this.mhCreateTime = mhCreateTime;
    }

    public void setMhId(Integer mhId) {
        this.mhId = mhId;
    }

    public void setMhMessageContent(String mhMessageContent) {
        this.mhMessageContent = mhMessageContent;
    }

    public void setMhMessageType(Integer mhMessageType) {
        this.mhMessageType = mhMessageType;
    }

    /**
     * Keeps the given Date object itself; a null argument clears the read time.
     */
    public void setMhReadTime(Date mhReadTime) {
        this.mhReadTime = mhReadTime;
    }
    
    public void setMhRelevanceId(Integer mhRelevanceId) {
    	this.mhRelevanceId = mhRelevanceId;
    }

    public void setMhStatus(Integer mhStatus) {
        this.mhStatus = mhStatus;
    }

    public void setMhUserId(Integer mhUserId) {
        this.mhUserId = mhUserId;
    }

}
