package com.prirarix.clz.vo;

import java.util.Date;

/**
 * 
 *<br> 点赞未读消息
 *<br> from message_info()
 *<br> mh_id int 主键<br>
 * 			mh_user_id int 关联user_manage表id<br>
 * 			mh_message_type int 1:类型为群申请 ; 2:类型为好友申请 ;3:通知<br>
 * 			mh_message_content String 消息内容<br>
 * 			mh_create_time Date 消息创建时间<br>
 * 			mh_read_time Date 消息读取时间<br>
 * 			mh_relevance_id int 消息关联ID 随着消息类型的变化而改变<br>
 * 			mh_status int 消息状态 1.未读 2.已读<br>
 * from user_topic()
 * 		ut_id int 主键<br>
 * 			ut_user_id int 发表朋友圈列表的userID<br>
 * 			ut_topic String 发表朋友圈TOPIC<br>
 * 			ut_thumb String 0 拉近用户朋友圈列表;1拉近用户其它显示(默认为0)<br>
 * 			ut_total_praise int 点赞数(默认为0)<br>
 * 			ut_month_praise int 当月点赞数<br>
 * 			ut_image_path String 朋友圈中用到的图片路径<br>
 * 			ut_publish_time Date 朋友圈列表发表的时间<br>
 * 			ut_publish_location String 朋友圈列表发表的地点<br>
 * from user_topic_reply()
 * 	utr_id int 主键<br>
 * 			utr_reply_type int 朋友圈的回复类型(默认为0)<br>
 * 			utr_topic_id int 发表的朋友圈列表的ID<br>
 * 			utr_reply_content String (当类型为1时)点赞回复内容是用户名拼接;(当类型为2时)正常回复内容<br>
 * 			utr_reply_user_id int 朋友圈的回复人ID<br>
 * 			utr_reply_time Date 朋友圈的回复时间<br>
 * from user_topic_praise()
 * 	tp_id int 主键<br>
 * 			tp_topic_id int 发表的朋友圈列表的ID<br>
 * 			tp_user_id int 发表点赞人的ID<br>
 * 			tp_praise_time Date 点赞时间<br>
 */
public class UserTopicMessage {
	
	/*****************************************************message_info表*******************************************************/
	//mh_user_id int 关联user_manage表id
private Integer mhUserId;
	
	//mh_message_type int 1:类型为群申请 ; 2:类型为好友申请 ;3:通知
private Integer mhMessageType;
	
	//mh_message_content String 消息内容
private String mhMessageContent;
	
	//mh_create_time Date 消息创建时间
private Date mhCreateTime;
	
	//mh_read_time Date 消息读取时间
private Date mhReadTime;
	
	//mh_relevance_id int 消息关联ID 随着消息类型的变化而改变
private Integer mhRelevanceId;
	
	//mh_status int 消息状态 1.未读 2.已读
private Integer mhStatus;
	
	/*****************************************************user_topic表*******************************************************/
	//utTopic	String 发表朋友圈TOPIC	VarChar
private String  utTopic;
	
	//utTotalPraise int 点赞数(默认为0)
private Integer utTotalPraise;
	
	//utImagePath String 朋友圈中用到的图片路径 String
	private String utImagePath;
	
	//utPublishTime Date 朋友圈列表发表的时间 
private Date utPublishTime;
	
	//utPublishLocation String 朋友圈列表发表的地点
private String utPublishLocation;
	
	//utMonthPraise int 当月点赞数
private Integer utMonthPraise;
	/*****************************************************user_topic_reply表*******************************************************/
	
	//utrId	INT	主键
private Integer utrId;
	
	//utrReplyType	INT	朋友圈的回复类型(默认为0)
private Integer utrReplyType;
	
	//utrTopicId	INT	发表的朋友圈列表的ID
private Integer utrTopicId;
	
	//utrReplyContent	VarChar	朋友圈的回复内容
private String utrReplyContent;
	
	//utrReplyUserId	INT	朋友圈的回复人ID
private Integer utrReplyUserId;
	
	//utrReplyTime	Date	朋友圈的回复时间     
private Date utrReplyTime;
	/*****************************************************user_topic_praise表*******************************************************/
	
	//tpId int 主键
private Integer tpId;
	
	//tpUserId int 发表点赞人的ID
private Integer tpUserId;
	
	//tpPraiseTime Date 点赞时间
private Date tpPraiseTime;
	
	//tpTopicId int 发表的朋友圈列表的ID
private Integer tpTopicId;
	
	/**************************************************user_topic中新字段*******************************************************/
	
	//utUserId int 发表朋友圈列表为USER_id
private Integer utUserId;
	
	//utThumb String 0 拉近用户朋友圈列表;1拉近用户其它显示(默认为0)
private String utThumb;
	
	//utId int 发表朋友圈列表的主键
private Integer utId;
	/**************************************************message_info表新增字段*******************************************************/
	
	//mhId int 消息ID
private Integer mhId;

	/**
	 * This class does not implement Serializable, so Java serialization of it throws
	 * NotSerializableException. The Date getters return the stored object itself, so changing it
	 * changes this message.
	 */
	public Date getMhCreateTime() {
		return mhCreateTime;
	}

	public Integer getMhId() {
		return mhId;
	}

	public String getMhMessageContent() {
		return mhMessageContent;
	}

	public Integer getMhMessageType() {
		return mhMessageType;
	}

	public Date getMhReadTime() {
		return mhReadTime;
	}

