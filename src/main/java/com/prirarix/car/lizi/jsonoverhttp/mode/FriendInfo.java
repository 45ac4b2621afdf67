/*
 * Holds one friend record: a numeric friend id, an alias, a user name, a phone number and an image
 * path, each read and written through plain getters and setters. Setters store values as given
 * without checks, so the strings stay null and the id stays 0 until set.
 */
package com.prirarix.car.lizi.jsonoverhttp.mode;

/**
 * 功能：  获取该用户好友信息 model文件
 */
public class FriendInfo {
    private int fmFriendId;
    private String fmAlias;
    private String umUsername;
    private String umPhoneNumber;
    private String umImagePath;

    public String  getFmAlias() {
        return fmAlias;
    }

    public int  getFmFriendId() {
        return fmFriendId;
    }

    public String  getUmImagePath() {
        return umImagePath;
    }

    public String  getUmPhoneNumber() {
        return umPhoneNumber;
    }

    public String  getUmUsername() {
        return umUsername;
    }

    public void  setFmAlias(String fmAlias) {
        this.fmAlias = fmAlias;
    }

    public void  setFmFriendId(int fmFriendId) {
        this.fmFriendId = fmFriendId;
    }

    public void  setUmImagePath(String umImagePath) {
        this.umImagePath = umImagePath;
    }

    public void  setUmPhoneNumber(String umPhoneNumber) {
        this.umPhoneNumber = umPhoneNumber;
    }

    public void  setUmUsername(String umUsername) {
        this.umUsername = umUsername;
    }
}
