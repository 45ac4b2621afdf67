/*
 * Binds RelationMessage records into single-text rows that show the message type, a comma, then
 * the message content. The text view carries the row position as its tag and the shared click
 * listener. Rows are recycled through a holder stored in the view's tag.
 */
package com.prirarix.car.lizi.adapter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.clz.vo.RelationMessage;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private List messages;
    private Context context;
    private View.OnClickListener clickListener;

    public MessageAdapter(Context context, List messages, View.OnClickListener clickListener){
        this.messages = messages;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MessageViewHolder holder;

        if( view == null ){
            holder = new MessageViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate( R.layout.listitem_messagehandle, viewGroup, false );

            holder.messageText = (TextView) view.findViewById(R.id.message);

            view.setTag( holder );
        }
        else{
            holder = (MessageViewHolder) view.getTag();
        }

        holder.messageText.setOnClickListener(clickListener);
        // The tag is rewritten on every bind, so a recycled row reports its current position to
        // the listener.
        holder.messageText.setTag( i );
        holder.messageText.setOnClickListener(clickListener);

        RelationMessage relationMessage = (RelationMessage) messages.get(i);

        // A message with type X and content Y is shown as "X , Y".
        holder.messageText.setText(relationMessage.getMhMessageType()+" , "+relationMessage.getMhMessageContent());

        return view;
    }
}
