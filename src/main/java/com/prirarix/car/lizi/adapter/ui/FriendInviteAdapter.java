/*
 * Binds a list of friend records into reusable rows of a horizontal item layout. Each row shows
 * the friend's name and a button whose text is fixed when the adapter is built. Each button
 * carries its list position as its view tag and shares one click listener from the caller, so that
 * listener reads the tag to find which friend was tapped. Rows are recycled through a holder
 * stored in the row's own tag, so each view is looked up only once per inflated row.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.clz.vo.UserFriendListVo;

import java.util.List;

public class FriendInviteAdapter extends BaseAdapter {

    private List friends;
    private Context context;
    private View.OnClickListener clickListener;
    private String buttonText = "";
    private int currentUserId;

    public FriendInviteAdapter(Context context, List friends, View.OnClickListener clickListener, String buttonText){
        this.friends = friends;
        this.context = context;
        this.clickListener = clickListener;
        this.buttonText = buttonText;
        // Requires the application context to be an App instance; any other type makes this cast
        // throw ClassCastException during construction.
        this.currentUserId = ((App) context.getApplicationContext()).getLoginUser().getFmUserId();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so items are told apart by position, which is what the view tags
        // carry.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        FriendInviteViewHolder holder;

        if( view == null ){
            holder = new FriendInviteViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate( R.layout.horizontal_item, viewGroup, false );

            holder.headImage = (ImageView) view.findViewById( R.id.head_portrait );
            holder.nameText = (TextView) view.findViewById( R.id.username );
            holder.inviteLayout = (RelativeLayout) view.findViewById( R.id.invite_group );
            holder.addText = (TextView) view.findViewById( R.id.add_carmanager );

            view.setTag( holder );
        }
        else{
            holder = (FriendInviteViewHolder) view.getTag();
        }

        // Elements must be UserFriendListVo objects; any other element type throws
        // ClassCastException here.
        UserFriendListVo friend = (UserFriendListVo) friends.get( i );

        // The tag is rewritten on every bind because a recycled row can move to another position,
        // and a stale tag would point the click at the wrong friend.
        holder.addText.setTag( i );
        holder.addText.setText( buttonText );
        holder.addText.setOnClickListener(clickListener);

        holder.nameText.setText( friend.getUmUsername() );

        return view;
    }
}
