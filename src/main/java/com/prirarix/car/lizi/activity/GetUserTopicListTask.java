/*
 * Turns the returned topic list for a user into UserTopicVo objects and opens
 * TopiclistSomeBodyActivity with them. The extras userTopicId, listUserTopic and who are the keys
 * that activity reads in onCreate; who comes from the userManage that UserInfoTask sets.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetUserTopicListByUserIdAsyTask;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.ArrayList;

class GetUserTopicListTask extends GetUserTopicListByUserIdAsyTask {
	final FriendInfoManagerActivity activity;

	public GetUserTopicListTask(FriendInfoManagerActivity activity) {
		super(activity, true);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(JSONArray jsonArray) {
		if (jsonArray != null) {
			ArrayList listUserTopic = new ArrayList();
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each element must be a JSON object; it is written back to JSON text and bound to
				// UserTopicVo. An empty array still opens the list screen, while a null array
				// opens nothing.
				JSONObject obj = (JSONObject) jsonArray.get(i);
				UserTopicVo userTopicVo = JSON.parseObject(obj.toJSONString(),
						UserTopicVo.class);
				System.out.println();
				listUserTopic.add(userTopicVo);
			}

			Intent intent = new Intent(activity, TopiclistSomeBodyActivity.class);
			intent.putExtra("userTopicId", String.valueOf(activity.targetUserId));
			intent.putExtra("listUserTopic",
					listUserTopic);
			intent.putExtra("who", activity.userManage
					.getUmUsername());
			activity.startActivity(intent);
			System.out.println("list" + listUserTopic);
		}
		super.dealwithSuccess(jsonArray);
	}


}
