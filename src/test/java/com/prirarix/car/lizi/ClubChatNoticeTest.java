/*
 * Exercises club chat, notices and activities through the real screens against the backend
 * replacement. Small helpers seed server state directly: say posts a chat line as a user, publish
 * adds a notice or activity by type, and list reads either kind back. Each test opens the chat
 * from the club list through ClubTestBase, then reaches the notice list, the activity list and the
 * publishing screen through the chat's popup menu.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.CreateGroupNoticeActivity;
import com.prirarix.car.lizi.activity.GroupChatActivity;
import com.prirarix.car.lizi.activity.GroupNoticeListActivity;
import com.prirarix.car.lizi.activity.ImageScanPostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 42, 43, 45: club chat, reading notices and activities, publishing them. */
public class ClubChatNoticeTest extends ClubTestBase {

    void say(JSONObject user, int club, String text) throws Exception {
        // The club id goes in the field named gnrNoticeId, which is where the chat endpoints take
        // it.
        post("clz/groupNoticeReplyManage/saveGroupChat.action", "umKey", user.getString("umKey"),
                "gnrNoticeId", "" + club, "gnrContent", text);
    }

    void publish(JSONObject owner, int club, int type, String text) throws Exception {
        // Type 0 appears in the notice list and type 1 in the activity list, as
        // readNoticesAndActivities shows; gnSetTop 0 leaves the entry unpinned.
        post("clz/groupNoticeManage/addGroupNotice.action", "umKey", owner.getString("umKey"),
                "gnGroupId", "" + club, "gnNoticeType", "" + type, "gnSetTop", "0", "gnContent", text);
    }

    String line(GroupChatActivity chat, int position) {
        return text(row(chat, R.id.listView1, position), R.id.content);
    }

    /** Job 42: the chat shows the club's lines, picks up a new one on its 10 s poll, and sending adds one. */
    @Test
    public void chatPollsAndSends() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject member = signUp("driver", "13800000002", "pw");
        int hill = club(owner, "Hill Club");
        join(hill, member);
        say(member, hill, "hello");
        logIn(owner);

        GroupChatActivity chat = openChat("Hill Club");
        waitFor(() -> count(chat, R.id.listView1) == 1);
        // A line's text starts with the sender's user id, two spaces and the message, then a
        // newline before the rest.
        assertTrue(line(chat, 0).startsWith(member.getString("fmUserId") + "  hello\n"));

        say(member, hill, "anyone out?");
        // the poll thread reloads every 10 s, waitFor's own limit, so this waits up to 15 s
        long polled = System.currentTimeMillis();
        // A hand-written wait, because waitFor gives up after 10 s. The loop stops as soon as the
        // second line arrives, and the assertion below catches a timeout.
        while (count(chat, R.id.listView1) < 2 && System.currentTimeMillis() - polled < 15000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(line(chat, 1).contains("anyone out?"));

        ((EditText) chat.findViewById(R.id.et_content)).setText("on my way");
        // The send must complete within waitFor's limit, and the input field is expected to be
        // cleared afterwards.
        chat.findViewById(R.id.tpc_apply).performClick();
        waitFor(() -> count(chat, R.id.listView1) == 3);
        assertTrue(line(chat, 2).startsWith(owner.getString("fmUserId") + "  on my way"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());
        // Checked from the member's side on the server: the third stored line is the one the owner
        // just sent.
        JSONArray lines = JSONArray.parseArray(post("clz/groupNoticeReplyManage/getGroupChatListByGroupId.action",
                "umKey", member.getString("umKey"), "gnrNoticeId", "" + hill).getString("message"));
        assertEquals("on my way", lines.getJSONObject(2).getString("gnrContent"));
    }

    /** An empty chat message is refused by the server; a club without notices says its list is empty. */
    @Test
    public void emptyMessageAndEmptyNoticeList() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        club(owner, "Hill Club");
        logIn(owner);

        GroupChatActivity chat = openChat("Hill Club");
        chat.findViewById(R.id.tpc_apply).performClick();
        waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(chat, R.id.listView1));

