/*
 * A grid cell view that inflates grid_item_select into itself and pairs an image with a selection
 * icon. The icon's background follows a checked flag: setChecked stores the flag and picks
 * form_check_c or form_check_n, and toggle flips the flag through setChecked. After either call,
 * the icon matches isChecked. Before the first setChecked, the icon shows the layout's own
 * background.
 */
package com.prirarix.car.lizi.adapter.grid.select;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirarix.car.lizi.R;

public class CheckableImageItem extends RelativeLayout implements Checkable {
    private Context context;
    private boolean checked = false;
    private ImageView image = null;
    private ImageView selectIcon = null;

    public CheckableImageItem(Context context) {
        this(context, null, 0);
    }

    public CheckableImageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.grid_item_select, this);
        image = (ImageView) findViewById(R.id.img_view);
        selectIcon = (ImageView) findViewById(R.id.select);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap clears the picture.
        if (image != null)
            image.setImageBitmap(bitmap);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        selectIcon.setBackgroundDrawable(getResources().getDrawable(
                checked ? R.drawable.form_check_c : R.drawable.form_check_n
        ));
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
