/*
 * Binds a list of UserTopicVo objects to grid cells that show a square thumbnail, the topic title,
 * the like count and the author's username. getView inflates griditem_wonderful once per new cell
 * and keeps its four views in a WonderfulViewHolder tag. Recycled cells reuse that holder and have
 * their thumbnail reset before binding. Thumbnails go through the application's shared image
 * loader, using a URL built by ImageUrlUtils.
 */
package com.prirarix.car.lizi.adapter.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.car.lizi.view.SquareImageView;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.List;

public class WonderfulGridAdapter extends BaseAdapter {
    private Context context;
    private App app;
    private List topics;

    public WonderfulGridAdapter(Context context,
                                List<UserTopicVo> topics) {
        super();
        this.topics = topics;
        this.context = context;
        // The cast to App gives access to its image loader; under any other Application class it
        // throws.
        app = (App) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WonderfulViewHolder holder = null;
        if (convertView == null) {
            holder = new WonderfulViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_wonderful, parent, false);
            holder.thumb = (SquareImageView) convertView.findViewById(R.id.imageView1);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.likeCount = (TextView) convertView.findViewById(R.id.tv_like);
            holder.username = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (WonderfulViewHolder) convertView.getTag();
            // Resetting to default_login first means a topic with no thumbnail shows the default
            // image instead of the previous topic's picture.
            holder.thumb.setImageDrawable(context.getResources().getDrawable(R.drawable.default_login));
        }

        // thumb
        UserTopicVo ut = (UserTopicVo) topics.get(position);
        if (ut != null) {
            // Loading runs only for a non-null, non-empty thumb path, which ImageUrlUtils turns
            // into a full URL.
            if (ut.getUtThumb() != null && !"".equals(ut.getUtThumb()))
                app.imageLoader.displayImage(ImageUrlUtils.getFullUrl(ut.getUtThumb()), holder.thumb, false, false);
            // topic
            String topic = ut.getUtTopic();
            // A null or empty title shows as "...".
            if (TextUtils.isEmpty(topic))
                topic = "...";
            holder.title.setText(topic);
            // A null like count or username shows as empty, as in a new cell, so a recycled cell
            // doesn't keep the previous topic's values.
            if (ut.getUtTotalPraise() != null) {
                // The count becomes text by string concatenation, so a count of 12 shows "12".
                holder.likeCount.setText(ut.getUtTotalPraise() + "");
            } else {
                holder.likeCount.setText("");
            }
            if (ut.getUmUsername() != null) {
                holder.username.setText(ut.getUmUsername());
            } else {
                holder.username.setText("");
            }
        }
        return convertView;
    }
}
