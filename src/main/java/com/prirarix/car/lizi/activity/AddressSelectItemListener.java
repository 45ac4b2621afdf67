/*
 * Handles a tap in the province list. It resets the shared address buffer to the chosen province
 * and swaps the province list for the city list. It then fills the city list from that province's
 * entry in provinceItemArrays.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class AddressSelectItemListener implements OnItemClickListener {

	final AdressSelectActivity activity;

	AddressSelectItemListener(AdressSelectActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.addressBuffer.delete(0, activity.addressBuffer.length());
		activity.titleText.setText("请选择市区");
		String province = (String) activity.provinceAdapter.getItem(position);
		activity.addressBuffer.append(province);

		activity.provinceListView.setVisibility(View.GONE);
		activity.cityListView.setVisibility(View.VISIBLE);

		// provinceItemArrays is indexed by the same position as provinceAdapter, so both must list
		// provinces in the same order.
		activity.cityAdapter = activity.createAdapter(activity.provinceItemArrays[position]);
		activity.cityListView.setAdapter(activity.cityAdapter);

	}

}
