/*
 * Handles the ad image URL fetched in the background (started from AdImageRunnable). A non-empty
 * URL is loaded into the activity's ad image through the app image loader, with the activity's
 * dismissHandler passed along. An empty or null URL shows a placeholder and opens the ad dialog.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetAdImageBackGroundAsyncTask;

class AdImageBackgroundTask extends GetAdImageBackGroundAsyncTask {

	final MainActivity activity;

	
	public AdImageBackgroundTask(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	protected void dealwithSuccess(String url) {
		System.out.println("GetAdImageBackGroundHandler success");
		//更新广告页面数据
		if(!TextUtils.isEmpty(url)) {
			activity.app.imageLoader.displayImage(activity.dismissHandler, ImageUrlUtils.buildUrl(url), activity.advImage, false, false);
		} else {
			// TextUtils.isEmpty is true for both null and "", so either case ends up on this
			// placeholder path.
			activity.advImage.setImageResource(R.drawable.adv_null);
			if (activity.advDialog!=null && !activity.advDialog.isShowing()) {
				activity.advDialog.show();
			}
		}
		// The parent's success handling runs only after the ad view has been updated.
		super.dealwithSuccess(url);
	}
}
