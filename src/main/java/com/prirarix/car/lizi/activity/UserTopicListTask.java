/*
 * Loads one page of a user's topics into TopiclistSomeBodyActivity's topics and refreshes the
 * adapter. When the task completes, it also ends the pull-to-refresh animation.
 */
package com.prirarix.car.lizi.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetUserTopicListByUserIdAsyTask;
import com.prirarix.clz.vo.UserTopicVo;

class UserTopicListTask extends GetUserTopicListByUserIdAsyTask {
    final TopiclistSomeBodyActivity outerActivity;

    public UserTopicListTask(TopiclistSomeBodyActivity activity, boolean isShow) {
        super(activity, isShow);
        outerActivity = activity;
    }

    @Override
    protected void dealwithSuccess(JSONArray topArray) {
        // A null array leaves topics untouched, even on a page-0 refresh.
        if (topArray != null) {
            // A page-0 result replaces the list and later pages append to it. pageIndex must
            // therefore be set before the task runs, as TopicRefreshListener does.
            if (outerActivity.pageIndex == 0) {
                outerActivity.topics.clear();
            }
            for (int i = 0; i < topArray.size(); i++) {
                JSONObject jsonobject = (JSONObject) topArray.get(i);
                UserTopicVo topic = JSON.parseObject(jsonobject.toJSONString(), UserTopicVo.class);
                System.out.println();
                outerActivity.topics.add(topic);
            }
            // The adapter is notified once, after the whole page has been added.
            outerActivity.topicAdapter.notifyDataSetChanged();
        }
        super.dealwithSuccess(topArray);
    }

    @Override
    protected void onPostExecute(String result) {
        // The refresh indicator is stopped on every completed run that is not cancelled, before
        // the base post-execute handling.
        this.outerActivity.refreshListView.onRefreshComplete();
        super.onPostExecute(result);
    }

}
