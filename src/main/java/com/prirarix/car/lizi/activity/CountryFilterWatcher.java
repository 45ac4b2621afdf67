package com.prirarix.car.lizi.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the car model list as the text in the filter box changes.
 */
class CountryFilterWatcher implements TextWatcher {
	final CarChildActivity activity;

	CountryFilterWatcher(CarChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterCountries(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
