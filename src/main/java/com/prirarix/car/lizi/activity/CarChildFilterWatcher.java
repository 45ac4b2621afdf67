/*
 * Sends every edit of the filter box to CarChildActivity.filterCarChildItems while the change is
 * happening. It passes the box's whole new text, not only the inserted part, so an emptied box
 * filters with an empty string.
 */
package com.prirarix.car.lizi.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the car model list as the text in the filter box changes.
 */
class CarChildFilterWatcher implements TextWatcher {
	final CarChildActivity activity;

	CarChildFilterWatcher(CarChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterCarChildItems(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
