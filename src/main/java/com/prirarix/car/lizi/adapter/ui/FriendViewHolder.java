/*
 * Holds the views of one friend row, including the divider that the adapter hides on the last row.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.view.CircularImage;

class FriendViewHolder {

    LinearLayout summaryLayout;
    CircularImage headImage;
    TextView nameText;
    TextView addText;
    TextView aliasText;
    TextView dividerText;

}
