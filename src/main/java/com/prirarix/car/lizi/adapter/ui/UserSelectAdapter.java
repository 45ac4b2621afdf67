/*
 * Binds UserManage records into selectable rows with the username, a tappable summary area and an
 * action button whose text comes from the caller. A flags list, matched to users by index,
 * switches each button between a gray inactive style and a red active one. An empty flags list
 * leaves every button active and keeps its background. Tappable views carry the row position as
 * their tag and share one click listener.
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
import com.prirarix.clz.model.UserManage;

import java.util.ArrayList;
import java.util.List;

public class UserSelectAdapter extends BaseAdapter {

    private List users;
    /**
     * This empty list is replaced by the constructor's argument.
     */
    private List flags = new ArrayList();
    private Context context;
    private View.OnClickListener clickListener;
    private int currentUserId;
    private String buttonText = "";

    /**
     * flags and users are matched by index, so a non-empty flags list needs at least as many
     * entries as users, or flags.get throws.
     */
    public UserSelectAdapter(Context context, List flags, List users, View.OnClickListener clickListener, String buttonText){
        this.users = users;
        this.flags = flags;
        this.context = context;
        this.clickListener = clickListener;
        this.buttonText = buttonText;
        currentUserId = ((App) context.getApplicationContext()).getLoginUser().getFmUserId();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get( i );
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        UserSelectViewHolder holder;

        if( view == null ){
            holder = new UserSelectViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate( R.layout.horizontal_item, viewGroup, false );

            holder.summaryLayout = (LinearLayout) view.findViewById(R.id.summary_msg);
            holder.headImage = (ImageView) view.findViewById( R.id.head_portrait );
            holder.nameText = (TextView) view.findViewById( R.id.username );
            holder.addText = (TextView) view.findViewById( R.id.add_carmanager );

            view.setTag( holder );
        }
        else{
            holder = (UserSelectViewHolder) view.getTag();
        }

        UserManage userManage = (UserManage) users.get( i );

        // The summary area is wired on every row, whatever its flag.
        holder.summaryLayout.setTag( i );
        holder.summaryLayout.setOnClickListener(clickListener);

        // per-user flag: 1 shows a gray button, 0 a red clickable one
        if( flags.size() > 0 ){
            // Each entry must be an Integer; the cast unboxes it and throws ClassCastException for
            // any other type.
            if( (int)flags.get( i ) == 1 ){
                holder.addText.setBackgroundResource( R.drawable.btn_bg_gray );
                // A recycled row may still carry a flag-0 row's listener; the gray button does nothing.
                holder.addText.setOnClickListener( null );
                // Both steps are needed: removing the listener stops callbacks, and this also
                // stops the view from reacting to taps.
                holder.addText.setClickable( false );
            }
            else if( (int)flags.get( i ) == 0 ){
                // Attaching a listener makes the view clickable again, which undoes
                // setClickable(false) left by a recycled flag-1 row.
                holder.addText.setTag( i );
                holder.addText.setOnClickListener( clickListener );
                holder.addText.setBackgroundResource(R.drawable.btn_bg_red);
            }
        }
        else{
            // With no flags, every row's button is active and reports its position.
            holder.addText.setTag( i );
            holder.addText.setOnClickListener( clickListener );
        }

        holder.addText.setText( buttonText );
        holder.nameText.setText( userManage.getUmUsername() );

        return view;
    }
}
