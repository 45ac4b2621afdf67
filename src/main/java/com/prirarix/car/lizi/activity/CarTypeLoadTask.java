package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetCarTypeAsyTask;

import java.util.List;

class CarTypeLoadTask extends GetCarTypeAsyTask {
	final CarChildActivity outerActivity;
	public CarTypeLoadTask(CarChildActivity activity) {
		super(activity);
		outerActivity = activity;
	}

	@Override
	protected void dealwithSuccess(String[] codes, String[] names, String[] letters) {
		System.out.println(names);
		System.out.println();
		// carChildItems is cleared and refilled, not reassigned, with the list built from the three
		// server arrays; then the adapter redraws.
		List builtCarChildItems = outerActivity.buildCarChildItems(codes, names, letters);
		outerActivity.carChildItems.clear();
		outerActivity.carChildItems.addAll(builtCarChildItems);
		outerActivity.carChildAdapter.notifyDataSetChanged();
		super.dealwithSuccess(codes, names, letters);
	}
}
