/*
 * Keeps the main ViewPager in step with the tab radio group: checking first, two, third or four
 * shows pages 0 to 3 in that order, and any other id does nothing. TitleSwitchListener maps the
 * other way.
 */
package com.prirarix.car.lizi.activity;

import android.widget.RadioGroup;

import com.prirarix.car.lizi.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.first:
                activity.viewPager.setCurrentItem(0);
                break;

            case R.id.two:
                activity.viewPager.setCurrentItem(1);
                break;

            case R.id.third:
                activity.viewPager.setCurrentItem(2);
                break;

            case R.id.four:
                activity.viewPager.setCurrentItem(3);
                break;

            default:
                break;
        }
    }
}
