/*
 * Holds one car type as a nullable id, a display name and a ctPinYing string, all kept as plain
 * mutable bean properties.
 */
package com.prirarix.clz.model;

import java.io.Serializable;

/**
 * 车型表
 *
 */
public class CarType implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	public CarType() {
    }

    /**
     * Sets only the name; ctId and ctPinYing stay null until their setters run.
     */
    public CarType(String ctName) {
        this.ctName = ctName;
    }

    private Integer ctId;
    
    private String ctPinYing;
    
    private String ctName;

    public Integer getCtId() {
        return ctId;
    }

    public String getCtName() {
        return ctName;
    }
    
    public String getCtPinYing() {
    	return ctPinYing;
    }

    public void setCtId(Integer ctId) {
        this.ctId = ctId;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }
    
    public void setCtPinYing(String ctPinYing) {
    	this.ctPinYing = ctPinYing;
    }

}
