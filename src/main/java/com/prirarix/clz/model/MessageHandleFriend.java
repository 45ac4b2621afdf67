/*
 * Holds three Integer references, mhfMhId, mhfUserId and mhfFriendId, plus its own id mhfId, as a
 * mutable Serializable bean with no logic beyond field access.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 消息处理好友属性
 *
 */
public class MessageHandleFriend implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public MessageHandleFriend() {
    }

    /**
     * Sets mhfMhId, mhfUserId and mhfFriendId in that order and leaves mhfId null; all three are
     * Integer, so the compiler does not catch a swapped pair.
     */
    public MessageHandleFriend(Integer mhfMhId, Integer mhfUserId, Integer mhfFriendId) {
        this.mhfMhId = mhfMhId;
        this.mhfUserId = mhfUserId;
        this.mhfFriendId = mhfFriendId;
    }

    private Integer mhfId;

    private Integer mhfMhId;

    private Integer mhfUserId;

    private Integer mhfFriendId;

    public Integer getMhfFriendId() {
        return mhfFriendId;
    }

    public Integer getMhfId() {
        return mhfId;
    }

    public Integer getMhfMhId() {
        return mhfMhId;
    }

    public Integer getMhfUserId() {
        return mhfUserId;
    }

    public void setMhfFriendId(Integer mhfFriendId) {
        this.mhfFriendId = mhfFriendId;
    }

    public void setMhfId(Integer mhfId) {
        this.mhfId = mhfId;
    }

    public void setMhfMhId(Integer mhfMhId) {
        this.mhfMhId = mhfMhId;
    }

    public void setMhfUserId(Integer mhfUserId) {
        this.mhfUserId = mhfUserId;
    }

}
