/*
 * Carries the fields for saving a group notice: the group id, the notice text, an integer notice
 * type and an integer set-top value. Nothing is validated; unset ints read as 0 and unset text as
 * null.
 */
package com.prirarix.car.lizi.jsonoverhttp.mode;

/**
 * 功能：  保存群公告
 */
public class SaveGroupNotice {
    private int gnGroupId;
    private String gnContent;
    private int gnNoticeType;
    private int gnSetTop;

    public String getGnContent() {
        return gnContent;
    }

    public int getGnGroupId() {
        return gnGroupId;
    }

    public int getGnNoticeType() {
        return gnNoticeType;
    }

    public int getGnSetTop() {
        return gnSetTop;
    }

    public void setGnContent(String gnContent) {
        this.gnContent = gnContent;
    }

    public void setGnGroupId(int gnGroupId) {
        this.gnGroupId = gnGroupId;
    }

    public void setGnNoticeType(int gnNoticeType) {
        this.gnNoticeType = gnNoticeType;
    }

    public void setGnSetTop(int gnSetTop) {
        this.gnSetTop = gnSetTop;
    }
}
