/*
 * Caches the single text view of one message row.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.widget.TextView;

class MessageViewHolder {

    TextView messageText;

}
