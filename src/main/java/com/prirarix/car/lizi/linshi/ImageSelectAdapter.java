/*
 * Backs a grid of selectable images whose items are URL strings. getView builds or recycles each
 * cell, gives it a fresh CheckChangeListener for its position and restores the box from
 * checkedStates; that listener updates selectedCount, calls updateSelection to show, update or
 * hide the title bar, and calls pulseView for feedback. getSelectedPositions reads the same map
 * back.
 */
package com.prirarix.car.lizi.linshi;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.activity.ImageScanPostActivity;
import com.prirarix.car.lizi.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageSelectAdapter extends BaseAdapter {
    Context context;
    protected LayoutInflater inflater;
    private List items;
    /**
     * Latest measured child cell size, written by PointSizeListener each time a cell measures.
     */
    Point size=new Point(0,0);
    private TitleBarView selectionView;
    public int selectedCount;
    private final int maxCount=1;
    /**
     * Maps Integer position to Boolean checked state; positions never toggled have no entry and
     * count as unchecked.
     */
    HashMap checkedStates=new HashMap();
    private GridView gridView;

    public ImageSelectAdapter(Context context,List items,GridView gridView,TitleBarView selectionView){
        this.items=items;
        this.selectionView=selectionView;
        this.context=context;
        this.gridView=gridView;
        this.inflater= LayoutInflater.from(context);
        this.selectedCount=0;
    }

    /**
     * Callers pass the change, +1 or -1; the bar is shown while selectedCount is above 0 and
     * hidden once it reaches 0, with the change passed to the bar in both cases.
     */
    void updateSelection(int count) {
        if(selectedCount>0){
            if(!selectionView.isShown()){
                 selectionView.show();
                }
            this.selectionView.updateCount(count);
            }else {
            this.selectionView.updateCount(count);
            selectionView.hide();
        }
    }

    void pulseView(View view){
        // Fourteen scale keyframes from 0.5 up to 1.3 and back down to 1.0, played on both axes at
        // once over 150 ms.
        float[] markKeyFrames={0.5f,0.6f,0.7f,0.8f,0.9f,1.0f,1.1f,1.2f,1.3f,1.25f,1.2f,1.15f,1.1f,1.0f};
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view,"scaleX",markKeyFrames), ObjectAnimator.ofFloat(view,"scaleY",markKeyFrames));
        animatorSet.setDuration(150);
        animatorSet.start();
    }

    /**
     * Returns the positions whose stored value is true, in HashMap order rather than sorted; empty
     * when nothing is checked.
     */
    public ArrayList getSelectedPositions(){
        ArrayList list=new ArrayList();
        Iterator iterator=checkedStates.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry entry=(Map.Entry)iterator.next();
            if((Boolean)entry.getValue()){
                list.add(entry.getKey());
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url=(String)items.get(position);
        ImageViewHolder viewHolder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.grid_child_item,null);
            viewHolder=new ImageViewHolder();
            viewHolder.imageView=(MyImageViewChild)convertView.findViewById(R.id.child_image);
            viewHolder.checkBox=(CheckBox)convertView.findViewById(R.id.child_checkbox);
            viewHolder.imageView.setOnMeasureListener(new PointSizeListener(this));
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ImageViewHolder)convertView.getTag();
            viewHolder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
        }
        viewHolder.imageView.setTag(url);
        // The listener is replaced before setChecked so any event from restoring the box is
        // handled for this position, not the one the recycled view showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this,position,viewHolder));
        viewHolder.checkBox.setChecked(checkedStates.containsKey(position)?(Boolean)checkedStates.get(position):false);
        ImageScanPostActivity.imageLoader.loadImage(viewHolder.imageView,url);
        return convertView;
    }
}
