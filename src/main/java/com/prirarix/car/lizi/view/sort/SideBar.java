/*
 * A custom View that draws, and handles touches for, a fixed column of 27 equal-height cells.
 * onDraw colours the cell at choose differently, and dispatchTouchEvent maps the finger's y
 * position to a cell, updates choose, notifies the listener and the overlay, and redraws. The
 * listener and overlay are optional and may be null at any time.
 */
package com.prirarix.car.lizi.view.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter column beside the sorted list: "A" to "Z" and "#" from top to bottom. Touching or
 * sliding over it reports the letter under the finger and shows it in the overlay TextView,
 * which is hidden again when the finger lifts.
 */
public class SideBar extends View {

    private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private final Paint paint = new Paint();

    private SectionIndexListener listener;

    private TextView textView;

    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(SectionIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Each letter gets an equal share of the height: a 540-pixel view gives 20-pixel cells.
        float cellHeight = getHeight() / (float) LETTERS.length;
        paint.setAntiAlias(true);
        // Text size is 80% of the smaller of cell height and width, so letters fit both ways:
        // 20-pixel cells in a 30-pixel-wide bar give 16-pixel text.
        paint.setTextSize(Math.min(cellHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            // Centres each letter horizontally by its measured width.
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            // drawText takes the baseline; setting it 80% down the cell, matching the 80% text
            // size, keeps each capital inside its own cell.
            float y = cellHeight * i + cellHeight * 0.8f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Lifting or cancelling clears the selection and hides the overlay without calling the
        // listener, so the list stays where it was last moved.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Maps y to a cell by proportion: on a 540-pixel bar, y=250 gives 250/540*27 = 12.5,
        // truncated to 12, the letter "M". The cast truncates toward zero, so y slightly above the
        // top still maps to "A", and y at the bottom edge gives 27, which the check below skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Only a change of cell is reported, so sliding within one letter calls the listener once.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onSectionSelected(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
