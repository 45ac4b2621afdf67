/*
 * Mutable holder for an untyped parameter map, which is stored and returned as the same reference.
 */
package com.prirarix.car.lizi.jsonoverhttp;

import java.util.Map;

public class AppRequest {
	private Map parameterMap;

	public Map getParameterMap() {
		return parameterMap;
	}

	public void setParameterMap(Map parameterMap) {
		this.parameterMap = parameterMap;
	}
}
