/*
 * Bean pairing a numeric code with a phone-number string and a send time, filled by the
 * three-argument constructor or by setters and read through getters. vcCode is an Integer, so it
 * holds only values within int range, or null.
 */
package com.prirarix.clz.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * 手机号码和验证码实体类
 *vcId 				Integer 			主键
 *vcCode 			Integer 			验证码
 *vcPhoneNumber 	String 				手机号碼
 *vcSendTime 		Date 				发送验证码的时间
 */
public class VerificationCode implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer vcId;

	private Integer vcCode;

	private String vcPhoneNumber;

	private Date vcSendTime;
	
	public VerificationCode(){
		
	}
	
	/**
	 * Leaves vcId null; only setVcId assigns it.
	 */
	public VerificationCode(Integer vcCode, String vcPhoneNumber, Date vcSendTime){
		this.vcCode = vcCode;
		this.vcPhoneNumber = vcPhoneNumber;
		this.vcSendTime = vcSendTime;
	}

	public Integer getVcCode() {
		return vcCode;
	}

	public Integer getVcId() {
		return vcId;
	}

	public String getVcPhoneNumber() {
		return vcPhoneNumber;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this instance
	 * too.
	 */
	public Date getVcSendTime() {
		return vcSendTime;
	}

	public void setVcCode(Integer vcCode) {
		this.vcCode = vcCode;
	}

	public void setVcId(Integer vcId) {
		this.vcId = vcId;
	}

	public void setVcPhoneNumber(String vcPhoneNumber) {
		this.vcPhoneNumber = vcPhoneNumber;
	}

	public void setVcSendTime(Date vcSendTime) {
		this.vcSendTime = vcSendTime;
	}

	
	
}
