/*
 * Builds a request body. A non-empty code is required and kept outside the JSON, while put adds
 * fields to an org.json object whose text is what toString returns.
 */
package com.prirarix.car.lizi.jsonoverhttp;

import com.prirarix.car.lizi.util.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	private final String code;
	private final JSONObject jsonObject = new JSONObject();

	public Request(String code) {
		Preconditions.checkNotEmpty(code, "code is null or empty");
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	/**
	 * A JSONException from org.json, for example for a non-finite number, is rethrown wrapped in a
	 * RuntimeException.
	 */
	public void put(String name, Object value) {
		try {
			jsonObject.put(name, value);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		return jsonObject.toString();
	}
}
