/*
 * Turns the user's group list from the server into GroupManage objects, appends them to
 * CarManagerGroupActivity's groups and refreshes the list adapter. All of this happens before the
 * base success handling.
 */
package com.prirarix.car.lizi.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetUserGroupListAsyTask;
import com.prirarix.clz.model.GroupManage;

class GroupListLoadTask extends GetUserGroupListAsyTask {
	final CarManagerGroupActivity outerActivity;
	public GroupListLoadTask(CarManagerGroupActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	protected void dealwithSuccess(JSONArray array) {
		// Results are added to groups without clearing it first; a null array leaves it
		// unchanged.
		if (array != null) {
			// Each element is cast to JSONObject, serialized back to a string and parsed again by
			// fastjson into a GroupManage.
			for (int i = 0; i < array.size(); i++) {
				JSONObject groupJson = (JSONObject) array.get(i);
				GroupManage group = JSON.parseObject(groupJson.toJSONString(), GroupManage.class);
				System.out.println();
				outerActivity.groups.add(group);
			}
			// The adapter is notified once, after the whole array has been added.
			outerActivity.groupAdapter.notifyDataSetChanged();
		}
		super.dealwithSuccess(array);
	}
}
