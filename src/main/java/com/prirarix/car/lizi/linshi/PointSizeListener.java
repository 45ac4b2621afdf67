/*
 * Copies each measured child cell size into the adapter's shared size point, overwriting the
 * previous value.
 */
package com.prirarix.car.lizi.linshi;

class PointSizeListener implements ChildMeasureListener{
    final ImageSelectAdapter adapter;

    PointSizeListener(ImageSelectAdapter imageSelectAdapter){
        adapter=imageSelectAdapter;
    }

    @Override
    public void onChildSizeMeasured(int width, int height) {
        adapter.size.set(width,height);
    }
}
