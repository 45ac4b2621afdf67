/*
 * When a page of the main ViewPager is selected, sets that page's title and checks the matching
 * tab, which is the reverse of TabCheckedListener. A position outside 0 to 3 sets an empty title
 * and leaves the tab unchanged.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.activity.recommend.PageChangeListener;

class TitleSwitchListener extends PageChangeListener {
    final MainActivity activity;

    TitleSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "\u7cbe\u5f69";
                activity.tabMenu.check(R.id.first);
                break;

            case 1:
                title = "\u7167\u7247\u5899";
                activity.tabMenu.check(R.id.two);
                break;

            case 2:
                title = "\u603b\u8d5e\u6570";
                activity.tabMenu.check(R.id.third);
                break;

            case 3:
                title = "\u6708\u8d5e\u6570";
                activity.tabMenu.check(R.id.four);
                break;

            default:
                break;
        }
        // The title is set after the switch, so the empty default reaches the view for unknown
        // positions.
        activity.titleText.setText(title);
    }
}
