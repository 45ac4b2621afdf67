/*
 * Binds a list of UserTopicVo items to rows built from listitem_layout. getView inflates a row
 * only when no recycled view is given, and keeps the row's child views in a ViewHolder stored as
 * the row's tag. It then fills the thumbnail, topic text, date, author and praise counts from the
 * item at that position. The constructor casts the application context to App, whose image loader
 * draws the thumbnails. Clicks on the row area and on the thumbnail both go to the single listener
 * the caller passes in.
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
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.car.lizi.view.SquareImageView;
import com.prirarix.clz.vo.UserTopicVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TopicAdapter extends BaseAdapter{

	/**
	 * Raw list: getView casts every element to UserTopicVo.
	 */
	private List topics;
	private Context context;
	private View.OnClickListener clickListener;
	private App app;
	

	public TopicAdapter(Context context,List topics,View.OnClickListener clickListener){
		this.topics = topics;
		this.context = context;
		this.clickListener = clickListener;
		app = (App)context.getApplicationContext();
	}
	
    /**
     * Builds a new formatter on each call, using the default locale and time zone; date must not
     * be null.
     */
    private String formatDate(Date date,String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date.getTime());
	}
	
	public int getCount() {
		return topics.size();
	}

	public Object getItem(int position) {
		return topics.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder  holder = null;
		if(convertView == null){
			 holder = new ViewHolder();
			 convertView = LayoutInflater.from(context).inflate(R.layout.listitem_layout, parent,false);
			 holder.clickLayout = (LinearLayout)convertView.findViewById(R.id.layout_click_topic);
             holder.headPortrait = (SquareImageView)convertView.findViewById(R.id.image_head_portrait);
             holder.info = (TextView)convertView.findViewById(R.id.tpc_info);
             holder.time = (TextView)convertView.findViewById(R.id.tpc_time);
             holder.organizer = (TextView)convertView.findViewById(R.id.tpc_organizer);
             holder.praiseMonth = (TextView)convertView.findViewById(R.id.tpc_praise_month);
             holder.praiseTotal = (TextView)convertView.findViewById(R.id.tpc_praise_total);
             convertView.setTag(holder);
		}else{
			 holder =  (ViewHolder) convertView.getTag();
			 // Back to the layout's placeholder, so a topic without a thumb doesn't show the
			 // previous topic's picture.
			 holder.headPortrait.setImageResource(R.drawable.default_login);
		}
		// The position tags are set on every bind, not only on inflation, because a recycled row
		// can now show a different position.
		holder.clickLayout.setTag(position);
		holder.clickLayout.setOnClickListener(clickListener);
		holder.headPortrait.setTag(position);
		holder.headPortrait.setOnClickListener(clickListener);
		UserTopicVo obj = (UserTopicVo)topics.get(position);
		String url = obj.getUtThumb();
		// With a null or empty thumb URL no load starts, so the placeholder set above stays.
		if(!TextUtils.isEmpty(url)){
			app.imageLoader.displayImage(ImageUrlUtils.getImageUrl(url),holder.headPortrait,false,false);

		}
		if(!TextUtils.isEmpty(obj.getUtTopic())){
			holder.info.setText(obj.getUtTopic());
		}else{
			holder.info.setText("...");
		}
		
		
		// Square brackets are not pattern letters, so they print as literal text: a topic
		// published on 5 March shows "[03-05]". A null publish time fails inside formatDate.
		holder.time.setText(formatDate(obj.getUtPublishTime(),"[MM-dd]"));
		holder.organizer.setText("作者:" + obj.getUmUsername());
		holder.praiseMonth.setText("月赞:" + obj.getUtMonthPraise());
		holder.praiseTotal.setText("总赞:" + obj.getUtTotalPraise());
		return convertView;
	}
}
