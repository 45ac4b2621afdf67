/*
 * Caches the invite area, name and role text views of one member row.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupUserViewHolder {

    RelativeLayout inviteLayout;
    TextView nameText;
    TextView postText;

}
