/*
 * Holds a row's child views, found once when TopicAdapter inflates the row and reused each time
 * the row is recycled.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.view.SquareImageView;

 class ViewHolder {
     SquareImageView headPortrait;
     LinearLayout clickLayout;
     TextView info;
     TextView time;
     TextView organizer;
     TextView praiseMonth;
     TextView praiseTotal;
 }
