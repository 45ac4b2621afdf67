/*
 * Lets the user pick one of four filter options, marking the chosen one with the selected drawable
 * and the rest with the null drawable. currentFilter holds the choice and starts from the
 * "filterCur" intent extra. The option, reset and confirm listeners, built with this activity, can
 * change it and call updateFilterIcons. One listener instance serves the three specific options,
 * so it has to tell them apart by the clicked view.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.listener.BackClickListener;

public class FilterActivity extends BaseActivity {
    /**
     * Index of the active option, 0 when the "filterCur" extra is missing.
     */
    int currentFilter;
    private ImageView nullIcon;
    private ImageView sameCarIcon;
    private ImageView sameAddressIcon;
    private ImageView friendsIcon;
    private View.OnClickListener postListener = new FilterConfirmListener(this);
    private View.OnClickListener nullListener = new FilterResetListener(this);
    private View.OnClickListener optionListener = new FilterOptionListener(this);

    // 0: no filter, 1: same car model, 2: same address, 3: friends
    final void updateFilterIcons() {
        // Each case sets all four icons, so no earlier selection lingers. A value outside 0 to 3
        // matches no case and leaves the icons unchanged. For example, currentFilter 2 marks
        // sameAddressIcon selected and the other three null.
        switch(currentFilter) {
        case 0:
            nullIcon.setImageResource(R.drawable.filter_selected);
            sameCarIcon.setImageResource(R.drawable.filter_null);
            sameAddressIcon.setImageResource(R.drawable.filter_null);
            friendsIcon.setImageResource(R.drawable.filter_null);
            break;

        case 1:
            sameCarIcon.setImageResource(R.drawable.filter_selected);
            nullIcon.setImageResource(R.drawable.filter_null);
            sameAddressIcon.setImageResource(R.drawable.filter_null);
            friendsIcon.setImageResource(R.drawable.filter_null);
            break;

        case 2:
            sameAddressIcon.setImageResource(R.drawable.filter_selected);
            sameCarIcon.setImageResource(R.drawable.filter_null);
            nullIcon.setImageResource(R.drawable.filter_null);
            friendsIcon.setImageResource(R.drawable.filter_null);
            break;

        case 3:
            friendsIcon.setImageResource(R.drawable.filter_selected);
            sameAddressIcon.setImageResource(R.drawable.filter_null);
            sameCarIcon.setImageResource(R.drawable.filter_null);
            nullIcon.setImageResource(R.drawable.filter_null);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter);
        findViewById(R.id.ivback1).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.ivback2).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.post).setOnClickListener(postListener);
        nullIcon = (ImageView) findViewById(R.id.iv_filter_null);
        sameCarIcon = (ImageView) findViewById(R.id.iv_filter_samecarmodels);
        sameAddressIcon = (ImageView) findViewById(R.id.iv_filter_same_adress);
        friendsIcon = (ImageView) findViewById(R.id.iv_filter_friends);
        findViewById(R.id.filter_null).setOnClickListener(nullListener);
        // The three specific options share optionListener, while the no-filter row has its own
        // reset listener.
        findViewById(R.id.filter_samecarmodels).setOnClickListener(optionListener);
        findViewById(R.id.filter_same_adress).setOnClickListener(optionListener);
        findViewById(R.id.filter_friends).setOnClickListener(optionListener);
        currentFilter = getIntent().getIntExtra("filterCur", 0);
        // All four icons are found before this call, since updateFilterIcons sets each of them.
        updateFilterIcons();
        super.onCreate(savedInstanceState);

    }
}
