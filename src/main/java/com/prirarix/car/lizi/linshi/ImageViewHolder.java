/*
 * Caches a selectable cell's image view and checkbox between getView calls.
 */
package com.prirarix.car.lizi.linshi;

import android.widget.CheckBox;

public class ImageViewHolder {
    public MyImageViewChild imageView;
    public CheckBox checkBox;
}
