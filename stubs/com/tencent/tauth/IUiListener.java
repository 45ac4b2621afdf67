/*
 * Plain stand-in for the QQ SDK's UI listener IUiListener, written for this project.
 * onComplete(Object): with an org.json.JSONObject; onError(UiError): error; onCancel(): cancelled.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
