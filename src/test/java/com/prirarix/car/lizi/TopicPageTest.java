/*
 * Drives SomeoneTopicInfoActivity under Robolectric against the backend that BackendTestBase
 * reaches through post, upload, signUp and logIn, and checks both the screen and the server after
 * praise, comment and delete actions. Each test first seeds users and topics over HTTP. It then
 * opens the page in one of two ways: from the home grid's click intent, or through open, which
 * fetches the topic and passes it as the "userTopic" extra. Before reading any view it waits for
 * the loaded marker to become visible. The static topicInfo and open are shared with
 * UserProfileTest. topicInfo reads server state back, which proves that a tap really reached the
 * server rather than only changing the screen.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.SomeoneTopicInfoActivity;
import com.prirarix.car.lizi.activity.recommend.WonderfulFragment;
import com.prirarix.clz.vo.UserTopicVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10-13: the topic page, its praise, comments and deletion. */
public class TopicPageTest extends BackendTestBase {

    /**
     * Posts getUserTopicInfo with the viewer's fmUserId as tpUserId, so the answer's isPraise
     * reflects that viewer. The response's "message" is JSON text, not an object, so it is parsed
     * again; the tests read "isPraise", "topic" and "topicReplyList" from it.
     */
    static JSONObject topicInfo(BackendTestBase test, int topicId, JSONObject viewer) throws Exception {
        return JSON.parseObject(test.post("clz/userTopicManage/getUserTopicInfo.action", "utId", String.valueOf(topicId),
                "tpUserId", viewer.getString("fmUserId")).getString("message"));
    }

    /** Opens the topic page as the lists do: with the list's UserTopicVo as "userTopic". */
    static SomeoneTopicInfoActivity open(BackendTestBase test, int topicId, JSONObject viewer) throws Exception {
        UserTopicVo topic = topicInfo(test, topicId, viewer).getJSONObject("topic").toJavaObject(UserTopicVo.class);
        Intent intent = new Intent(test.app, SomeoneTopicInfoActivity.class).putExtra("userTopic", topic);
        SomeoneTopicInfoActivity page = Robolectric.buildActivity(SomeoneTopicInfoActivity.class, intent).setup().get();
        // The page loads its data in the background. Visibility of loadingimager_success is the
        // readiness signal, and reading views before it would race that load.
        waitFor(() -> page.findViewById(R.id.loadingimager_success).getVisibility() == View.VISIBLE);
        return page;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The children of comment_layout are the topic's own caption line at index 0, with replies
     * after it. Each child is read as a TextView, so a non-text child would throw
     * ClassCastException.
     */
    private static String line(SomeoneTopicInfoActivity page, int index) {
        return text(((LinearLayout) page.findViewById(R.id.comment_layout)).getChildAt(index));
    }

    /**
     * The shadow records which resource the like button's drawable was inflated from. This lets
     * the tests tell btn_like from btn_like_already without comparing bitmaps.
     */
    private static int likeIcon(SomeoneTopicInfoActivity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.like_btn)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Always replies to topic id 1, so it is only meaningful in tests that have posted exactly one
     * topic before calling it.
     */
    private void reply(JSONObject user, String content) throws Exception {
        post("clz/userTopicReplyManage/saveTopicReply.action", "umKey", user.getString("umKey"),
                "utrTopicId", "1", "utrReplyContent", content);
    }

    /** Job 10: a tap on the grid opens the topic with its photo, author, time, counts and replies. */
    @Test
    public void topicOpenedFromGridShowsPhotoAuthorCountsAndReplies() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        // Posting through clz/upImage with a caption creates the topic and its photo. The
        // clz/image upload on the next line sets the author's avatar, which the avatar check
        // further down needs.
        upload("clz/upImage", author, "utTopic", "sunset drive");
        upload("clz/image", author);
        // Fan praises before the page is opened, so both the total and the monthly count start at
        // 1 rather than being driven by a click.
        post("clz/userTopicPraiseManage/savePraiseAndUpdateTopic.action", "umKey", fan.getString("umKey"), "tpTopicId", "1");
        reply(fan, "nice");
        reply(author, "thanks");

        MainActivity main = TopicListsTest.startMain();
        WonderfulFragment grid = (WonderfulFragment) main.fragments.get(0);
        // The grid fills asynchronously, and clicking before its one item arrives would find no
        // child at position 0.
        waitFor(() -> grid.items.size() == 1);
        AbsListView view = TopicListsTest.pageList(main, 0);
        view.performItemClick(view.getChildAt(0), 0, 0);
        // The intent is only captured, not started. The page is built from it by hand, the same
        // way the app's grid would launch it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SomeoneTopicInfoActivity page = Robolectric.buildActivity(SomeoneTopicInfoActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.loadingimager_success).getVisibility() == View.VISIBLE);

        assertEquals("sunset drive", text(page.findViewById(R.id.main_title_tv)));
        assertEquals("author", text(page.findViewById(R.id.username)));
        // The age is shown in minutes. The topic was posted moments earlier, so it reads 0.
        assertEquals("0分钟", text(page.findViewById(R.id.time)));
        assertEquals("总赞:1        月赞:1", text(page.findViewById(R.id.like_peoplenum)));
        ImageView photo = page.findViewById(R.id.enlarge_photo);
        // Both the photo and the avatar are expected at 64 pixels wide, the width of the image
        // that upload sends. The photo is already drawn once the page has loaded, while the avatar
        // below arrives later and must be waited for.
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        ImageView avatar = page.findViewById(R.id.head_portrait);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
        // The caption comes first. The replies follow newest first, so "thanks", posted after
        // "nice", sits above it.
        assertEquals("author sunset drive", line(page, 0));
        assertEquals("author thanks", line(page, 1));
        assertEquals("fan nice", line(page, 2));
        // Nobody is logged in during this test, so the icon stays unpraised even though fan has
        // praised the topic.
        assertEquals(R.drawable.btn_like, likeIcon(page));
    }

