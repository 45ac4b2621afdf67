/*
 * Reacts to one grid cell's checkbox toggling for a fixed position, keeping the adapter's
 * checkedStates map and selectedCount in step and capping the selection at one checked item.
 */
package com.prirarix.car.lizi.linshi;

import android.widget.CompoundButton;
import android.widget.Toast;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ImageSelectAdapter adapter;
    private final ImageViewHolder holder;
    private final int position;

    CheckChangeListener(final ImageSelectAdapter imageSelectAdapter,int pos, ImageViewHolder viewHolder){
        adapter=imageSelectAdapter;
        position=pos;
        holder=viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Pulses the box whenever this position is not stored as checked, including a check that
        // is about to be refused.
        if(!adapter.checkedStates.containsKey(position)||(Boolean)adapter.checkedStates.get(position)==false){
            adapter.pulseView(holder.checkBox);
        }
        // 状态未改变（复用视图或撤销勾选时触发）不更新计数
        boolean wasChecked=adapter.checkedStates.containsKey(position)&&(Boolean)adapter.checkedStates.get(position);
        // The setChecked(false) in the refusal branch below re-enters this method with false for a
        // position that is not stored, and stops here without touching the count.
        if(isChecked==wasChecked){
            return;
        }
        // With one item already checked, a new check is refused: a toast appears and the box is
        // unchecked, leaving the map and the count unchanged.
        if(adapter.selectedCount>=1&&isChecked){
            Toast.makeText(adapter.context,"最多1个",Toast.LENGTH_SHORT).show();
            holder.checkBox.setChecked(false);
        }else if(adapter.selectedCount>=1&&isChecked==false){
            adapter.checkedStates.put(position,isChecked);
            adapter.selectedCount=adapter.selectedCount-1;
            adapter.updateSelection(-1);
        }else if(isChecked==false){
            adapter.checkedStates.put(position,isChecked);
            adapter.selectedCount=adapter.selectedCount-1;
            adapter.updateSelection(-1);
        }else if(isChecked){
            adapter.checkedStates.put(position,isChecked);
            adapter.selectedCount=adapter.selectedCount+1;
            adapter.updateSelection(1);
        }
    }
}
