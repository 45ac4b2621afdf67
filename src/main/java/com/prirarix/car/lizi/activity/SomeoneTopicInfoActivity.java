/*
 * Shows one topic with its author, photo, praise counts and replies, and lets the viewer like it,
 * comment on it or, as its author, delete it. onCreate binds the views, wires click listeners
 * built with this activity, and starts SomeoneTopicLoadTask with the "userTopic" Intent extra.
 * showUserInfo fills the header and the reply list, and it needs topic and replies to be set
 * first. The comment bar switches between commentGoneLayout and commentSendLayout. An outside
 * touch with an empty draft, or the back key, switches it back.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ActivityStatHelper;
import com.prirarix.car.lizi.util.DateUtil;
import com.prirarix.car.lizi.util.ImageUrlUtils;
import com.prirarix.car.lizi.view.CircularImage;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;
import com.prirarix.clz.vo.UserTopicReplyVo;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.List;

public class SomeoneTopicInfoActivity extends BaseActivity{
	
	LinearLayout commentSendLayout;
	LinearLayout commentGoneLayout;
	// 页面来源模式，由 Intent 的 "ENUM" 传入
	ActivityMode activityState = ActivityMode.NO_ACTIVITY;
	
	/**
	 * topic and replies must be assigned before showUserInfo or showReplies runs, because both
	 * read them without null checks.
	 */
	UserTopicVo topic;

	private ImageView enlargePhotoView;
	private CircularImage headPortrait;
	private TextView usernameView;
	private TextView timeView;

	TextView likeCountView;

	List replies;

	ImageView likeButton;
	private ImageView commentButton;


	private Display display;
	LinearLayout commentLayout;
	LinearLayout loadingSuccessLayout;
	EditText commentEditText;
	private TextView postView;
	private App app;

	private Button commentSendButton;
	int praiseState;
	
	private int resolveColor(int resourceId) {
		return getResources().getColor(resourceId);
	}
	
	/**
	 * Builds one reply line: the name in one color, a space, then the text in another color. An
	 * empty name shows "无名" and empty text becomes "", so SpannableString is never built from
	 * null.
	 */
	final TextView createInfoView(String username, String commentText) {
		if (TextUtils.isEmpty(username)) {
			username = "无名";
		}
		if (TextUtils.isEmpty(commentText)) {
			commentText = "";
		}

		TextView postInfo = new TextView(this);
		// getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
		// scaling it a second time.
		float textSize=getResources().getDimension(R.dimen.topic_excepinfo_textsize);
		System.out.println("textsize:  "+textSize);
		postInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		postInfo.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		SpannableString spannableUserName = new SpannableString(username);
		spannableUserName.setSpan(new ForegroundColorSpan(
				resolveColor(R.color.imagecache_griditem_textcolor)), 0,
				spannableUserName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		postInfo.setText(spannableUserName);
		postInfo.append(" ");

		SpannableString spannableCommentText = new SpannableString(commentText);
		spannableCommentText.setSpan(new ForegroundColorSpan(
				resolveColor(R.color.comment_content_textcolor)), 0,
				spannableCommentText.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		postInfo.append(spannableCommentText);

		return postInfo;
	}
	
	/**
	 * These listeners are field initializers, created with the activity instance before onCreate
	 * binds any views.
	 */
	private View.OnClickListener topicListClickListener=new TopicAuthorInfoListener(this);
	
	private View.OnClickListener deleteClickListener =new TopicDeleteListener(this);


	private View.OnClickListener likeClickListener=new TopicPraiseListener(this);

	private View.OnClickListener sendCommentClickListener=new TopicCommentSubmitListener(this);


	/**
	 * Fills the header from the given author and from topic: name, avatar when a path exists,
	 * relative time and praise counts. It loads the topic photo through imageHandler, then appends
	 * the replies.
	 */
	void showUserInfo(UserManage user){
		usernameView.setText(user.getUmUsername());
		
		if (!TextUtils.isEmpty(user.getUmImagePath())) {
			app.imageLoader.displayImage(
					ImageUrlUtils.getImageUrl(user.getUmImagePath()), headPortrait,
					false,false);
		}
		timeView.setText(formatPublishTime());
		
		// Example: a total of 12 and a month count of 3 show "总赞:12        月赞:3".
		likeCountView.setText("总赞:"+topic.getUtTotalPraise() + "        "+"月赞:"+ topic.getUtMonthPraise());
		
		if(!TextUtils.isEmpty(topic.getUtImagePath())){
			System.out.println("enlarge_photo:   "+ImageUrlUtils.getImageUrl(topic.getUtImagePath()));
			app.imageLoader.displayImageWithHandler(imageHandler, ImageUrlUtils.getImageUrl(topic.getUtImagePath()), enlargePhotoView,false, true);
		}
		
	
		showReplies();
		
	}
	/**
	 * Integer division truncates: 59 minutes 59 seconds shows "59分钟", 90 minutes shows "1小时", and
	 * 24 hours or more shows the date as yyyy-MM-dd. A publish time later than now gives a
	 * negative difference and lands in the minutes branch.
	 */
	private String formatPublishTime() {
		long publishTime=topic.getUtPublishTime().getTime();
		String timeTip = "";
		// 发布时间在1小时之间，显示***分钟
		long timer = System.currentTimeMillis() - publishTime;
		if (timer < 1 * 60 * 60 * 1000) {
			int minutes = (int) (timer / (1000 * 60));
			timeTip =minutes + "分钟";
		}
		// 发布时间1小时-24小时，显示***小时
		else if (timer >= 1 * 60 * 60 * 1000
				&& timer < 24 * 60 * 60 * 1000) {
			int hour = (int) (timer / (1000 * 60 * 60));
			timeTip =hour + "小时";
		} else {// 显示日期
			timeTip = DateUtil.format(
					topic.getUtPublishTime(), "yyyy-MM-dd");
		}
		return timeTip;
	}

	private Handler imageHandler = new TopicDelayedShowHandler(this);

	final String getCommentText() {
		return commentEditText.getText().toString();
	}
	/**
	 * Adds views from the last reply to the first, so the list order is reversed on screen. Views
	 * are appended without clearing commentLayout, so each call adds another full set.
	 */
	public void showReplies() {
		for (int i = replies.size() -1 ; i >=0;  i--) {
			UserTopicReplyVo reply= (UserTopicReplyVo) replies.get(i);
			final TextView postInfo = createInfoView(reply.getUmUsername(),reply.getUtrReplyContent());
			commentLayout.addView(postInfo);
		}
	}
	private View.OnClickListener commentClickListener=new TopicCommentShowListener(this);
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Example: with a 1920 px display and a 120 px send bar, a press above y 1800 closes an
		// empty bar and hides the keyboard. A draft with text keeps the bar open. The event is
		// always passed on, so the touched view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (commentSendLayout.getVisibility() == View.VISIBLE
					&& ev.getY() < display.getHeight()
							- commentSendLayout.getHeight()) {
				if (TextUtils.isEmpty(getCommentText())) {
					commentGoneLayout.setVisibility(View.VISIBLE);
					commentSendLayout.setVisibility(View.GONE);
					new ActivityStatHelper().hideSoftInput(this);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private View.OnClickListener backClickListener = new TopicCommentHideListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.personal_photomanager);
		app = (App) getApplication();
		display = this.getWindowManager().getDefaultDisplay();//获取屏幕长宽
		postView = (TextView) findViewById(R.id.post);

		findViewById(R.id.ivback1).setOnClickListener(backClickListener);
		findViewById(R.id.ivback2).setOnClickListener(backClickListener);
		TextView titleView=(TextView) findViewById(R.id.main_title_tv);
		// 成功加载的数据显示布局
		loadingSuccessLayout = (LinearLayout) findViewById(R.id.loadingimager_success);
		// 评论输出
		commentSendLayout = (LinearLayout) findViewById(R.id.layout_comment_send);
		commentGoneLayout=(LinearLayout)findViewById(R.id.layout_comment_gone);
		// 发布信息的用户名和头像
		findViewById(R.id.topic_list_layout).setOnClickListener(
				topicListClickListener);
		// 点赞按钮
		likeButton = (ImageView) findViewById(R.id.like_btn);
		likeButton.setOnClickListener(likeClickListener);
		// 评论按钮
		commentButton = (ImageView) findViewById(R.id.comment_btn);
		commentButton.setOnClickListener(commentClickListener);
		// 评论(回复)输入框
		commentEditText = (EditText) findViewById(R.id.comment_et);
		
		//评论提交按钮
		commentSendButton = (Button) findViewById(R.id.comment_sender);
		commentSendButton.setOnClickListener(sendCommentClickListener);
	
		// 赞数
		likeCountView = (TextView) findViewById(R.id.like_peoplenum);
		// 点击放大的照片
		enlargePhotoView = (ImageView) findViewById(R.id.enlarge_photo);
		// 头像
		headPortrait = (CircularImage) findViewById(R.id.head_portrait);
		// 评论布局
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		usernameView = (TextView) findViewById(R.id.username);
		timeView = (TextView) findViewById(R.id.time);

		
		Intent intent = getIntent();
		// Without a "userTopic" extra the views are bound, but the title stays unset and nothing
		// is loaded.
		if (intent.getSerializableExtra("userTopic") != null) {
			UserTopicVo userTopic = (UserTopicVo) intent
					.getSerializableExtra("userTopic");
			UserLoginVo loginUser = ((App) getApplicationContext()).getLoginUser();
		
			//这里的做的是 假如用户自己的id和发布者的id一样，则将删除菜单显示
			if (loginUser != null) {
				// Both ids are turned into strings before they are compared, so the types of the
				// two getters don't have to match.
				if (String.valueOf(loginUser.getFmUserId()).equals(userTopic.getUtUserId()+"")) {
					postView.setVisibility(View.VISIBLE);
					postView.setText("删除");
					findViewById(R.id.layout_post).setOnClickListener(
							deleteClickListener);
				}
			}		
			// Without an "ENUM" extra the mode stays NO_ACTIVITY.
			if (intent.getSerializableExtra("ENUM") != null) {
				activityState = (ActivityMode) intent
						.getSerializableExtra("ENUM");
				
			}
			titleView.setText(userTopic.getUtTopic());
			new SomeoneTopicLoadTask(this).execute(userTopic);
		}
		super.onCreate(savedInstanceState);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the touch path, back closes the send bar even when a draft is typed and consumes
		// the key, so a second press is needed to leave. Held-key repeats fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (commentSendLayout.getVisibility() == View.VISIBLE) {

				commentGoneLayout.setVisibility(View.VISIBLE);
				commentSendLayout.setVisibility(View.GONE);

				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