    /** Job 11: praise and un-praise toggle the counts, the icon and what the server holds. */
    @Test
    public void praiseAndUnpraise() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        postTopic(author, "sunset drive", "");
        // Logging in before open matters, because the page takes the viewer's key from the
        // logged-in user when the button is pressed.
        logIn(fan);
        SomeoneTopicInfoActivity page = open(this, 1, fan);

        page.findViewById(R.id.like_btn).performClick();
        waitFor(() -> "总赞:1        月赞:1".equals(text(page.findViewById(R.id.like_peoplenum))));
        assertEquals(R.drawable.btn_like_already, likeIcon(page));
        // Confirms the toggle reached the server and did not just repaint the screen. The second
        // click below must bring both counts back to 0 and isPraise to 0.
        assertEquals(1, topicInfo(this, 1, fan).getIntValue("isPraise"));

        page.findViewById(R.id.like_btn).performClick();
        waitFor(() -> "总赞:0        月赞:0".equals(text(page.findViewById(R.id.like_peoplenum))));
        assertEquals(R.drawable.btn_like, likeIcon(page));
        assertEquals(0, topicInfo(this, 1, fan).getIntValue("isPraise"));
    }

    /**
     * Covers two refusals of praise: no login at all, and a login whose key the server no longer
     * accepts. Both must lead to LoginActivity and leave the praise count untouched.
     */
    @Test
    public void praiseWithoutValidLoginOpensLoginScreen() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        postTopic(author, "sunset drive", "");
        SomeoneTopicInfoActivity page = open(this, 1, fan);
        page.findViewById(R.id.like_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Logged in, but the account has since logged in elsewhere: the server refuses the key.
        logIn(fan);
        // A second login by name gives the account a fresh key. The key that logIn stored for the
        // client no longer maps to a session.
        post("clz/userManage/userLoginByUsername.action", "umUsername", "fan", "umPassword", "pw");
        SomeoneTopicInfoActivity again = open(this, 1, fan);
        again.findViewById(R.id.like_btn).performClick();
        // On the refused key the page closes itself as well as starting login, so the test waits
        // for isFinishing before reading the started intent.
        waitFor(again::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Read through the author's view, so a praise that slipped through would show as
        // utTotalPraise 1.
        assertEquals(0, topicInfo(this, 1, author).getJSONObject("topic").getIntValue("utTotalPraise"));
    }

    /** Job 12: the comment bar sends a comment; it shows as the viewer's line and the server keeps it. */
    @Test
    public void commentAppearsAndIsStored() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        postTopic(author, "sunset drive", "");
        logIn(fan);
        SomeoneTopicInfoActivity page = open(this, 1, fan);

        page.findViewById(R.id.comment_btn).performClick();
        // The comment button must first reveal the send bar, and the send button lives inside it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_comment_send).getVisibility());
        EditText input = page.findViewById(R.id.comment_et);
        input.setText("great shot");
        page.findViewById(R.id.comment_sender).performClick();
        waitFor(() -> ShadowToast.showedToast("回复成功"));
        // Index 1 because index 0 is the caption. The viewer's own reply is shown with "您" in
        // place of their username.
        assertEquals("您 great shot", line(page, 1));
        assertEquals("", input.getText().toString());
        // The stored reply is at index 0 because it is the topic's only reply, and the server
        // records it under fan's username.
        JSONObject stored = topicInfo(this, 1, fan).getJSONArray("topicReplyList").getJSONObject(0);
        assertEquals("great shot", stored.getString("utrReplyContent"));
        assertEquals("fan", stored.getString("umUsername"));

        // Back first collapses the comment bar and keeps the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After Back the send bar is gone and the collapsed bar is shown again. isFinishing stays
        // false because the first Back is consumed by the bar.
        assertEquals(View.GONE, page.findViewById(R.id.layout_comment_send).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_comment_gone).getVisibility());
        assertFalse(page.isFinishing());
    }

    /**
     * An empty comment is refused on the client with a toast. A comment typed while logged out
     * opens LoginActivity instead. The final server check proves that neither attempt stored a
     * reply.
     */
    @Test
    public void emptyCommentAndLoggedOutCommentAreNotSent() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        postTopic(author, "sunset drive", "");
        logIn(author);
        SomeoneTopicInfoActivity page = open(this, 1, author);
        page.findViewById(R.id.comment_btn).performClick();
        page.findViewById(R.id.comment_sender).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((com.prirarix.car.lizi.application.App) app).setLoginUser(null);
        ((EditText) page.findViewById(R.id.comment_et)).setText("hello");
        page.findViewById(R.id.comment_sender).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(topicInfo(this, 1, author).getJSONArray("topicReplyList").isEmpty());
    }

    /** Job 13: the author deletes the topic; the page closes and the home lists reload without it. */
    @Test
    public void authorDeletesTopicAndListsRefresh() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject other = signUp("other", "13800000002", "pw");
        postTopic(other, "theirs", "");
        // The author posts second, so their topic is newest and is first in the grid. The click on
        // position 0 below opens "mine", not "theirs".
        postTopic(author, "mine", "");
        logIn(author);
        MainActivity main = TopicListsTest.startMain();
        WonderfulFragment grid = (WonderfulFragment) main.fragments.get(0);
        waitFor(() -> grid.items.size() == 2);

        AbsListView view = TopicListsTest.pageList(main, 0);
        view.performItemClick(view.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SomeoneTopicInfoActivity page = Robolectric.buildActivity(SomeoneTopicInfoActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.loadingimager_success).getVisibility() == View.VISIBLE);
        // On the viewer's own topic the post label becomes a visible "删除" button. The click goes
        // to its container, layout_post.
        TextView delete = page.findViewById(R.id.post);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("删除", delete.getText().toString());
        page.findViewById(R.id.layout_post).performClick();
        waitFor(page::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deletion must also make the home grid reload, leaving only the other user's topic.
        // The server's list of the author's topics must be the empty array text "[]".
        waitFor(() -> grid.items.size() == 1);
        assertEquals("theirs", TopicListsTest.titles(grid.items).get(0));
        assertEquals("[]", post("clz/userTopicManage/getUserTopicListByUserId.action",
                "utUserId", author.getString("fmUserId")).getString("message"));
    }

    /**
     * On someone else's topic the delete label is hidden. Clicking its container does nothing, and
     * the page stays open.
     */
    @Test
    public void othersTopicOffersNoDelete() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject other = signUp("other", "13800000002", "pw");
        postTopic(author, "mine", "");
        logIn(other);
        SomeoneTopicInfoActivity page = open(this, 1, other);
        assertEquals(View.GONE, page.findViewById(R.id.post).getVisibility());
        page.findViewById(R.id.layout_post).performClick();
        assertFalse(page.isFinishing());
    }
}
