/*
 * Image view that always measures itself as a square whose side comes from the first measured
 * width, shared through the static ShowImageActivity.imageMeasureSpec; after measuring it reports
 * its size to an optional MeasureListener.
 */
package com.prirarix.car.lizi.linshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prirarix.car.lizi.activity.ShowImageActivity;

public class MyImageView extends ImageView {
    private MeasureListener measureListener;

    public MyImageView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public MyImageView(Context context, AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // 首次测量时按宽度缓存一个正方形的 MeasureSpec，之后复用
        int len;
        if(ShowImageActivity.imageMeasureSpec==0){
            setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));
            // An EXACTLY spec is never 0, even for a width of 0, so once stored every later view
            // reuses it; a 240-pixel first width gives every view 240 by 240.
            len=MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.EXACTLY);
            ShowImageActivity.imageMeasureSpec=len;
        }else{
            len=ShowImageActivity.imageMeasureSpec;
        }
        super.onMeasure(len,len);
        if(measureListener!=null){
            measureListener.onSizeMeasured(getMeasuredWidth(),getMeasuredHeight());
        }
    }

    public void setOnMeasureListener(MeasureListener measureListener){
        this.measureListener=measureListener;
    }
}
