/*
 * Binds GroupUserManage records into member rows showing the username and a role label taken from
 * the member's type. When showInvite is set, every member other than the user id passed in gets a
 * visible invite area, tagged with its position and wired to the shared click listener; the
 * current user's own row hides it. Here the current user id comes from the caller, not from the
 * App.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.mode.GroupUserManage;

import java.util.List;

public class GroupUserAdapter extends BaseAdapter {

    private List groupUsers;
    private Context context;
    private View.OnClickListener clickListener;
    private boolean showInvite;
    private int currentUserId;
    private String hint = "";

    public GroupUserAdapter(Context context, List groupUsers, View.OnClickListener clickListener, boolean showInvite, int currentUserId){
        this.groupUsers = groupUsers;
        this.context = context;
        this.clickListener = clickListener;
        this.currentUserId = currentUserId;
        this.showInvite = showInvite;
    }

    /**
     * Maps types 1, 2 and 3 to three fixed labels. Any other value, such as 4, gives an empty
     * string, so the role text is blank.
     */
    private String roleName(int type){
        String post = "";
        switch(type){
            case 1:
                post = "群主";
                break;
            case 2:
                post = "管理员";
                break;
            case 3:
                post = "群成员";
                break;
        }
        return post;
    }

    @Override
    public int getCount() {
        return groupUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return groupUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        GroupUserViewHolder holder;

        if( view == null ){
            holder = new GroupUserViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.adapter_allgroupuser, viewGroup, false);

            holder.nameText = (TextView) view.findViewById( R.id.username );
            holder.postText = (TextView) view.findViewById( R.id.post );
            holder.inviteLayout = (RelativeLayout) view.findViewById( R.id.invite_group );

            view.setTag( holder );
        }
        else{
            holder = (GroupUserViewHolder) view.getTag();
        }

        GroupUserManage groupUser = (GroupUserManage) groupUsers.get(i);

        // When showInvite is false the invite area is never touched, so it keeps whatever state
        // the inflated layout gives it.
        if( showInvite ){
            // Both branches set visibility because rows are recycled. INVISIBLE keeps the row's
            // layout unchanged on the current user's own row.
            if( groupUser.getGUM_USER_ID() != currentUserId ){
                holder.inviteLayout.setVisibility( View.VISIBLE );
                holder.inviteLayout.setTag( i );
                holder.inviteLayout.setOnClickListener( clickListener );
            }
            else{
                holder.inviteLayout.setVisibility( View.INVISIBLE );
            }
        }

        holder.nameText.setText( groupUser.getUm_username() );
        holder.postText.setText( roleName( groupUser.getGUM_USER_TYPE() ) );

        return view;
    }
}
