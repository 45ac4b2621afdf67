/*
 * Serializable value object for one user's place in a group. It holds the group id, user id, user
 * type and username, plus an id of its own, and exposes them through plain getters and setters.
 */
package com.prirarix.car.lizi.adapter.ui.mode;

import java.io.Serializable;

 public class GroupUserManage implements Serializable{
	  private  Integer GUM_ID;
	  private  Integer GUM_GROUP_ID;
	  private  Integer GUM_USER_ID;
	  private  Integer GUM_USER_TYPE;
	  private String um_username;
	  	/**
	  	 * Leaves every field null.
	  	 */
	  	public GroupUserManage(){
		
	  }
	  /**
	   * GUM_ID stays null here and is set only through setGUM_ID.
	   */
	  public GroupUserManage(String username,Integer gid,Integer uid,Integer type){
		  this.um_username = username;
		  this.GUM_GROUP_ID = gid;
		  this.GUM_USER_ID = uid;
		  this.GUM_USER_TYPE = type;
	  }
	public Integer getGUM_GROUP_ID() {
		return GUM_GROUP_ID;
	}
	public Integer getGUM_ID() {
		return GUM_ID;
	}
	public Integer getGUM_USER_ID() {
		return GUM_USER_ID;
	}
	public Integer getGUM_USER_TYPE() {
		return GUM_USER_TYPE;
	}
	public  String getUm_username() {
		return um_username;
	}
	public void setGUM_GROUP_ID(Integer gUM_GROUP_ID) {
		GUM_GROUP_ID = gUM_GROUP_ID;
	}
	public void setGUM_ID(Integer gUM_ID) {
		GUM_ID = gUM_ID;
	}
	public void setGUM_USER_ID(Integer gUM_USER_ID) {
		GUM_USER_ID = gUM_USER_ID;
	}
	public void setGUM_USER_TYPE(Integer gUM_USER_TYPE) {
		GUM_USER_TYPE = gUM_USER_TYPE;
	}
	public void setUm_username(String um_username) {
		this.um_username = um_username;
	}
	  
	  
}
