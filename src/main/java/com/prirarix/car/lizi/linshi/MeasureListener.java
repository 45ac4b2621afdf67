/*
 * Callback that MyImageView fires after each measure with its measured size.
 */
package com.prirarix.car.lizi.linshi;

public interface MeasureListener {
    public void onSizeMeasured(int width,int height);
}
