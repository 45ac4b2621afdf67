/*
 * Ties one user to one group through gumGroupId and gumUserId, with an integer gumUserType and an
 * id gumId; it is a mutable Serializable bean with no checks on any value.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 群组成员
 *
 */
public class GroupUserManage implements Serializable {
    
	private static final long serialVersionUID = 1L;

	public GroupUserManage() {
    }

    /**
     * Takes group id, user id and user type in that order, all Integer, so a swapped argument
     * still compiles; gumId stays null.
     */
    public GroupUserManage(Integer gumGroupId, Integer gumUserId, Integer gumUserType) {
        this.gumGroupId = gumGroupId;
        this.gumUserId = gumUserId;
        this.gumUserType = gumUserType;
    }

    private Integer gumId;

    private Integer gumGroupId;

    private Integer gumUserId;

    private Integer gumUserType;

    public Integer getGumGroupId() {
        return gumGroupId;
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

    public void setGumGroupId(Integer gumGroupId) {
        this.gumGroupId = gumGroupId;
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

}
