/*
 * Turns the user's topic list, fetched by GetUserTopicListByUserIdAsyTask, into UserTopicVo
 * objects and opens TopiclistSomeBodyActivity with them. It reads the user name from
 * PersonalInfoManagerActivity.userManage, so that field must already be set, as
 * PersonalInfoLoadTask does.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetUserTopicListByUserIdAsyTask;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.ArrayList;

class PersonalTopicListTask extends GetUserTopicListByUserIdAsyTask {

    final PersonalInfoManagerActivity activity;

    public PersonalTopicListTask(PersonalInfoManagerActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(JSONArray ja) {
        // A null array skips building the list and changing screens, but super.dealwithSuccess
        // still runs.
        if (ja != null) {

            ArrayList<UserTopicVo> list = new ArrayList<UserTopicVo>();
            for (int i = 0; i < ja.size(); i++) {
                // Each element is cast to JSONObject, written back to JSON text and parsed into a
                // UserTopicVo, so every element of the array must be a JSON object.
                JSONObject jo = (JSONObject) ja.get(i);
                String jsonString = jo.toJSONString();
                UserTopicVo userTopicVo = JSON.parseObject(jsonString,
                        UserTopicVo.class);
                System.out.println();
                list.add(userTopicVo);

            }

            Intent intent = new Intent(activity, TopiclistSomeBodyActivity.class);
            // The id is the logged-in user's id from App, turned into a string by concatenation.
            // The list goes under listUserTopic and the name under who.
            intent.putExtra("userTopicId", ((App) activity.getApplication())
                    .getLoginUser().getFmUserId() + "");
            intent.putExtra("listUserTopic", list);
            intent.putExtra("who", activity.userManage.getUmUsername());
            activity.startActivity(intent);
            System.out.println("list" + list);
        }
        super.dealwithSuccess(ja);
    }
}
