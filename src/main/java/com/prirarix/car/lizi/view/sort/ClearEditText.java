/*
 * Adds no behaviour to EditText: all three constructors, including the two-argument one used by
 * layout inflation, pass straight to the superclass.
 */
package com.prirarix.car.lizi.view.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The filter input of the sorted list; a plain EditText.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
