/*
 * Caches the summary area, head image, name and action-button views of one group management row
 * for reuse across recycled rows.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupManageViewHolder {

    ImageView headImage;
    LinearLayout summaryLayout;
    TextView nameText;
    TextView addText;

}
