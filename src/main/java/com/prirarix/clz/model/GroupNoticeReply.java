/*
 * Holds one reply with a notice id, reply text, the replying user's id, a reply Date, an integer
 * utrReplyType and an id gnrId, as a mutable Serializable bean with no logic beyond field access.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 群公告回复表
 *
 */
public class GroupNoticeReply implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public GroupNoticeReply() {
    }

    /**
     * Fills notice id, content, user id and reply time, but not gnrId or utrReplyType; both stay
     * null until setGnrId and setUtrReplyType are called, so reading the type right after this
     * constructor gives null.
     */
    public GroupNoticeReply(Integer gnrNoticeId, String gnrContent, Integer gnrUserId, Date gnrReplyTime) {
        this.gnrNoticeId = gnrNoticeId;
        this.gnrContent = gnrContent;
        this.gnrUserId = gnrUserId;
        this.gnrReplyTime = gnrReplyTime;
    }

    private Integer gnrId;
    
    private Integer utrReplyType;

    private Integer gnrNoticeId;

    private String gnrContent;

    private Integer gnrUserId;

    private Date gnrReplyTime;

    public String getGnrContent() {
        return gnrContent;
    }

    public Integer getGnrId() {
        return gnrId;
    }

    public Integer getGnrNoticeId() {
        return gnrNoticeId;
    }

    public Date getGnrReplyTime() {
        return gnrReplyTime;
    }

    public Integer getGnrUserId() {
        return gnrUserId;
    }
    
    public Integer getUtrReplyType() {
    	return utrReplyType;
    }

    public void setGnrContent(String gnrContent) {
        this.gnrContent = gnrContent;
    }

    public void setGnrId(Integer gnrId) {
        this.gnrId = gnrId;
    }

    public void setGnrNoticeId(Integer gnrNoticeId) {
        this.gnrNoticeId = gnrNoticeId;
    }

    public void setGnrReplyTime(Date gnrReplyTime) {
        this.gnrReplyTime = gnrReplyTime;
    }

    public void setGnrUserId(Integer gnrUserId) {
        this.gnrUserId = gnrUserId;
    }
    
    public void setUtrReplyType(Integer utrReplyType) {
    	this.utrReplyType = utrReplyType;
    }

}
