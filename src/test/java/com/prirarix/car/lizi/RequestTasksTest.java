package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.jsonoverhttp.asyc.AddGroupMemberAsyncTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.ApplyJoinGroupActivityAsytask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.CreateGroupAsncTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.DeleteGroupMemberAsyncTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupActivityListAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupInfoAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupNoticeAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GroupNoticeReplyAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GroupReplyAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.QueryUserAsyncTask;
import com.prirarix.clz.model.GroupManage;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.model.UserTopic;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The request tasks no screen creates: each run from an activity as an anonymous subclass, as a
 * caller of the app would, against the backend replacement.
 */
public class RequestTasksTest extends BackendTestBase {

    /** What the tasks' result hooks received, in order. */
    final List<Object> results = new ArrayList<Object>();

    void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An admin-made club (the task sends no owner), the fixed member "1" added, read back, removed; a user looked up. */
    @Test
    public void clubTasks() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        logIn(me);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new CreateGroupAsncTask(screen) {
            protected void dealwithSuccess() {
                results.add("created");
            }
        }.execute("Hill Club", "weekend drives");
        waitFor(() -> results.size() == 1);
        assertEquals("创建群成功", ShadowToast.getTextOfLatestToast());

        new AddGroupMemberAsyncTask(screen).execute();
        waitForToast("添加成员成功");

        new GetGroupInfoAsyTask(screen) {
            protected void dealwithSuccess(GroupManage group, int totalMembers, UserManage owner) {
                results.add(group);
                results.add(totalMembers);
                results.add(owner);
            }
        }.execute("1");
        waitFor(() -> results.size() == 4);
        assertEquals("Hill Club", ((GroupManage) results.get(1)).getGmName());
        assertEquals("weekend drives", ((GroupManage) results.get(1)).getGmDesc());
        assertEquals(1, results.get(2));
        assertNull(results.get(3));

        new DeleteGroupMemberAsyncTask(screen).execute();
        waitForToast("删除成员成功");
        assertEquals(0, post("clz/groupMemberManage/getUserGroupListAction.action", "umKey", me.getString("umKey"))
                .getJSONArray("list").size());

        new QueryUserAsyncTask(screen) {
            protected void dealwithSuccess(UserManage user) {
                results.add(user);
            }
        }.execute("13800000001");
        waitFor(() -> results.size() == 5);
        assertEquals("driver", ((UserManage) results.get(4)).getUmUsername());
    }

    /** Notices of my clubs, signing up for activity "1" (twice: refused), its sign-ups, replies to notice and topic. */
    @Test
    public void activityAndReplyTasks() throws Exception {
        JSONObject me = signUp("owner", "13800000001", "pw");
        String key = me.getString("umKey");
        post("clz/groupManage/addGroupByAdminAction.action", "umKey", key, "gmName", "Hill Club", "gmDesc", "");
        post("clz/groupNoticeManage/addGroupNotice.action", "umKey", key, "gnGroupId", "1", "gnNoticeType", "1",
                "gnSetTop", "0", "gnContent", "drive to the lake");
        postTopic(me, "first drive", "1");
        logIn(me);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new GetGroupNoticeAsyTask(screen) {
            protected void dealwithSuccess(JSONArray notices) {
                results.add(notices);
            }
        }.execute();
        waitFor(() -> results.size() == 1);
        assertEquals("drive to the lake", ((JSONArray) results.get(0)).getJSONObject(0).getString("gnContent"));

        new ApplyJoinGroupActivityAsytask(screen) {
            protected void dealwithSuccess(JSONArray members) {
                results.add(members);
            }
        }.execute();
        waitFor(() -> results.size() == 2);
        assertEquals(me.getIntValue("fmUserId"), ((JSONArray) results.get(1)).getJSONObject(0).getIntValue("gamUserId"));
        new ApplyJoinGroupActivityAsytask(screen).execute();
        waitForToast("您已经报名了该活动");

        new GetGroupActivityListAsyTask(screen) {
            protected void dealwithSuccess(JSONArray members) {
                results.add(members);
            }
        }.execute();
        waitFor(() -> results.size() == 3);
        assertEquals(1, ((JSONArray) results.get(2)).size());

        // sends the user's own id as notice id and as text: user 1 replies "1" to notice 1
        new GroupNoticeReplyAsyTask(screen) {
            protected void dealwithSuccess(JSONArray replies) {
                results.add(replies);
            }
        }.execute();
        waitFor(() -> results.size() == 4);
        assertEquals("1", ((JSONArray) results.get(3)).getJSONObject(0).getString("gnrContent"));

        UserTopic topic = new UserTopic();
        topic.setUtId(1);
        new GroupReplyAsyTask(screen) {
            protected void dealwithSuccess() {
                results.add("replied");
            }
        }.execute(topic, "nice car");
        waitFor(() -> results.size() == 5);
        JSONObject info = JSONObject.parseObject(post("clz/userTopicManage/getUserTopicInfo.action", "utId", "1")
                .getString("message"));
        assertEquals("nice car", info.getJSONArray("topicReplyList").getJSONObject(0).getString("utrReplyContent"));
    }
}
