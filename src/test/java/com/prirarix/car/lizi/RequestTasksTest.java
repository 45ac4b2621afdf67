/*
 * Runs the app's request task classes from a bare Activity against the backend server, each as an
 * anonymous subclass whose success hook appends what it received to the results list. Tests wait
 * either for the list to grow, through nextResult or a size check, or for a toast, through
 * waitForToast, and then compare the results with what the server reports through post. The list
 * fills in call order and is never cleared within a test, so the indices asserted depend on every
 * earlier task. Another test points JsonOverHttpSender at a socket that never replies, to show
 * that a read timeout comes back as JsonStackException.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.jsonoverhttp.JsonOverHttpSender;
import com.prirarix.car.lizi.jsonoverhttp.JsonStackException;
import com.prirarix.car.lizi.jsonoverhttp.asyc.AddGroupMemberAsyncTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.ApplyJoinGroupActivityAsytask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.CreateGroupAsncTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.DeleteGroupMemberAsyncTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupActivityListAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupActivityListByGroupIdAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupInfoAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupNoticeAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupNoticeListByGroupIdAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GroupNoticeReplyAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GroupReplyAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.asyc.QueryUserAsyncTask;
import com.prirarix.clz.model.GroupManage;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.model.UserTopic;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The request tasks no screen creates: each run from an activity as an anonymous subclass, as a
 * caller of the app would, against the backend replacement.
 */
public class RequestTasksTest extends BackendTestBase {

    /** What the tasks' result hooks received, in order. */
    final List<Object> results = new ArrayList<Object>();

    /**
     * Clearing the toast after a match stops the next wait for the same text from matching the old
     * one.
     */
    void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    List<String> clubsOf(JSONObject user) throws Exception {
        // Asks the server which clubs the user's umKey belongs to and keeps only their names.
        return values(post("clz/groupMemberManage/getUserGroupListAction.action", "umKey", user.getString("umKey"))
                .getJSONArray("list"), "gmName");
    }

