/*
 * Binds GroupManage records into horizontal rows showing the group name and an apply button with a
 * fixed label. The button is shown only for groups whose getGmUserId value differs from the
 * logged-in user's id, which is read once at construction. Where it is shown, it carries the row
 * position as its tag and the caller's shared click listener.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.clz.model.GroupManage;

import java.util.List;

public class GroupApplyAdapter extends BaseAdapter {

    private List groupManages;
    private Context context;
    private View.OnClickListener clickListener;
    private int currentUserId;

    public GroupApplyAdapter(Context context, List groupManages, View.OnClickListener clickListener){
        this.groupManages = groupManages;
        this.context = context;
        this.clickListener = clickListener;
        // Read once at construction. If the logged-in user changes later, this adapter still
        // compares against the old id.
        this.currentUserId = ((App) context.getApplicationContext()).getLoginUser().getFmUserId();
    }

    @Override
    public int getCount() {
        return groupManages.size();
    }

    @Override
    public Object getItem(int i) {
        return groupManages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final GroupApplyViewHolder holder;

        if( view == null ){
            holder = new GroupApplyViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate( R.layout.horizontal_item, viewGroup, false );

            holder.headImage = (ImageView) view.findViewById( R.id.head_portrait );
            holder.nameText = (TextView) view.findViewById( R.id.username );
            holder.applyText = (TextView) view.findViewById( R.id.add_carmanager );

            view.setTag( holder );
        }
        else{
            holder = (GroupApplyViewHolder) view.getTag();
        }

        GroupManage groupManage = (GroupManage) groupManages.get(i);

        // Both branches set visibility because recycled rows keep their previous state. INVISIBLE
        // rather than GONE keeps the row's layout unchanged for the user's own group.
        if( currentUserId != groupManage.getGmUserId() ){
            holder.applyText.setTag( i );
            holder.applyText.setText( "申请" );
            holder.applyText.setOnClickListener(clickListener);
            holder.applyText.setVisibility( View.VISIBLE );
        }
        else{
            holder.applyText.setVisibility( View.INVISIBLE );
        }

        holder.nameText.setText( groupManage.getGmName() );

        return view;
    }
}
