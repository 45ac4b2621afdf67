/*
 * Exercises the profile screen (FriendInfoManagerActivity), the personal screen and the album
 * (TopiclistSomeBodyActivity) under Robolectric against the backend. It covers profile fields, the
 * follow button and album paging. A screen's next activity is taken from its shadow and built by
 * hand, so each step waits for the asynchronous load before asserting. profile opens a profile
 * directly, album builds whatever a screen started, and friendCount reads the follow list back
 * from the server so each click is checked there too. Topic pages and list rows come from the
 * TopicPageTest and TopicListsTest helpers.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirarix.car.lizi.activity.FriendInfoManagerActivity;
import com.prirarix.car.lizi.activity.PersonalInfoManagerActivity;
import com.prirarix.car.lizi.activity.SomeoneTopicInfoActivity;
import com.prirarix.car.lizi.activity.TopiclistSomeBodyActivity;
import com.prirarix.car.lizi.application.App;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 14-16: another user's profile, following them, and a user's album. */
public class UserProfileTest extends BackendTestBase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens a profile as the topic page's author link does (extra "fmUserId" as text). */
    private FriendInfoManagerActivity profile(JSONObject user) {
        // The user id is put in the extra as text, because getString converts the JSON value.
        Intent intent = new Intent(app, FriendInfoManagerActivity.class).putExtra("fmUserId", user.getString("fmUserId"));
        FriendInfoManagerActivity screen = Robolectric.buildActivity(FriendInfoManagerActivity.class, intent).setup().get();
        // The username appearing is the readiness signal for the asynchronous profile load. It
        // also proves the right user was fetched.
        waitFor(() -> user.getString("umUsername").equals(text(screen, R.id.user_name_login)));
        return screen;
    }

    /** Starts the album the screen opened, as the system would. */
    private static TopiclistSomeBodyActivity album(Activity from) {
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity on the
        // next line still finds it. Waiting here covers screens that start the album only after a
        // background step.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TopiclistSomeBodyActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
    }

    private static AbsListView rows(TopiclistSomeBodyActivity album) {
        return album.findViewById(R.id.fragment_listview);
    }

    private int friendCount(JSONObject user) throws Exception {
        // Counts the "list" array the server returns for the key's owner, that is, the users they
        // follow. Each follow or unfollow click should move this count by one.
        return post("clz/friendManage/getFriendListByUserId.action", "umKey", user.getString("umKey"))
                .getJSONArray("list").size();
    }

    /** Job 14: the author link on a topic opens the author's profile with name, address, car and avatar. */
    @Test
    public void authorLinkOpensProfile() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        // Gives the author an address and a vehicle. The profile must show province and city
        // joined by "、", plus the vehicle and car names the server resolves from these values.
        post("clz/userManage/updateUserInfo.action", "umKey", author.getString("umKey"),
                "umProvince", "福建", "umCity", "厦门", "vehicle", "2", "carType", "3");
        upload("clz/image", author);
        postTopic(author, "sunset drive", "");
        logIn(fan);
        SomeoneTopicInfoActivity topic = TopicPageTest.open(this, 1, fan);

        // topic_list_layout is the author area on the topic page. Its click starts the profile,
        // and that intent is built here as the system would.
        topic.findViewById(R.id.topic_list_layout).performClick();
        Intent intent = shadowOf(topic).getNextStartedActivity();
        FriendInfoManagerActivity screen = Robolectric.buildActivity(FriendInfoManagerActivity.class, intent).setup().get();
        waitFor(() -> "author".equals(text(screen, R.id.user_name_login)));
        assertEquals("福建、厦门", text(screen, R.id.adress));
        assertEquals("汽车", text(screen, R.id.car_type));
        assertEquals("宝马3系", text(screen, R.id.car_childtype));
        // Fan is logged in and does not yet follow the author, so the button is shown with the
        // follow label.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.post).getVisibility());
        assertEquals("关注", text(screen, R.id.post));
        ImageView avatar = screen.findViewById(R.id.iv_headportrait);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void profileShowsBicycleAndFollowStateAndNoButtonForSelfOrLoggedOut() throws Exception {
        JSONObject rider = signUp("rider", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        post("clz/userManage/updateUserInfo.action", "umKey", rider.getString("umKey"), "vehicle", "1", "carType", "10000");
        // Fan already follows rider before the profile opens, so the button must start on "不关注"
        // (unfollow) rather than "关注".
        post("clz/friendManage/addFriend.action", "umKey", fan.getString("umKey"), "fmFriendId", rider.getString("fmUserId"));
        logIn(fan);
        FriendInfoManagerActivity screen = profile(rider);
        assertEquals("自行车", text(screen, R.id.car_type));
        assertEquals("山地车", text(screen, R.id.car_childtype));
        assertEquals("不关注", text(screen, R.id.post));

        // A user's own profile has no follow button. After logging out (setLoginUser(null)) no
        // profile shows the button either.
        assertEquals(View.GONE, profile(fan).findViewById(R.id.post).getVisibility());
        ((App) app).setLoginUser(null);
        assertEquals(View.GONE, profile(rider).findViewById(R.id.post).getVisibility());
    }

    /** Job 15: the profile button follows, then unfollows; the server's friend list follows along. */
    @Test
    public void followThenUnfollow() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        logIn(fan);
        FriendInfoManagerActivity screen = profile(author);

        // Each click flips the label and the server's follow list together. The count goes 1, then
        // back to 0.
        screen.findViewById(R.id.post).performClick();
        waitFor(() -> "不关注".equals(text(screen, R.id.post)));
        assertEquals(1, friendCount(fan));

        screen.findViewById(R.id.post).performClick();
        waitFor(() -> "关注".equals(text(screen, R.id.post)));
        assertEquals(0, friendCount(fan));
    }

    @Test
    public void refusedFollowKeepsButton() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        JSONObject fan = signUp("fan", "13800000002", "pw");
        logIn(fan);
        FriendInfoManagerActivity screen = profile(author);
        // Followed meanwhile from elsewhere: the server refuses a second follow.
        post("clz/friendManage/addFriend.action", "umKey", fan.getString("umKey"), "fmFriendId", author.getString("fmUserId"));
        screen.findViewById(R.id.post).performClick();
        waitFor(() -> ShadowToast.showedToast("您已经关注了该用户"));
        // On refusal the label stays unchanged and the server holds one follow, not two.
        assertEquals("关注", text(screen, R.id.post));
        assertEquals(1, friendCount(fan));
    }

    /** Job 16: another user's album from their profile, 20 a page; pull up appends, past the end adds nothing. */
    @Test
    public void otherUsersAlbumPages() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        // 21 topics make one full page of 20 plus one left over for the second page.
        for (int i = 1; i <= 21; i++) {
            postTopic(author, "t" + i, "");
        }
        FriendInfoManagerActivity screen = profile(author);
        screen.findViewById(R.id.to_personal_photo).performClick();
        TopiclistSomeBodyActivity album = album(screen);
        assertEquals("author相册", text(album, R.id.main_title_tv));
        AbsListView list = rows(album);
        assertEquals(20, list.getAdapter().getCount());
        // The album lists newest first, so t21 is row 0 and t1 only arrives with the next page.
        assertEquals("t21", TopicListsTest.text(list, 0, R.id.tpc_info));

        TopicListsTest.pullUp(list);
        waitFor(() -> list.getAdapter().getCount() == 21);
        assertEquals("t1", TopicListsTest.text(list, 20, R.id.tpc_info));
        PullToRefreshListView pull = (PullToRefreshListView) list;
        // A pull past the last page still starts a refresh. The test checks that the refresh ends
        // and that the count stays at 21.
        TopicListsTest.pullUp(list);
        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
        assertEquals(21, list.getAdapter().getCount());
    }

    /** Job 16: an album row reused for a topic without a thumb shows the placeholder, not the last topic's picture. */
    @Test
    public void albumRowWithoutThumbShowsPlaceholder() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        postTopic(author, "bare", "");
        postTopic(author, "sunset", "");
        // Clears the stored image path of the first-posted topic, "bare", directly in the server's
        // records. The album then has one topic with a thumb and one without.
        ReflectionHelpers.setField(BackendTestBase.<List<?>>serverData(server, "topics").get(0), "imagePath", null);
        FriendInfoManagerActivity screen = profile(author);
        screen.findViewById(R.id.to_personal_photo).performClick();
        AbsListView list = rows(album(screen));
        // Row 0 is "sunset", the newest topic. A fresh row is inflated for it, and the test waits
        // until its 64-pixel thumb has loaded.
        View row = list.getAdapter().getView(0, null, list);
        ImageView portrait = row.findViewById(R.id.image_head_portrait);
        waitFor(() -> ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() == 64);
        // That same row is then reused as the convertView for "bare". The adapter must reset the
        // portrait to default_login instead of keeping sunset's bitmap.
        list.getAdapter().getView(1, row, list);
        assertEquals(R.drawable.default_login, shadowOf(portrait.getDrawable()).getCreatedFromResId());
    }

    /** Job 16: one's own album from the personal screen; deleting a topic there reloads the album. */
    @Test
    public void ownAlbumReloadsAfterDeletingATopic() throws Exception {
        JSONObject me = signUp("me", "13800000001", "pw");
        postTopic(me, "first", "");
        postTopic(me, "second", "");
        logIn(me);
        // Built with no extras: the personal screen shows the logged-in user, which is why
        // logIn(me) comes first.
        PersonalInfoManagerActivity personal = Robolectric.buildActivity(PersonalInfoManagerActivity.class).setup().get();
        waitFor(() -> "me".equals(text(personal, R.id.user_name_login)));
        personal.findViewById(R.id.to_personal_photo).performClick();
        TopiclistSomeBodyActivity album = album(personal);
        assertEquals("me相册", text(album, R.id.main_title_tv));
        AbsListView list = rows(album);
        assertEquals(2, list.getAdapter().getCount());

        list.getChildAt(0).findViewById(R.id.layout_click_topic).performClick();
        // The album opens the topic for a result. The captured intent also serves as the key for
        // handing that result back.
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        SomeoneTopicInfoActivity topic = Robolectric.buildActivity(SomeoneTopicInfoActivity.class, started.intent)
                .setup().get();
        waitFor(() -> topic.findViewById(R.id.loadingimager_success).getVisibility() == View.VISIBLE);
        topic.findViewById(R.id.layout_post).performClick();
        waitFor(topic::isFinishing);
        // The album and the topic page were built separately, so the topic's result code and
        // intent are delivered to the album by hand. This delivery is what makes the album reload
        // down to the one remaining topic.
        shadowOf(album).receiveResult(started.intent, shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("first", TopicListsTest.text(list, 0, R.id.tpc_info));
    }

    @Test
    public void albumOfUserWithoutTopicsIsEmpty() throws Exception {
        JSONObject author = signUp("author", "13800000001", "pw");
        FriendInfoManagerActivity screen = profile(author);
        screen.findViewById(R.id.to_personal_photo).performClick();
        TopiclistSomeBodyActivity album = album(screen);
        // A user with no topics still gets an album titled with their name, with zero rows.
        assertEquals("author相册", text(album, R.id.main_title_tv));
        assertEquals(0, rows(album).getAdapter().getCount());
    }
}
