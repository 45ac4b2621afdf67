/*
 * Square image view for selectable grid cells, sized like MyImageView but caching its spec in the
 * separate static ShowImageActivity.childImageMeasureSpec, so child cells and group cells are
 * sized independently; after each measure it reports to an optional ChildMeasureListener.
 */
package com.prirarix.car.lizi.linshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prirarix.car.lizi.activity.ShowImageActivity;

public class MyImageViewChild extends ImageView {
    private ChildMeasureListener measureListener;

    public MyImageViewChild(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public MyImageViewChild(Context context,AttributeSet attrs,int defstyle){
        super(context,attrs,defstyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 首次测量时按宽度缓存一个正方形的 MeasureSpec，之后复用
        int len;
        if(ShowImageActivity.childImageMeasureSpec==0){
            setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));
            len=MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.EXACTLY);
            // Every later MyImageViewChild skips this branch and takes the same EXACTLY width for
            // both sides until the static value is set back to 0.
            ShowImageActivity.childImageMeasureSpec=len;
        }else{
            len=ShowImageActivity.childImageMeasureSpec;
        }
        super.onMeasure(len,len);
        if(measureListener!=null){
            measureListener.onChildSizeMeasured(getMeasuredWidth(),getMeasuredHeight());
        }
    }


    public void setOnMeasureListener(ChildMeasureListener childMeasureListener) {
        this.measureListener=childMeasureListener;
    }
}
