/*
 * On any broadcast it receives, asks MainActivity's home, total-rank, month-rank and list
 * fragments to refresh, in that order. The intent's action and extras are not read.
 */
package com.prirarix.car.lizi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收同步数据的广播
 */
class RefreshReceiver extends BroadcastReceiver {
	
	
	final MainActivity activity;
	
	RefreshReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.homeFragment.refreshData();
		activity.totalRankFragment.refreshData();
		activity.monthRankFragment.refreshData();
		activity.listFragment.refreshData();
	}

}
