package com.prirarix.car.lizi.activity;

import android.view.View;

class MainRefreshClickListener extends GuardedClickListener {
    final MainActivity activity3;

    MainRefreshClickListener(MainActivity activity) {
        super(activity);
        this.activity3 = activity;
    }

    @Override
    public void onAllowedClick(View v) {
        activity3.titleText.setText(activity3.titleText.getText());
        activity3.showPhotoDialog();
    }
}
