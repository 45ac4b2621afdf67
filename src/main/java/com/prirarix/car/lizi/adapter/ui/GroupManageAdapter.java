/*
 * Binds GroupManage records into horizontal rows with the group name, a tappable summary area and
 * an action button whose text comes from setLabel. The summary area is wired on every row. The
 * button is wired and shown only for groups whose getGmUserId differs from the logged-in user's
 * id, and hidden otherwise. Both carry the row position as their tag, so one click listener serves
 * every row.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.clz.model.GroupManage;

import java.util.List;

public class GroupManageAdapter extends BaseAdapter {

    private List groupManages;
    private Context context;
    private View.OnClickListener clickListener;
    private int currentUserId;
    private String label = "";

    public GroupManageAdapter(Context context, List groupManages, View.OnClickListener clickListener){
        this.groupManages = groupManages;
        this.context = context;
        this.clickListener = clickListener;
        currentUserId = ((App) context.getApplicationContext()).getLoginUser().getFmUserId();
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep the old text until
     * notifyDataSetChanged rebinds them.
     */
    public void setLabel(String label){
        this.label = label;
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

        GroupManageViewHolder holder;

        if( view == null ){
            holder = new GroupManageViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate( R.layout.horizontal_item, viewGroup, false );

            holder.summaryLayout = (LinearLayout) view.findViewById(R.id.summary_msg);
            holder.headImage = (ImageView) view.findViewById( R.id.head_portrait );
            holder.nameText = (TextView) view.findViewById( R.id.username );
            holder.addText = (TextView) view.findViewById( R.id.add_carmanager );

            view.setTag( holder );
        }
        else{
            holder = (GroupManageViewHolder) view.getTag();
        }

        GroupManage groupManage = (GroupManage) groupManages.get(i);

        // Both branches set visibility, so a recycled row taken from another user's group cannot
        // leave the button showing on the user's own group.
        if( groupManage.getGmUserId() != currentUserId ){
            holder.addText.setText( label );
            holder.addText.setOnClickListener(clickListener);
            holder.addText.setTag( i );
            holder.addText.setVisibility( View.VISIBLE );
        }
        else{
            holder.addText.setVisibility(View.INVISIBLE);
        }

        // The summary area is wired on every row, including the user's own groups, so the listener
        // must use the clicked view to tell a summary tap from a button tap.
        holder.summaryLayout.setOnClickListener(clickListener);
        holder.summaryLayout.setTag( i );

        holder.nameText.setText( groupManage.getGmName() );

        return view;
    }
}
