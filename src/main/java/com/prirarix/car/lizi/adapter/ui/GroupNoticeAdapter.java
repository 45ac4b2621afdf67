/*
 * Binds GroupNotice records into notice rows showing a picture, the content text, the publisher's
 * numeric id and the publish date as year-month-day. The whole row and the picture both carry the
 * row position as their tag and share one click listener. Pictures load through the App's image
 * loader only when the notice has an image path.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ImageUrlUtil;
import com.prirarix.clz.model.GroupNotice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GroupNoticeAdapter extends BaseAdapter {

    private List notices;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Kept for its shared image loader, which fetches notice pictures.
     */
    private App app;

    public GroupNoticeAdapter(Context context, List notices, View.OnClickListener clickListener){
        this.notices = notices;
        this.context = context;
        this.clickListener = clickListener;
        this.app = (App) context.getApplicationContext();
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale, and formats the
     * millisecond value from date.getTime(). A null date throws NullPointerException. With
     * "yyyy-MM-dd" the result is a four-digit year, a two-digit month and a two-digit day joined
     * by hyphens.
     */
    private String formatDate(Date date, String pattern){
        SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );
        return dateFormat.format( date.getTime() );
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        GroupNoticeViewHolder holder;

        if( view == null ){
            holder = new GroupNoticeViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate( R.layout.item_groupnotice_activity, viewGroup, false );

            holder.wholeLayout = (LinearLayout) view.findViewById( R.id.linear_whole );
            holder.picImage = (ImageView) view.findViewById( R.id.iv_noticepic );
            holder.contentText = (TextView) view.findViewById( R.id.content );
            holder.organizerText = (TextView) view.findViewById( R.id.notice_organizer );
            holder.publishedText = (TextView) view.findViewById( R.id.notice_published );

            view.setTag( holder );
        }
        else{
            holder = (GroupNoticeViewHolder) view.getTag();
            // Back to the layout's placeholder, so a notice without an image path doesn't show
            // another notice's picture.
            holder.picImage.setImageResource( R.drawable.default_login );
        }

        // Tags are rewritten on every bind, so a recycled row reports its current position.
        holder.wholeLayout.setOnClickListener(clickListener);
        holder.wholeLayout.setTag(i);
        holder.picImage.setOnClickListener(clickListener);
        holder.picImage.setTag(i);

        GroupNotice groupNotice = (GroupNotice) notices.get(i);

        String imagePath = groupNotice.getGnImagePath();
        // A null or empty path skips loading and leaves the placeholder in place.
        if( !TextUtils.isEmpty( imagePath ) ){
            String url = ImageUrlUtil.getImageUrl( imagePath );
            app.imageLoader.loadImage(url, holder.picImage, false, false );
        }

        holder.contentText.setText( groupNotice.getGnContent() );
        // The empty-string concatenation turns the id into text; passing a bare int to setText
        // would be read as a string resource id.
        holder.organizerText.setText( "" + groupNotice.getGnPublishUserId() );
        holder.publishedText.setText( formatDate( groupNotice.getGnPublishTime(), "yyyy-MM-dd" ) );

        return view;
    }
}
