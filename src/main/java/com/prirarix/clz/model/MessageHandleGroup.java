/*
 * Holds four Integer references, mhgMhId, mhgUserId, mhgGroupId and mhgGroupUserId, plus its own
 * id mhgId, as a mutable Serializable bean.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 消息处理表群组属性
 *
 */
public class MessageHandleGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No constructor is declared, so only the implicit no-argument one exists and each field
	 * starts null; all five values must be set one by one through the setters.
	 */
	private Integer mhgId;

    private Integer mhgMhId;

    private Integer mhgUserId;

    private Integer mhgGroupId;

    private Integer mhgGroupUserId;

    public Integer getMhgGroupId() {
        return mhgGroupId;
    }

    public Integer getMhgGroupUserId() {
        return mhgGroupUserId;
    }

    public Integer getMhgId() {
        return mhgId;
    }

    public Integer getMhgMhId() {
        return mhgMhId;
    }

    public Integer getMhgUserId() {
        return mhgUserId;
    }
    
    public void setMhgGroupId(Integer mhgGroupId) {
        this.mhgGroupId = mhgGroupId;
    }

    public void setMhgGroupUserId(Integer mhgGroupUserId) {
        this.mhgGroupUserId = mhgGroupUserId;
    }

    public void setMhgId(Integer mhgId) {
        this.mhgId = mhgId;
    }

    public void setMhgMhId(Integer mhgMhId) {
        this.mhgMhId = mhgMhId;
    }

    public void setMhgUserId(Integer mhgUserId) {
        this.mhgUserId = mhgUserId;
    }
}
