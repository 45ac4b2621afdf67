/*
 * Mutable bundle of ids, names and message fields for one row, set field by field and read back
 * through paired getters and setters with no logic of its own. Its fields are named by prefix
 * (mhg, gm, gum, mh), and the type does not itself restrict mhMessageType to any values; any
 * filtering by type or status happens where it is filled. It has only the implicit default
 * constructor, does not implement Serializable, and every field starts as null.
 */
package com.prirarix.clz.vo;

import java.util.Date;

/**
 *<br> 该Vo是message表中message_type为2（群成员关系申请消息）和 message_type为4（加群后群聊消息）的消息
 *<br> 用于获取未读消息
 */
public class RelationMessage {

	// mgm_id from group_message_group表
	private Integer mhgId;

	// user_id from message_group表
	private Integer mhgUserId;

	// mgg_id from message_group_group表
	private Integer mhgMhId;

	// group_user_id from message_group_group表
	private Integer mhgGroupUserId;

	// group_id from message_group_group表
	private Integer mhgGroupId;

	// id from group_manage表
	private Integer gmId;

	// user_id from group_manage表
	private Integer gmUserId;

	// group_name from group_manage表
	private String gmName;
	// id from group_user_manage表
	private Integer gumId;

	// user_id from group_user_manage表
	private Integer gumUserId;

	// user_type from group_user_manage表
	private Integer gumUserType;

	// id from message_hub表
	private Integer mhId;

	// user_id from message_hub表
	private Integer mhUserId;

	// message_type from message_hub表
	private Integer mhMessageType;

	// message_content from message_hub表
	private String mhMessageContent;

	// create_time from message_hub表
	private Date mhCreateTime;

	// read_time from message_hub表
	private Date mhReadTime;

	// status from message_hub表
	private Integer mhStatus;

	// relevance_id from message_hub表
	private Integer mhRelevanceId;

	/**
	 * Getters return the field as stored, or null if it was never set; assigning a null Integer to
	 * an int throws NullPointerException on unboxing.
	 */
	public Integer getGmId() {
		return gmId;
	}

	public String getGmName() {
		return gmName;
	}

	public Integer getGmUserId() {
		return gmUserId;
	}

	public Integer getGumId() {
		return gumId;
	}

	public Integer getGumUserId() {
		return gumUserId;
	}

	public Integer getGumUserType() {
		return gumUserType;
	}

	/**
	 * Returns the same Date object the setter received, so later changes to it by any holder show
	 * through.
	 */
	public Date getMhCreateTime() {
		return mhCreateTime;
	}

	public Integer getMhId() {
		return mhId;
	}

	public String getMhMessageContent() {
		return mhMessageContent;
	}

	/**
	 * Returns the raw type code; comparing it with == against another Integer compares references,
	 * so use equals or unbox first.
	 */
	public Integer getMhMessageType() {
		return mhMessageType;
	}

	public Date getMhReadTime() {
		return mhReadTime;
	}

	public Integer getMhRelevanceId() {
		return mhRelevanceId;
	}

	/**
	 * Null when unset, which callers must tell apart from any real status value before acting on
	 * it.
	 */
	public Integer getMhStatus() {
		return mhStatus;
	}

	public Integer getMhUserId() {
		return mhUserId;
	}

	public Integer getMhgGroupId() {
		return mhgGroupId;
	}

	public Integer getMhgGroupUserId() {
		return mhgGroupUserId;
	}

	public Integer getMhgId() {
		return mhgId;
	}

	public Integer getMhgMhId() {
		return mhgMhId;
	}

	public Integer getMhgUserId() {
		return mhgUserId;
	}

	/**
	 * Setters store the argument as given, with no null or range check, and overwrite any earlier
	 * value.
	 */
	public void setGmId(Integer gmId) {
		this.gmId = gmId;
	}

	public void setGmName(String gmName) {
		this.gmName = gmName;
	}

	public void setGmUserId(Integer gmUserId) {
		this.gmUserId = gmUserId;
	}

	public void setGumId(Integer gumId) {
		this.gumId = gumId;
	}

	public void setGumUserId(Integer gumUserId) {
		this.gumUserId = gumUserId;
	}

	public void setGumUserType(Integer gumUserType) {
		this.gumUserType = gumUserType;
	}

	/**
	 * Stores the reference, not a copy of the Date.
	 */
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

	public void setMhgGroupId(Integer mhgGroupId) {
		this.mhgGroupId = mhgGroupId;
	}

	public void setMhgGroupUserId(Integer mhgGroupUserId) {
		this.mhgGroupUserId = mhgGroupUserId;
	}

	public void setMhgId(Integer mhgId) {
		this.mhgId = mhgId;
	}

	public void setMhgMhId(Integer mhgMhId) {
		this.mhgMhId = mhgMhId;
	}

	public void setMhgUserId(Integer mhgUserId) {
		this.mhgUserId = mhgUserId;
	}

}
