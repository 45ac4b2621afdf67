/*
 * Handles the ad image URL fetched when the ad view is clicked (see MainClickListener). A
 * non-empty URL goes to the image loader with dismissHandler. An empty or null URL shows the
 * placeholder drawable and opens the hidden ad dialog.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetAdImageAsyncTask;

class AdImageTask extends GetAdImageAsyncTask {

	final MainActivity activity;

	
	public AdImageTask(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	protected void dealwithSuccess(String url) {
		System.out.println("GetAdImageHandler success");
		//更新广告页面数据
		if(!TextUtils.isEmpty(url)) {
			activity.app.imageLoader.displayImage(activity.dismissHandler, ImageUrlUtils.buildUrl(url), activity.advImage, false, false);
		} else {
			activity.advImage.setImageResource(R.drawable.adv_null);
			if (activity.advDialog!=null && !activity.advDialog.isShowing()) {
				activity.advDialog.show();
			}
		}
		// The parent's success handling runs after either branch has finished.
		super.dealwithSuccess(url);
	}
}
