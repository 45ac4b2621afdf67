/*
 * Fixed set of vehicle types, each with a display label, a numeric code and a list position.
 */
package com.prirarix.car.lizi.adapter.ui.mode;

import java.util.ArrayList;

public enum CarType {
	CAR ("小汽车",1,0),
	BIKE("自行车",2,1);
	private final int code ;
	private final String label;
	private final int pos;
	CarType(String label ,int code,int pos){
		this.code = code;
		this.label = label;
		this.pos = pos;
	}
	public int getCode() {
		return code;
	}
	public String getLabel() {
		return label;
	}
	/**
	 * Searches the constants in turn; a pos that no constant has, such as 2, throws
	 * IllegalArgumentException.
	 */
	public static CarType getByPos(int pos) {
		for (CarType type : CarType.values()) {
			 if(pos == type.getPos()){
				 return type;
			 }
		}
		throw new IllegalArgumentException("code error, pos="+pos);   
	}
	/**
	 * Labels follow declaration order, so index 0 is CAR and index 1 is BIKE, the same as their
	 * pos values.
	 */
	public static ArrayList getLabels(){
		  ArrayList labels = new ArrayList();
		  for (CarType type : CarType.values()) {
			  labels.add(type.getLabel());
		  }
		  return labels;
	}
	public int getPos() {
		return pos;
	}
	
}
