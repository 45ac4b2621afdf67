/*
 * Serializable, mutable row holding one reply's fields alongside a username, filled through
 * setters and read through getters, with no constructor beyond the default.
 */
package com.prirarix.clz.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 朋友圈回复信息及回复人用户名
 */
public class UserTopicReplyVo implements Serializable{

	private static final long serialVersionUID = 1L;
	//from user_topic_reply表
	private Integer utrId;
	
	private Integer utrTopicId;
	
	private String utrReplyContent;
	
	private Integer utrReplyUserId;
	
	private Date utrReplyTime;
	
	//from user_manage表
	private String umUsername;
	/**
	 * Null until setUmUsername is called; nothing here ties it to utrReplyUserId.
	 */
	public String getUmUsername() {
		return umUsername;
	}
	public Integer getUtrId() {
		return utrId;
	}
	public String getUtrReplyContent() {
		return utrReplyContent;
	}
	/**
	 * Returns the stored Date object itself, so mutating it alters this instance.
	 */
	public Date getUtrReplyTime() {
		return utrReplyTime;
	}
	public Integer getUtrReplyUserId() {
		return utrReplyUserId;
	}
	public Integer getUtrTopicId() {
		return utrTopicId;
	}
	public void setUmUsername(String umUsername) {
		this.umUsername = umUsername;
	}
	/**
	 * Setters store values as given, with no null or range checks.
	 */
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
