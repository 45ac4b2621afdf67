/*
 * Empties the search box of HomeSearchActivity when the bound view is clicked.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final HomeSearchActivity activity;

    ClearInputClickListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
