/*
 * Handles a tap in the city list of AdressSelectActivity: it appends the tapped entry to
 * addressBuffer, returns the whole buffer as the RESULT_OK intent's "adress" extra, and closes the
 * screen.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AdressSelectActivity activity;

    AddressItemClickListener(AdressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String address = (String) activity.cityAdapter.getItem(position);
        activity.addressBuffer.append("\u3001" + address);
        Intent intent;
        // Any selectedType other than PERSONAL, null included, names RegisterActivity in the
        // result intent.
        if (SourceType.PERSONAL.equals(activity.selectedType))
            intent = new Intent(activity, PersonalInfoManagerActivity.class);
        else
            intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("adress", activity.addressBuffer.toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
