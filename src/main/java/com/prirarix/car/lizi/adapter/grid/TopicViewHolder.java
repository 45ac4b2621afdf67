/*
 * Caches a topic cell's views, kept as the cell's tag by TopicListAdapter.
 */
package com.prirarix.car.lizi.adapter.grid;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TopicViewHolder {
    RelativeLayout layout;
    ImageView thumb;
    TextView title;
}
