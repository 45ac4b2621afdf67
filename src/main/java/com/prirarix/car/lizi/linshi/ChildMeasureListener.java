/*
 * Callback that MyImageViewChild fires after each measure with its measured size.
 */
package com.prirarix.car.lizi.linshi;

public interface ChildMeasureListener {
    public void onChildSizeMeasured(int width,int height);
}
