/*
 * Each run builds a new AdImageBackgroundTask for the activity and starts it, so the runnable can
 * be posted more than once.
 */
package com.prirarix.car.lizi.activity;

/**
 * 在后台获取主界面广告图片
 */
class AdImageRunnable implements Runnable {

	final MainActivity activity;

	AdImageRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		System.out.println("GetAdImageHandler run");
		new AdImageBackgroundTask(activity).execute();
	}
}
