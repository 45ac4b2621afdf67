/*
 * Returns the tapped car entry to the caller and closes the picker. The entry's type goes back as
 * "carchildtype" and its index as "index", with RESULT_OK.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prirarix.car.lizi.view.sort.CarChildItem;

class CarChildItemClickListener implements AdapterView.OnItemClickListener {
	final CarChildActivity outerActivity;
	CarChildItemClickListener(CarChildActivity activity) {
		outerActivity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The cast assumes every adapter item is a CarChildItem, and position indexes the
		// adapter's current data.
		CarChildItem carChildItem = (CarChildItem) outerActivity.carChildAdapter.getItem(position);
		Intent result = new Intent();
		result.putExtra("carchildtype", carChildItem.getCarChildType());
		result.putExtra("index", carChildItem.getIndex());
		outerActivity.setResult(Activity.RESULT_OK, result);
		outerActivity.finish();

	}
}
