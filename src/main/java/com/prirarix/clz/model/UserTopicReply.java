/*
 * Holds one reply record as a mutable bean: callers either build it empty and fill it through
 * setters, or use the four-argument constructor, then read it back through getters. It implements
 * Serializable, and every field is a nullable wrapper or reference, so an unset value reads as
 * null rather than zero.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * 用户朋友圈回复
 *	utrId				Integer				主键
 *	utrTopicId			Integer				关联user_topic表的ut_id主键
 *	utrReplyContent 	String				用户朋友圈的回复内容
 *	utrReplyUserId		Integer				用户回复人的user_manage表的主键
 *	utrReplyTime 		Date				用户朋友圈的回复时间
 *
 */
public class UserTopicReply implements Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private Integer utrId;
	
	private Integer utrTopicId;
	
	private String utrReplyContent;
	
	private Integer utrReplyUserId;
	
	private Date utrReplyTime;
	
	public UserTopicReply() {
		
	}
	
	/**
	 * Fills every field except utrId, which stays null until setUtrId is called.
	 */
	public UserTopicReply(Integer utrTopicId, String utrReplyContent, Integer utrReplyUserId, Date utrReplyTime) {
		this.utrTopicId = utrTopicId;
		this.utrReplyContent = utrReplyContent;
		this.utrReplyUserId = utrReplyUserId;
		this.utrReplyTime = utrReplyTime;
	}

	public Integer getUtrId() {
		return utrId;
	}

	public String getUtrReplyContent() {
		return utrReplyContent;
	}

	public Date getUtrReplyTime() {
		return utrReplyTime;
	}

	public Integer getUtrReplyUserId() {
		return utrReplyUserId;
	}

	public Integer getUtrTopicId() {
		return utrTopicId;
	}

	public void setUtrId(Integer utrId) {
		this.utrId = utrId;
	}

	public void setUtrReplyContent(String utrReplyContent) {
		this.utrReplyContent = utrReplyContent;
	}

	public void setUtrReplyTime(Date utrReplyTime) {
		this.utrReplyTime = utrReplyTime;
	}

	public void setUtrReplyUserId(Integer utrReplyUserId) {
		this.utrReplyUserId = utrReplyUserId;
	}

	public void setUtrTopicId(Integer utrTopicId) {
		this.utrTopicId = utrTopicId;
	}

	
	
	
}
