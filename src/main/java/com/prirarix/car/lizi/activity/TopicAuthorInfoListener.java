/*
 * Opens FriendInfoManagerActivity for the author of the topic shown on SomeoneTopicInfoActivity.
 * The topic's user id goes as a string in the fmUserId extra, so topic must be loaded before the
 * tap.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

class TopicAuthorInfoListener implements View.OnClickListener {
    final SomeoneTopicInfoActivity activity;

    TopicAuthorInfoListener(SomeoneTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FriendInfoManagerActivity.class);
        intent.putExtra("fmUserId", activity.topic.getUtUserId() + "");
        activity.startActivity(intent);
    }

}
