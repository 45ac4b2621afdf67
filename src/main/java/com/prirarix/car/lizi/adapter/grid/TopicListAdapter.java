/*
 * Adapts a list of UserTopicVo objects to grid cells that show a thumbnail and a title line
 * prefixed with the publish date. The first time a cell is built, getView inflates
 * imagecache_griditem and keeps its views in a TopicViewHolder set as the cell's tag; a recycled
 * cell reuses that holder. Thumbnails go through the application's shared image loader, using a
 * full URL built by ImageUrlUtils.
 */
package com.prirarix.car.lizi.adapter.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.clz.vo.UserTopicVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    private Context context;
    private App app;
    private List topics;

    public TopicListAdapter(Context context, List<UserTopicVo>
            topics) {
        super();
        this.topics = topics;
        this.context = context;
        // The application context is cast to App to reach its image loader, so any other
        // Application class makes this cast throw.
        app = (App) context.getApplicationContext();
    }

    /**
     * A new SimpleDateFormat is built on each call. For example, a date of 5 March with the
     * pattern "[MM-dd]" gives "[03-05]".
     */
    private String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date.getTime());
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
        TopicViewHolder holder = null;
        if (convertView == null) {
            holder = new TopicViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.imagecache_griditem, parent, false);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.imagecache_layout);
            holder.thumb = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.title = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
            // A recycled cell is reset to default_login first, so a topic without a thumbnail
            // doesn't keep the previous topic's picture.
            holder.thumb.setImageDrawable(context.getResources().getDrawable(R.drawable.default_login));
        }

        // thumb
        UserTopicVo ut = (UserTopicVo) topics.get(position);
        if (ut != null) {
            if (ut.getUtThumb() != null && !"".equals(ut.getUtThumb()))
                app.imageLoader.displayImage(ImageUrlUtils.getFullUrl(ut.getUtThumb()), holder.thumb, false, false);
            // topic
            String topic = ut.getUtTopic();
            // A null or empty topic shows as "...", so the title reads like "[03-05] ...".
            if (TextUtils.isEmpty(topic))
                topic = "...";
            holder.title.setText(formatDate(ut.getUtPublishTime(), "[MM-dd]") + " " + topic);

        }
        return convertView;
    }
}
