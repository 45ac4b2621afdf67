/*
 * Caches the views of one invite row, so recycled rows skip repeated findViewById lookups.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FriendInviteViewHolder {

    ImageView headImage;
    RelativeLayout inviteLayout;
    TextView nameText;
    TextView addText;

}
