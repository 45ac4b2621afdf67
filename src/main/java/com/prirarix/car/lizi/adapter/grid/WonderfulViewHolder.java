/*
 * Holds the four views of a WonderfulGridAdapter cell, kept in its tag.
 */
package com.prirarix.car.lizi.adapter.grid;

import android.widget.TextView;

import com.prirarix.car.lizi.view.SquareImageView;

class WonderfulViewHolder {
    SquareImageView thumb;
    TextView title;
    TextView likeCount;
    TextView username;
}
