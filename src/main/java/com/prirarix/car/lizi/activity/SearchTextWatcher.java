/*
 * Keeps GroupSearchActivity's paging and clear button in step with its search box. Only
 * afterTextChanged acts, and it runs once each edit is complete.
 */
package com.prirarix.car.lizi.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search box holds text. A changed keyword starts its
 * username search again from page 0.
 */
class SearchTextWatcher implements TextWatcher {
	final GroupSearchActivity activity;

	SearchTextWatcher(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reset on every edit, even one that leaves the text unchanged, so the next request starts
		// from the first page.
		activity.page = 0;
		// TextUtils.isEmpty covers both null and zero-length text, so an emptied box hides the
		// button.
		if (TextUtils.isEmpty(s)) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
