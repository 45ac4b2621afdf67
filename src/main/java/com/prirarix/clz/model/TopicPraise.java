/*
 * Holds a topic id, a user id and a praise Date, plus its own id tpId, as a mutable Serializable
 * bean with no logic of its own.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 话题赞表
 *
 */
public class TopicPraise implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public TopicPraise() {
    }

    /**
     * Sets topic id, user id and time and leaves tpId null; the Date kept is the same object the
     * caller passed.
     */
    public TopicPraise(Integer tpTopicId, Integer tpUserId, Date tpPraiseTime) {
        this.tpTopicId = tpTopicId;
        this.tpUserId = tpUserId;
        this.tpPraiseTime = tpPraiseTime;
    }

    private Integer tpId;

    private Integer tpTopicId;

    private Integer tpUserId;

    private Date tpPraiseTime;

    public Integer getTpId() {
        return tpId;
    }

    public Date getTpPraiseTime() {
        return tpPraiseTime;
    }

    public Integer getTpTopicId() {
        return tpTopicId;
    }

    public Integer getTpUserId() {
        return tpUserId;
    }

    public void setTpId(Integer tpId) {
        this.tpId = tpId;
    }

    public void setTpPraiseTime(Date tpPraiseTime) {
        this.tpPraiseTime = tpPraiseTime;
    }

    public void setTpTopicId(Integer tpTopicId) {
        this.tpTopicId = tpTopicId;
    }

    public void setTpUserId(Integer tpUserId) {
        this.tpUserId = tpUserId;
    }

}
