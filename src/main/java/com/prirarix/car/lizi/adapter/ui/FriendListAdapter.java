/*
 * Binds FriendInfo records into friend rows showing an avatar, the username with its alias, and
 * three tappable views (add, alias and summary area) that share one click listener. Each tappable
 * view's tag holds the row position, so the listener can tell which friend was tapped, and which
 * action from the view itself. Avatars load through the App's image loader only when a friend has
 * an image path. The last row hides its divider.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;
import com.prirarix.car.lizi.util.ImageUrlUtil;
import com.prirarix.car.lizi.view.CircularImage;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {

    private List friends;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Kept for its shared image loader, which fetches avatars for the rows.
     */
    private App app;

    public FriendListAdapter(Context context, List friends, View.OnClickListener clickListener){
        this.friends = friends;
        this.context = context;
        this.clickListener = clickListener;
        this.app = (App) context.getApplicationContext();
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
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        FriendViewHolder holder;

        if( view == null ){
            holder = new FriendViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);

            view = inflater.inflate( R.layout.listitem_friends, viewGroup, false );

            holder.dividerText = (TextView) view.findViewById(R.id.linear_dividing);
            holder.summaryLayout = (LinearLayout) view.findViewById(R.id.summary_msg);
            holder.headImage = (CircularImage) view.findViewById( R.id.head_portrait );
            holder.nameText = (TextView) view.findViewById( R.id.username );
            holder.addText = (TextView) view.findViewById( R.id.add_carmanager );
            holder.aliasText = (TextView) view.findViewById( R.id.change_alias );

            view.setTag( holder );
        }
        else{
            holder = (FriendViewHolder) view.getTag();
            // Back to the layout's placeholder, so a friend without an image path doesn't show the
            // avatar of the friend this row showed before.
            holder.headImage.setImageResource( R.drawable.default_login );
        }

        // All three tappable views get the position tag on every bind, because a recycled row can
        // now show a different position.
        holder.addText.setOnClickListener(clickListener);
        holder.addText.setTag( position );
        holder.aliasText.setOnClickListener(clickListener);
        holder.aliasText.setTag( position );
        holder.summaryLayout.setOnClickListener(clickListener);
        holder.summaryLayout.setTag( position );

        FriendInfo friend = (FriendInfo) friends.get(position);

        // A null or empty path skips loading, so on recycled rows the placeholder reset above
        // stays in place.
        if( !TextUtils.isEmpty( friend.getUmImagePath() ) ){
            String url = ImageUrlUtil.getImageUrl( friend.getUmImagePath() );
            System.out.println( "imageUrl " + url );
            app.imageLoader.loadImage( url, holder.headImage, false, false );
        }

        // Fallback when the alias is empty: a friend "amy" with no alias is shown as "amy" on one
        // line and "---" on the next.
        String alias = "---";
        if( !TextUtils.isEmpty( friend.getFmAlias() ) ){
            alias = friend.getFmAlias();
        }

        holder.nameText.setText( friend.getUmUsername() + "\n" + alias );

        //最后一个条目处理
        if(position==friends.size()-1){
            // Visibility is set in both branches because a row that was last can be recycled into
            // the middle of the list. With 5 friends, only position 4 hides its divider.
            holder.dividerText.setVisibility(View.GONE);
        }
        else{
            holder.dividerText.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
