/*
 * Toggles the tapped thumbnail in selectedMap and redraws the grid. This relies on
 * ThumbnailLoadTask having stored false for every position, because a missing entry cannot be
 * unboxed.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final photoSdSelectActivity outerActivity;
	PhotoItemClickListener(photoSdSelectActivity activity){
		outerActivity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 当GridView中的图片被点击，改变selectedMap中对应位置的boolean值， 用来显示出选中的图片对应的check
		outerActivity.selectedMap.put(position, !(Boolean) outerActivity.selectedMap.get(position));
		// The adapter was built with this same selectedMap, so the redraw shows the new check
		// state.
		outerActivity.adapter.notifyDataSetChanged();
	}
}
