/*
 * Scrolls the car list to the row the adapter reports for the section picked in the side index.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.view.sort.SectionIndexListener;

class CarSectionListener implements SectionIndexListener {
	final CarChildActivity outerActivity;
	CarSectionListener(CarChildActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onSectionSelected(String section) {

		// Only the first character of the section label is looked up. A result of -1 leaves the
		// list where it is.
		int position = outerActivity.carChildAdapter.getPositionForSection(section.charAt(0));

		if (position != -1) {
			outerActivity.carChildListView.setSelection(position);
		}

	}
}
