/*
 * Applies a successful follow to whichever HomeSearchActivity result list is showing, chosen by
 * the checked radio button, then runs the parent's success handling. position is the row that was
 * tapped when the task was created.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.asyc.AttentionAsycTask;

class HomeSearchAttentionTask extends AttentionAsycTask {
    final HomeSearchActivity activity;
    private int position;

    public HomeSearchAttentionTask(HomeSearchActivity activity, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void dealwithSuccess() {
        switch (activity.searchTypeGroup.getCheckedRadioButtonId()) {
            case R.id.radio_phonenumber:
                // In the phone-number list the followed row is removed outright, so every later
                // row moves up by one.
                activity.phoneResults.remove(position);
                activity.phoneAdapter.notifyDataSetChanged();
                break;

            case R.id.radio_username:
                // followFlags is written only when the list is non-empty; the adapter is refreshed
                // in either case.
                if (activity.followFlags.size() > 0)
                    activity.followFlags.set(position, 1);
                activity.userAdapter.notifyDataSetChanged();
                break;

            // Any other checked button, or none at all, leaves both lists unchanged.
            default:
                break;
        }
        super.dealwithSuccess();
    }
}
