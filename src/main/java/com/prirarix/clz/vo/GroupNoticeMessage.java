/*
 * Flat, mutable holder for one combined notice row: each field is set separately through its
 * setter and read back through its getter, with no constructor beyond the default and no logic
 * between fields. Fields group by name prefix (gn, gnr, gam, mh), and nothing here checks that
 * related ids such as gnId and gnrNoticeId agree; whatever fills the object decides that. Unlike
 * most beans here it does not implement Serializable, and every field starts as null.
 */
package com.prirarix.clz.vo;

import java.util.Date;

/**
 * 群公告消息
 * 用于在群公告表、群公告通知表、群公告消息表三张表中查询并拼接消息
 */
public class GroupNoticeMessage {

	/**
	 * Like every Date field in this class, this is stored and returned by reference, so changing
	 * the Date after setting it changes this object's value too.
	 */
	private Date gnPublishTime;

	private Integer gnrNoticeId;

	private Integer gamActivityId;

	private Integer gamUserId;

	private Integer gnrUserId;

	private Integer gnPublishUserId;

	private Integer gnrId;

	/**
	 * An Integer flag with no range enforced here; any value, including null, is accepted.
	 */
	private Integer gnSetTop;

	private String gnContent;

	private String gnrContent;

	private Integer gamId;

	private Integer gnGroupId;
	
	/**
	 * Stored as a raw Integer code; this class does not map it to named types.
	 */
	private Integer gnNoticeType;

	private Date gamRegistrationTime;

	private Date mhCreateTime;

	private Integer mhId;

	private String mhMessageContent;

	/**
	 * Numeric message type code passed through unchanged; no validation or default applies.
	 */
	private Integer mhMessageType;

	private Date mhReadTime;

	/**
	 * Holds whatever id the caller supplies; the class itself places no meaning or constraint on
	 * it.
	 */
	private Integer mhRelevanceId;

	/**
	 * Status is a nullable Integer, so an unset status reads as null, distinct from any numeric
	 * code.
	 */
	private Integer mhStatus;

	private Integer mhUserId;

	/**
	 * gnId is a separate field from gnrNoticeId; when both are filled they are independent and may
	 * differ.
	 */
	private Integer gnId;

	private Date gnrReplyTime;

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

	public String getGnContent() {
		return gnContent;
	}

	public Integer getGnGroupId() {
		return gnGroupId;
	}

	public Integer getGnId() {
		return gnId;
	}

	public Integer getGnNoticeType() {
		return gnNoticeType;
	}

	public Date getGnPublishTime() {
		return gnPublishTime;
	}

	public Integer getGnPublishUserId() {
		return gnPublishUserId;
	}

	public Integer getGnSetTop() {
		return gnSetTop;
	}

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

	public void setGnContent(String gnContent) {
		this.gnContent = gnContent;
	}

	public void setGnGroupId(Integer gnGroupId) {
		this.gnGroupId = gnGroupId;
	}

	public void setGnId(Integer gnId) {
		this.gnId = gnId;
	}

	public void setGnNoticeType(Integer gnNoticeType) {
		this.gnNoticeType = gnNoticeType;
	}

	public void setGnPublishTime(Date gnPublishTime) {
		this.gnPublishTime = gnPublishTime;
	}

	public void setGnPublishUserId(Integer gnPublishUserId) {
		this.gnPublishUserId = gnPublishUserId;
	}

	public void setGnSetTop(Integer gnSetTop) {
		this.gnSetTop = gnSetTop;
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

}