    /** Admin-made clubs (the task sends no owner): the member given added to the club given, read back, removed; a user looked up. */
    @Test
    public void clubTasks() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        JSONObject rider = signUp("rider", "13800000002", "pw");
        // Made without an owner, it becomes club 1, and the club the task makes becomes club 2, as
        // the later calls assume.
        post("clz/groupManage/addGroupByAdminAction.action", "gmName", "Lake Club", "gmDesc", "");
        // Logs in as me, so the tasks below act as this user.
        logIn(me);
        // A bare Activity is enough to give the tasks a context and a place for toasts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new CreateGroupAsncTask(screen) {
            protected void dealwithSuccess() {
                results.add("created");
            }
        }.execute("Hill Club", "weekend drives");
        waitFor(() -> results.size() == 1);
        assertEquals("创建群成功", ShadowToast.getTextOfLatestToast());

        // Adds me to club 2 and the rider to club 1.
        new AddGroupMemberAsyncTask(screen).execute("2", me.getString("fmUserId"));
        waitForToast("添加成员成功");
        new AddGroupMemberAsyncTask(screen).execute("1", rider.getString("fmUserId"));
        waitForToast("添加成员成功");
        assertEquals(List.of("Hill Club"), clubsOf(me));
        assertEquals(List.of("Lake Club"), clubsOf(rider));

        new GetGroupInfoAsyTask(screen) {
            protected void dealwithSuccess(GroupManage group, int totalMembers, UserManage owner) {
                results.add(group);
                results.add(totalMembers);
                results.add(owner);
            }
        }.execute("2");
        // The hook adds three entries after the one from the creation hook, so they sit at indices
        // 1 to 3.
        waitFor(() -> results.size() == 4);
        assertEquals("Hill Club", ((GroupManage) results.get(1)).getGmName());
        assertEquals("weekend drives", ((GroupManage) results.get(1)).getGmDesc());
        assertEquals(1, results.get(2));
        // The club made by the task has one member but no owner.
        assertNull(results.get(3));

        // Argument "2" removes the rider's membership, the second one added, while my club stays;
        // "1" then removes mine.
        new DeleteGroupMemberAsyncTask(screen).execute("2");
        waitForToast("删除成员成功");
        assertEquals(List.of("Hill Club"), clubsOf(me));
        assertEquals(List.of(), clubsOf(rider));
        new DeleteGroupMemberAsyncTask(screen).execute("1");
        waitForToast("删除成员成功");
        assertEquals(List.of(), clubsOf(me));

        // Looks up a user by phone number; the found user lands at index 4.
        new QueryUserAsyncTask(screen) {
            protected void dealwithSuccess(UserManage user) {
                results.add(user);
            }
        }.execute("13800000001");
        waitFor(() -> results.size() == 5);
        assertEquals("driver", ((UserManage) results.get(4)).getUmUsername());
    }

    /** A server that takes a request and never answers: the request fails at the read timeout. */
    @Test
    public void silentServerTimesOut() throws Exception {
        // Port 0 lets the system pick a free port; the socket queues the connection but never
        // reads from it or answers.
        try (ServerSocket silent = new ServerSocket(0)) {
            JsonOverHttpSender sender = new JsonOverHttpSender(app);
            // The timeout is lowered through reflection so the failure comes after half a second
            // and within the five-second bound on get.
            ReflectionHelpers.setField(sender, "readTimeOut", 500);
            Future<String> reply = Executors.newSingleThreadExecutor()
                    .submit(() -> sender.send("http://127.0.0.1:" + silent.getLocalPort() + "/clz/x", "{}"));
            ExecutionException failure = assertThrows(ExecutionException.class, () -> reply.get(5, TimeUnit.SECONDS));
            // The sender reports the read timeout as JsonStackException, wrapped by the Future in
            // ExecutionException.
            assertEquals(JsonStackException.class, failure.getCause().getClass());
        }
    }

    /** Runs the looper until a result hook is called once more; returns what it received. */
    Object nextResult() {
        // Records the size first, so the entry returned is the first one the hook added after this
        // call, even if more arrive.
        int seen = results.size();
        waitFor(() -> results.size() > seen);
        return results.get(seen);
    }

    /** One field of each record in a JSON array a hook received. */
    static List<String> values(Object records, String field) {
        List<String> values = new ArrayList<String>();
        // Expects a JSONArray of JSONObjects and throws ClassCastException otherwise; a missing
        // field gives null.
        for (Object record : (JSONArray) records) {
            values.add(((JSONObject) record).getString(field));
        }
        return values;
    }

    /**
     * Notices of the logged-in user's clubs; signing up for the activity given (again: refused), its
     * sign-ups; a reply to the notice given, with the text given; a reply to a topic.
     */
    @Test
    public void activityAndReplyTasks() throws Exception {
        JSONObject other = signUp("other", "13800000002", "pw");
        // The other user's club becomes club 1, with a type-0 notice that the logged-in user's
        // queries must not return.
        post("clz/groupManage/addGroupByAdminAction.action", "umKey", other.getString("umKey"), "gmName", "Lake Club",
                "gmDesc", "");
        post("clz/groupNoticeManage/addGroupNotice.action", "umKey", other.getString("umKey"), "gnGroupId", "1",
                "gnNoticeType", "0", "gnSetTop", "0", "gnContent", "swim");
        JSONObject me = signUp("owner", "13800000001", "pw");
        String key = me.getString("umKey");
        post("clz/groupManage/addGroupByAdminAction.action", "umKey", key, "gmName", "Hill Club", "gmDesc", "");
        // Two type-1 notices go to club 2; they get ids 2 and 3, which later serve as the activity
        // and notice ids.
        for (String drive : new String[] {"hill drive", "night drive"}) {
            post("clz/groupNoticeManage/addGroupNotice.action", "umKey", key, "gnGroupId", "2", "gnNoticeType", "1",
                    "gnSetTop", "0", "gnContent", drive);
        }
        // Makes topic 1, the topic replied to at the end.
        postTopic(me, "first drive", "1");
        logIn(me);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new GetGroupNoticeAsyTask(screen) {
            protected void dealwithSuccess(JSONArray notices) {
                results.add(notices);
            }
        }.execute();
        // Only the user's own club is listed, newest first; the other user's notice is left out.
        assertEquals(List.of("night drive", "hill drive"), values(nextResult(), "gnContent"));

        // a club's notices, and its activities, reach the hook once, all of them
        for (String notice : new String[] {"parking", "fuel"}) {
            post("clz/groupNoticeManage/addGroupNotice.action", "umKey", key, "gnGroupId", "2", "gnNoticeType", "0",
                    "gnSetTop", "0", "gnContent", notice);
        }
        new GetGroupNoticeListByGroupIdAsyTask(screen) {
            protected void dealwithSuccess(List notices) {
                results.add(notices.size());
            }
        }.execute("2");
        assertEquals(2, nextResult());
        new GetGroupActivityListByGroupIdAsyTask(screen) {
            protected void dealwithSuccess(List activities) {
                results.add(activities.size());
            }
        }.execute("2");
        assertEquals(2, nextResult());

        for (String activity : new String[] {"3", "2"}) {
            // Signs up for activity 3 and then 2; each hook gets only that activity's sign-ups,
            // with me as the user.
            new ApplyJoinGroupActivityAsytask(screen) {
                protected void dealwithSuccess(JSONArray members) {
                    results.add(members);
                }
            }.execute(activity);
            JSONArray members = (JSONArray) nextResult();
            assertEquals(List.of(activity), values(members, "gamActivityId"));
            assertEquals(List.of(me.getString("fmUserId")), values(members, "gamUserId"));
        }
        // Without a hook override, the repeated sign-up is refused with a toast.
        new ApplyJoinGroupActivityAsytask(screen).execute("3");
        waitForToast("您已经报名了该活动");

        for (String activity : new String[] {"2", "3"}) {
            new GetGroupActivityListAsyTask(screen) {
                protected void dealwithSuccess(JSONArray members) {
                    results.add(members);
                }
            }.execute(activity);
            // Each activity lists only its own single sign-up.
            assertEquals(List.of(activity), values(nextResult(), "gamActivityId"));
        }

        // Each reply, made with its text and notice id, comes back as the only reply to that
        // notice.
        for (String[] reply : new String[][] {{"nice view", "2"}, {"see you", "3"}}) {
            new GroupNoticeReplyAsyTask(screen) {
                protected void dealwithSuccess(JSONArray replies) {
                    results.add(replies);
                }
            }.execute(reply[0], reply[1]);
            JSONArray replies = (JSONArray) nextResult();
            assertEquals(List.of(reply[0]), values(replies, "gnrContent"));
            assertEquals(List.of(reply[1]), values(replies, "gnrNoticeId"));
        }

        // Only the id is set, which the reply task needs to name the topic.
        UserTopic topic = new UserTopic();
        topic.setUtId(1);
        new GroupReplyAsyTask(screen) {
            protected void dealwithSuccess() {
                results.add("replied");
            }
        }.execute(topic, "nice car");
        assertEquals("replied", nextResult());
        // The topic info reply's message field is itself JSON, so it is parsed again before the
        // reply list is read.
        JSONObject info = JSONObject.parseObject(post("clz/userTopicManage/getUserTopicInfo.action", "utId", "1")
                .getString("message"));
        assertEquals("nice car", info.getJSONArray("topicReplyList").getJSONObject(0).getString("utrReplyContent"));
    }
}