        menu(chat, R.id.group_noticelist);
        // The notice list screen is opened here only for the toast it shows.
        open(chat);
        waitFor(() -> "群公告列表为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Job 43: a member reads the club's notices and its activities from the chat menu; a notice
     * without a picture shows the placeholder, also in a row that showed another's picture.
     */
    @Test
    public void readNoticesAndActivities() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject member = signUp("driver", "13800000002", "pw");
        int hill = club(owner, "Hill Club");
        join(hill, member);
        publish(owner, hill, 0, "meeting moved");
        // This notice comes through the multipart upload with the test picture, so it carries an
        // image; it is expected to list first, ahead of the earlier plain notice.
        upload("clz/saveGroupNoticeServlet", owner, "gnGroupId", "" + hill, "gnNoticeType", "0", "gnContent", "new badges");
        publish(owner, hill, 1, "drive to the lake");
        logIn(member);

        GroupChatActivity chat = openChat("Hill Club");
        menu(chat, R.id.group_noticelist);
        GroupNoticeListActivity notices = open(chat);
        assertEquals("公告列表", ((TextView) notices.findViewById(R.id.main_title_tv)).getText().toString());
        // Only the two type-0 entries appear here; the activity goes to the other list.
        waitFor(() -> count(notices, R.id.listView1) == 2);
        View notice = row(notices, R.id.listView1, 0);
        assertEquals("new badges", text(notice, R.id.content));
        ImageView picture = notice.findViewById(R.id.iv_noticepic);
        // The picture loads in the background. The test picture is 64 pixels wide, so a width of
        // 64 means the real image has replaced any placeholder.
        waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
        ListView list = notices.findViewById(R.id.listView1);
        // Rebinds row 1 into the view that showed row 0, as ListView recycling would; the picture
        // must fall back to the placeholder instead of keeping the old bitmap.
        list.getAdapter().getView(1, notice, list);
        assertEquals("meeting moved", text(notice, R.id.content));
        assertEquals(R.drawable.default_login, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The organizer field shows the publisher's user id.
        assertEquals(owner.getString("fmUserId"), text(notice, R.id.notice_organizer));

        menu(chat, R.id.group_activitylist);
        GroupNoticeListActivity activities = open(chat);
        assertEquals("活动列表", ((TextView) activities.findViewById(R.id.main_title_tv)).getText().toString());
        waitFor(() -> count(activities, R.id.listView1) == 1);
        assertEquals("drive to the lake", text(row(activities, R.id.listView1, 0), R.id.content));
    }

    /** Job 45: the owner publishes an activity (pinned, no picture) and then a notice with a picture. */
    @Test
    public void ownerPublishesActivityAndPictureNotice() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        int hill = club(owner, "Hill Club");
        logIn(owner);
        GroupChatActivity chat = openChat("Hill Club");

        menu(chat, R.id.group_new_notice_activity);
        CreateGroupNoticeActivity create = open(chat);
        // Posting with no text is refused before any request: the toast is already there with no
        // waiting.
        create.findViewById(R.id.layout_post).performClick();
        assertEquals("请填写简介", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.content)).setText("drive to the lake");
        create.findViewById(R.id.layout_post).performClick();
        assertEquals("请选择发布类别", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.radio_activity).performClick();
        // Choosing the activity radio retitles the screen.
        assertEquals("发布活动", ((TextView) create.findViewById(R.id.main_title_tv)).getText().toString());
        // The toggle pins the activity, checked below as gnSetTop 1.
        create.findViewById(R.id.toggleButton).performClick();
        create.findViewById(R.id.layout_post).performClick();
        // The screen finishes itself once the post succeeds.
        waitFor(create::isFinishing);
        assertEquals("活动发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject activity = list(owner, "getGroupActivityListByGroupId", hill).getJSONObject(0);
        assertEquals("drive to the lake", activity.getString("gnContent"));
        assertEquals(1, activity.getIntValue("gnSetTop"));

        menu(chat, R.id.group_new_notice_activity);
        CreateGroupNoticeActivity withPicture = open(chat);
        withPicture.findViewById(R.id.radio_notice).performClick();
        ((EditText) withPicture.findViewById(R.id.content)).setText("new badges");
        withPicture.findViewById(R.id.picture_add).performClick();
        // Adding a picture starts the picture chooser for a result; the test answers that request
        // itself instead of running the chooser.
        Intent pick = shadowOf(withPicture).getNextStartedActivityForResult().intent;
        assertEquals(ImageScanPostActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "badge.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 4x4 PNG into the cache so the screen has a real file to send; its length is
            // compared with the stored copy at the end.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser hands back the chosen paths as a string list under checkList.
        shadowOf(withPicture).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("checkList",
                new ArrayList<String>(Arrays.asList(picture.getPath()))));
        withPicture.findViewById(R.id.layout_post).performClick();
        waitFor(withPicture::isFinishing);
        assertEquals("公告发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject notice = list(owner, "getGroupNoticeListByGroupId", hill).getJSONObject(0);
        assertEquals("new badges", notice.getString("gnContent"));
        // gnImagePath is relative to the server URL; comparing byte counts shows the file was
        // stored at its full size.
        try (InputStream in = new URL(server.getUrl() + notice.getString("gnImagePath")).openStream()) {
            assertEquals(picture.length(), in.readAllBytes().length);
        }
    }

    JSONArray list(JSONObject user, String action, int club) throws Exception {
        // As with messages, the list arrives as JSON text in the message field and is parsed
        // again.
        return JSONArray.parseArray(post("clz/groupNoticeManage/" + action + ".action", "umKey", user.getString("umKey"),
                "gnGroupId", "" + club).getString("message"));
    }
}
