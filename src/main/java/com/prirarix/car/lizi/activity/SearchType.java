/*
 * Three constants, PHONE, USER and GROUP, for the kinds of search.
 */
package com.prirarix.car.lizi.activity;

public enum SearchType {
	PHONE, USER, GROUP;
}
