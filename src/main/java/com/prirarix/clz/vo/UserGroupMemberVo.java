package com.prirarix.clz.vo;

import java.io.Serializable;

/**
 * 
 *群成员信息
 * 
 * <br>
 *         gumId int id主键 <br>
 *         gumUserType int 1是群主、2是非群主 <br>
 *         gumUserId int userManage表的id主键<br>
 *         gumUserName string 关联user_manage的表userName<br>
 *         gumGroupId int 关联group_info的groupId <br>
 */

public class UserGroupMemberVo implements Serializable {
	private static final long serialVersionUID = 1L;
	// gumId int id主键
	private Integer gumId;
	// gumUserType int 1是群主、2是非群主
	private Integer gumUserType;
	// gumUserId int userManage表的id主键
	private Integer gumUserId;
	// gumUserName string 关联user_manage的表userName
	private String gumUserName;
	// gumGroupId int 关联group_info的groupId
	private Integer gumGroupId;

	public Integer getGumGroupId() {
		return gumGroupId;
	}

	public Integer getGumId() {
		return gumId;
	}

	public Integer getGumUserId() {
		return gumUserId;
	}

	public String getGumUserName() {
		return gumUserName;
	}

	/**
	 * 1 means 群主 and 2 means non-群主. When unset the value is null, so getGumUserType() == 1 throws
	 * NullPointerException; compare with Integer.valueOf(1).equals(...) instead.
	 */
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

	public void setGumUserName(String gumUserName) {
		this.gumUserName = gumUserName;
	}

	/**
	 * Any value is kept; nothing here restricts it to 1 or 2.
	 */
	public void setGumUserType(Integer gumUserType) {
		this.gumUserType = gumUserType;
	}

}
