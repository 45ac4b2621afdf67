/*
 * Binds GroupNoticeReply records into read-only rows. A single text view shows the replier's id
 * and the reply content, then the reply time formatted by DateUtil on a second line. Spans color
 * the id and the time with two color resources. No click listener is involved.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.DateUtil;
import com.prirarix.clz.model.GroupNoticeReply;

import java.util.List;

public class GroupReplyAdapter extends BaseAdapter {

    private List replies;
    private Context context;

    public GroupReplyAdapter(Context context, List replies) {
        this.replies = replies;
        this.context = context;
    }

    /**
     * Resolves a color resource id to its ARGB value through the context's resources.
     */
    private int colorOf(int id) {
        return context.getResources().getColor(id);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        GroupReplyViewHolder holder;

        if (view == null) {
            holder = new GroupReplyViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.groupchat_listitem, viewGroup, false);

            holder.headImage = (ImageView) view.findViewById(R.id.head_portrait);
            holder.contentText = (TextView) view.findViewById(R.id.content);

            view.setTag(holder);
        } else {
            holder = (GroupReplyViewHolder) view.getTag();
        }

        GroupNoticeReply reply = (GroupNoticeReply) replies.get(i);

        // The empty-string concatenation makes the numeric id into text, which is also used below
        // to measure the span.
        String name = "" + reply.getGnrUserId();
        // Two spaces separate the id from the content. For id 42 and content "ok", the text is "42
        // ok" and the span covers characters 0 to 2, coloring only "42".
        SpannableString userInfo = new SpannableString(name + "  " + reply.getGnrContent());
        ForegroundColorSpan nameStyle = new ForegroundColorSpan(colorOf(R.color.groupchat_user_textcolor));
        userInfo.setSpan(nameStyle, 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // setText replaces the recycled row's old text before the two appends, so text never
        // builds up across binds.
        holder.contentText.setText(userInfo);
        holder.contentText.append("\n");

        // The span covers the whole formatted time, giving the second line its own color.
        SpannableString sendtime = new SpannableString(DateUtil.formatTime(reply.getGnrReplyTime()));
        ForegroundColorSpan timeStyle = new ForegroundColorSpan(colorOf(R.color.groupchat_time_textcolor));
        sendtime.setSpan(timeStyle, 0, sendtime.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.contentText.append(sendtime);


        return view;
    }
}
