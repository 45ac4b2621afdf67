/*
 * Pairs two untyped lists from a search, one of users and one of friend flags; both start empty,
 * setters swap in the caller's list and getters hand back that same list object.
 */
package com.prirarix.car.lizi.jsonoverhttp.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：   通过名字 解析 朋友列表,
 *  list_isFriend 是判断是否是好友的
 */
public class SearchByName {
    private List list_UserManage=new ArrayList();
    private List list_isFriend=new ArrayList();

    public List getList_UserManage() {
        return list_UserManage;
    }

    public List getList_isFriend() {
        return list_isFriend;
    }

    public void setList_UserManage(List list_UserManage) {
        this.list_UserManage = list_UserManage;
    }

    public void setList_isFriend(List list_isFriend) {
        this.list_isFriend = list_isFriend;
    }
}
