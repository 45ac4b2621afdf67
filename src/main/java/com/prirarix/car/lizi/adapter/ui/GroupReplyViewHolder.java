/*
 * Caches the head image and content text views of one reply row.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.widget.ImageView;
import android.widget.TextView;

class GroupReplyViewHolder {

    ImageView headImage;
    TextView contentText;

}
