/*
 * Opens the subtype picker that fits the vehicle type already chosen on RegisterActivity.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class RegisterCarTypeListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterCarTypeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // carTypes[0] opens CarChildActivity for a result with request code 0, and carTypes[1]
        // shows the bicycle type dialog. Any other text, such as an empty field, shows a toast
        // asking for the vehicle type first.
        if (activity.getViewText(activity.carTypeView).equals(activity.carTypes[0])) {
            Intent intent = new Intent(activity, CarChildActivity.class);
            activity.startActivityForResult(intent, 0);
        } else if (activity.getViewText(activity.carTypeView).equals(activity.carTypes[1])) {
            activity.showBicycleTypeDialog();
        } else {
            Toast.makeText(activity, "请先选择汽车类型", Toast.LENGTH_SHORT).show();
        }
    }
}
