/*
 * Holds one topic post: the posting user's id, the topic text, a thumbnail string, an image path,
 * a publish Date, a type and a location as Strings, and two Integer counters for month and total
 * praise. No constructor is declared, so each field starts null, both counters included.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户话题表
 *
 */
public class UserTopic implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	private Integer utId;

    private Integer utUserId;

    private String utTopic;

    private String utThumb;

    private String utImagePath;

    private Date utPublishTime;
    
    private String utTopicType;
    
    private String utPublishLocation;
    
    /**
     * Both praise counts are plain stored values; nothing here keeps utMonthPraise at or below
     * utTotalPraise or resets it, so callers must keep them consistent.
     */
    private Integer utMonthPraise;
    
    /**
     * Being Integer, an unset count is null rather than 0, so unboxing it in arithmetic throws
     * NullPointerException.
     */
    private Integer utTotalPraise;

    public Integer getUtId() {
        return utId;
    }

    public String getUtImagePath() {
        return utImagePath;
    }

    public Integer getUtUserId() {
        return utUserId;
    }

    public Date getUtPublishTime() {
        return utPublishTime;
    }
    
    public String getUtPublishLocation() {
    	return utPublishLocation;
    }

    public String getUtThumb() {
        return utThumb;
    }

    public String getUtTopic() {
        return utTopic;
    }

    public String getUtTopicType() {
        return utTopicType;
    }
    
    public Integer getUtMonthPraise() {
    	return utMonthPraise;
    }
    
    public Integer getUtTotalPraise() {
    	return utTotalPraise;
    }

    public void setUtId(Integer utId) {
        this.utId = utId;
    }

    public void setUtImagePath(String utImagePath) {
        this.utImagePath = utImagePath;
    }

    public void setUtUserId(Integer utUserId) {
        this.utUserId = utUserId;
    }

    public void setUtPublishTime(Date utPublishTime) {
        this.utPublishTime = utPublishTime;
    }
    
    public void setUtPublishLocation(String utPublishLocation) {
    	this.utPublishLocation = utPublishLocation;
    }

    public void setUtThumb(String utThumb) {
        this.utThumb = utThumb;
    }

    public void setUtTopic(String utTopic) {
        this.utTopic = utTopic;
    }

    public void setUtTopicType(String utTopicType) {
        this.utTopicType = utTopicType;
    }

    public void setUtMonthPraise(Integer utMonthPraise) {
    	this.utMonthPraise = utMonthPraise;
    }
    
    public void setUtTotalPraise(Integer utTotalPraise) {
    	this.utTotalPraise = utTotalPraise;
    }
}
