/*
 * Fills the friend manager's list from the friends request. Each JSON object in the returned array
 * is re-serialized, parsed into a FriendInfo and appended to the activity's friends list, and the
 * adapter is refreshed once after the loop.
 */
package com.prirarix.car.lizi.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.jsonoverhttp.asyc.FriendsListAsycTask;
import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;

class FriendsManagerListTask extends FriendsListAsycTask {

	final FriendsManagerActivity activity;

	public FriendsManagerListTask(FriendsManagerActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(JSONArray jsonArray) {
		// A null array skips the list update but still reaches the parent's success handling.
		// Entries are appended, so any earlier items stay.
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject friendJson = (JSONObject) jsonArray.get(i);
				FriendInfo friendInfo = JSON.parseObject(friendJson.toJSONString(),
						FriendInfo.class);
				System.out.println();
				activity.friends.add(friendInfo);
			}
			activity.adapter.notifyDataSetChanged();
		}

		super.dealwithSuccess(jsonArray);
	}

}
