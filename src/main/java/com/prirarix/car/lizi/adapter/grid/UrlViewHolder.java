/*
 * Caches a URL cell's views in its tag for UrlGridAdapter.
 */
package com.prirarix.car.lizi.adapter.grid;

import android.widget.ImageView;
import android.widget.LinearLayout;

class UrlViewHolder {
    LinearLayout layout;
    ImageView thumb;
}
