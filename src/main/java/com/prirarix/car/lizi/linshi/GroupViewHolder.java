/*
 * Caches a group cell's image, title and count views between getView calls.
 */
package com.prirarix.car.lizi.linshi;

import android.widget.TextView;

public class GroupViewHolder {
    public MyImageView imageView;
    public TextView title;
    public TextView count;
}
