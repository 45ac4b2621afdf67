/*
 * Plain serializable bean that carries one listed topic together with the username of whoever
 * published it. Each field has a matching getter and setter, and nothing is computed or checked,
 * so every value, including null, is stored and returned exactly as given.
 */
package com.prirarix.clz.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * A topic as the server lists it, with the username of its publisher.
 */
public class UserTopicVo implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	// the topic
	private Integer utId;

	/**
	 * Id of the publishing user, the same user whose name umUsername holds.
	 */
	private Integer utUserId;

	private String utTopic;

	private String utThumb;

	private String utImagePath;

	/**
	 * The setter and getter hand over the same Date object, so a caller that changes it changes
	 * this bean as well.
	 */
	private Date utPublishTime;

	private Integer utMonthPraise;

	private Integer utTotalPraise;

	// its publisher
	private String umUsername;

	public Integer getUtId() {
		return utId;
	}

	public void setUtId(Integer utId) {
		this.utId = utId;
	}

	public Integer getUtUserId() {
		return utUserId;
	}

	public void setUtUserId(Integer utUserId) {
		this.utUserId = utUserId;
	}

	public String getUtTopic() {
		return utTopic;
	}

	public void setUtTopic(String utTopic) {
		this.utTopic = utTopic;
	}

	public String getUtThumb() {
		return utThumb;
	}

	public void setUtThumb(String utThumb) {
		this.utThumb = utThumb;
	}

	public String getUtImagePath() {
		return utImagePath;
	}

	public void setUtImagePath(String utImagePath) {
		this.utImagePath = utImagePath;
	}

	public Date getUtPublishTime() {
		return utPublishTime;
	}

	public void setUtPublishTime(Date utPublishTime) {
		this.utPublishTime = utPublishTime;
	}

	public Integer getUtMonthPraise() {
		return utMonthPraise;
	}

	public void setUtMonthPraise(Integer utMonthPraise) {
		this.utMonthPraise = utMonthPraise;
	}

	public Integer getUtTotalPraise() {
		return utTotalPraise;
	}

	public void setUtTotalPraise(Integer utTotalPraise) {
		this.utTotalPraise = utTotalPraise;
	}

	/**
	 * The publisher's username.
	 */
	public String getUmUsername() {
		return umUsername;
	}

	public void setUmUsername(String umUsername) {
		this.umUsername = umUsername;
	}
}
