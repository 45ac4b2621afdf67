/*
 * Plain stand-in for the QQ SDK's UI listener `b`, written for this project.
 * a(Object): complete, with an org.json.JSONObject; a(d): error; a(): cancelled.
 */
package com.tencent.tauth;

public interface b {

	void a(Object response);

	void a(d error);

	void a();
}
