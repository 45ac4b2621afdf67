/*
 * Holds one request from the user in aafUserId to the user in affInviteFriendId, with a free-text
 * affDesc, as a mutable Serializable bean with no logic beyond its getters and setters.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 申请添加好友表
 *
 */
public class ApplyAddFriend implements Serializable {
    
	/**
	 * Fixed at 1L so serialized instances still load after a recompile; changing it makes existing
	 * streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	public ApplyAddFriend() {
    }

    /**
     * Fills the three request fields but leaves aafId null, so the id must be set separately
     * through setAafId.
     */
    public ApplyAddFriend(Integer aafUserId, Integer affInviteFriendId, String affDesc) {
        this.aafUserId = aafUserId;
        this.affInviteFriendId = affInviteFriendId;
        this.affDesc = affDesc;
    }

    private Integer aafId;

    private Integer aafUserId;

    private Integer affInviteFriendId;

    private String affDesc;

    public Integer getAafId() {
        return aafId;
    }

    public Integer getAafUserId() {
        return aafUserId;
    }

    public String getAffDesc() {
        return affDesc;
    }

    public Integer getAffInviteFriendId() {
        return affInviteFriendId;
    }

    public void setAafId(Integer aafId) {
        this.aafId = aafId;
    }

    public void setAafUserId(Integer aafUserId) {
        this.aafUserId = aafUserId;
    }

    public void setAffDesc(String affDesc) {
        this.affDesc = affDesc;
    }

    public void setAffInviteFriendId(Integer affInviteFriendId) {
        this.affInviteFriendId = affInviteFriendId;
    }

}
