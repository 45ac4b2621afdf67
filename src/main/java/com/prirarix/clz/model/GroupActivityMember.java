/*
 * Records a user id, an activity id and a registration Date, plus an id gamId that starts null, as
 * a mutable Serializable bean with no logic beyond its getters and setters.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动会员表
 *
 */
public class GroupActivityMember implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public GroupActivityMember() {
    }

    /**
     * Leaves gamId null and stores the given Date reference itself, so later changes the caller
     * makes to that Date object also show through getGamRegistrationTime.
     */
    public GroupActivityMember(Integer gamActivityId, Integer gamUserId, Date gamRegistrationTime) {
        this.gamActivityId = gamActivityId;
        this.gamUserId = gamUserId;
        this.gamRegistrationTime = gamRegistrationTime;
    }

    private Integer gamId;

    private Integer gamActivityId;

    private Integer gamUserId;

    private Date gamRegistrationTime;

    public Integer getGamActivityId() {
        return gamActivityId;
    }

    public Integer getGamId() {
        return gamId;
    }

    public Date getGamRegistrationTime() {
        return gamRegistrationTime;
    }

    public Integer getGamUserId() {
        return gamUserId;
    }

    public void setGamActivityId(Integer gamActivityId) {
        this.gamActivityId = gamActivityId;
    }

    public void setGamId(Integer gamId) {
        this.gamId = gamId;
    }

    public void setGamRegistrationTime(Date gamRegistrationTime) {
        this.gamRegistrationTime = gamRegistrationTime;
    }

    public void setGamUserId(Integer gamUserId) {
        this.gamUserId = gamUserId;
    }

}