	/**
	 * Per the class description, what this id points to changes with mhMessageType, so read it
	 * together with that field.
	 */
	public Integer getMhRelevanceId() {
		return mhRelevanceId;
	}

	/**
	 * Per the class description, 1 is unread and 2 is read. setMhStatus keeps any value without
	 * checking.
	 */
	public Integer getMhStatus() {
		return mhStatus;
	}

	public Integer getMhUserId() {
		return mhUserId;
	}

	public Integer getTpId() {
		return tpId;
	}

	public Date getTpPraiseTime() {
		return tpPraiseTime;
	}

	public Integer getTpTopicId() {
		return tpTopicId;
	}

	public Integer getTpUserId() {
		return tpUserId;
	}

	/**
	 * utId, utrTopicId and tpTopicId each name a topic id, but they are set separately and no
	 * setter keeps them in step.
	 */
	public Integer getUtId() {
		return utId;
	}

	public String getUtImagePath() {
		return utImagePath;
	}

	public Integer getUtMonthPraise() {
		return utMonthPraise;
	}

	public String getUtPublishLocation() {
		return utPublishLocation;
	}

	public Date getUtPublishTime() {
		return utPublishTime;
	}

	/**
	 * Holds 0 or 1 as a String per the class description, so compare with
	 * "0".equals(getUtThumb()). Comparing it with the number 0 does not compile.
	 */
	public String getUtThumb() {
		return utThumb;
	}

	public String getUtTopic() {
		return utTopic;
	}

	/**
	 * The column defaults to 0, but this field stays null when the query does not fill it. In that
	 * case int n = getUtTotalPraise() throws NullPointerException.
	 */
	public Integer getUtTotalPraise() {
		return utTotalPraise;
	}

	public Integer getUtUserId() {
		return utUserId;
	}

	public Integer getUtrId() {
		return utrId;
	}

	/**
	 * Per the class description, the content depends on utrReplyType. For type 1 it is the
	 * praising users' names joined together; for type 2 it is ordinary reply text.
	 */
	public String getUtrReplyContent() {
		return utrReplyContent;
	}

	public Date getUtrReplyTime() {
		return utrReplyTime;
	}

	/**
	 * The column defaults to 0, while the class description gives content meanings only for types
	 * 1 and 2.
	 */
	public Integer getUtrReplyType() {
		return utrReplyType;
	}

	public Integer getUtrReplyUserId() {
		return utrReplyUserId;
	}

	public Integer getUtrTopicId() {
		return utrTopicId;
	}

	public void setMhCreateTime(Date mhCreateTime) {
		this.mhCreateTime = mhCreateTime;
	}

	public void setMhId(Integer mhId) {
		this.mhId = mhId;
	}

	public void setMhMessageContent(String mhMessageContent) {
		this.mhMessageContent = mhMessageContent;
	}

	public void setMhMessageType(Integer mhMessageType) {
		this.mhMessageType = mhMessageType;
	}

	public void setMhReadTime(Date mhReadTime) {
		this.mhReadTime = mhReadTime;
	}

	public void setMhRelevanceId(Integer mhRelevanceId) {
		this.mhRelevanceId = mhRelevanceId;
	}

	public void setMhStatus(Integer mhStatus) {
		this.mhStatus = mhStatus;
	}

	public void setMhUserId(Integer mhUserId) {
		this.mhUserId = mhUserId;
	}

	public void setTpId(Integer tpId) {
		this.tpId = tpId;
	}

	public void setTpPraiseTime(Date tpPraiseTime) {
		this.tpPraiseTime = tpPraiseTime;
	}

	public void setTpTopicId(Integer tpTopicId) {
		this.tpTopicId = tpTopicId;
	}

	public void setTpUserId(Integer tpUserId) {
		this.tpUserId = tpUserId;
	}

	public void setUtId(Integer utId) {
		this.utId = utId;
	}

	public void setUtImagePath(String utImagePath) {
		this.utImagePath = utImagePath;
	}

	public void setUtMonthPraise(Integer utMonthPraise) {
		this.utMonthPraise = utMonthPraise;
	}

	public void setUtPublishLocation(String utPublishLocation) {
		this.utPublishLocation = utPublishLocation;
	}

	public void setUtPublishTime(Date utPublishTime) {
		this.utPublishTime = utPublishTime;
	}

	public void setUtThumb(String utThumb) {
		this.utThumb = utThumb;
	}

	public void setUtTopic(String utTopic) {
		this.utTopic = utTopic;
	}

	public void setUtTotalPraise(Integer utTotalPraise) {
		this.utTotalPraise = utTotalPraise;
	}

	public void setUtUserId(Integer utUserId) {
		this.utUserId = utUserId;
	}

	public void setUtrId(Integer utrId) {
		this.utrId = utrId;
	}

	public void setUtrReplyContent(String utrReplyContent) {
		this.utrReplyContent = utrReplyContent;
	}

	public void setUtrReplyTime(Date utrReplyTime) {
		this.utrReplyTime = utrReplyTime;
	}

	public void setUtrReplyType(Integer utrReplyType) {
		this.utrReplyType = utrReplyType;
	}

	public void setUtrReplyUserId(Integer utrReplyUserId) {
		this.utrReplyUserId = utrReplyUserId;
	}

	public void setUtrTopicId(Integer utrTopicId) {
		this.utrTopicId = utrTopicId;
	}
	
	
	}
