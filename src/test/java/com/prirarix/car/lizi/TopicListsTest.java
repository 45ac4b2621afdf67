/*
 * Tests the four pages of MainActivity: the recommended grid (page 0), the photo wall (page 1),
 * and the total and monthly praise rankings (pages 2 and 3). Static helpers fake gestures. A drag
 * sends down, move and up events. Pull down first scrolls to the top row and pull up to the last,
 * so the list's refresh or load-more logic sees the right edge. Menu choices go through
 * chooseInMenu, which runs the child screen itself and hands its result back to MainActivity.
 * Server replies arrive asynchronously and are awaited with waitFor.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.recommend.AllAppsFragment;
import com.prirarix.car.lizi.activity.recommend.WonderfulFragment;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6-9: the four pages of MainActivity, loaded, reloaded and paged. */
public class TopicListsTest extends BackendTestBase {

    /**
     * This is the toast the app shows when a load returns nothing. Tests reset the toasts before
     * waiting for it, so an earlier one cannot match.
     */
    static final String NO_MORE = "没有更多数据了";

    // ---- helpers shared with the other job tests ----

    static void drag(View view, float fromY, float toY) {
        // All three events share the down time t, and the move sits halfway between the ends. For
        // example, fromY 100 and toY 500 send down at 100, move at 300 and up at 500, all at x 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    static void pullDown(AbsListView list) {
        list.setSelection(0);
        // Idling lets the selection take effect, so the drag starts with the list at its top.
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 100, 500);
    }

    static void pullUp(AbsListView list) {
        // Selecting the last row puts the list at its bottom, where the upward drag below reads as
        // a request for the next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 500, 100);
    }

    /** The text a row of the list or grid shows in the view with this id. */
    static String text(AbsListView list, int position, int id) {
        // A fresh row is built from the adapter with no view to reuse. This reads what the adapter
        // would show at that position, even for rows that are off screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each item is cast to UserTopicVo, so an item of any other type throws ClassCastException.
     */
    static List<String> titles(List<?> topics) {
        List<String> titles = new ArrayList<String>();
        for (Object topic : topics) {
            titles.add(((UserTopicVo) topic).getUtTopic());
        }
        return titles;
    }

    static AbsListView pageList(MainActivity main, int page) {
        View layout = ((android.support.v4.app.Fragment) main.fragments.get(page)).getView();
        // Pages 0 and 1 keep their list under all_apps_gridview, and pages 2 and 3 under
        // fragment_listview. For example, page 3 uses fragment_listview.
        return (AbsListView) layout.findViewById(page < 2 ? R.id.all_apps_gridview : R.id.fragment_listview);
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens a manager-popup entry, clicks the options in the screen it starts, confirms, returns the result. */
    void chooseInMenu(MainActivity main, int entry, int option) throws Exception {
        main.findViewById(R.id.manager).performClick();
        // The entry is looked up in the latest popup, which the manager click just opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The screen class is read from the started intent so that any menu screen can be built.
        // asSubclass fails if the component is not an Activity.
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Robolectric does not launch the started activity, so the test builds it by hand from the
        // same intent.
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        screen.findViewById(option).performClick();
        // Clicking post makes the screen set its result. Its result code and intent are then
        // handed to MainActivity as if the screen had returned.
        screen.findViewById(R.id.post).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    // ---- job 6 ----

    /** Job 6: page 0 shows the newest ten; pull down reloads, pull up appends the next page. */
    @Test
    public void recommendedGridReloadsAndPages() throws Exception {
        JSONObject author = signUp("driver1", "13800000001", "pw1");
        // Eleven topics are one more than a ten-item page, and topic11 is the newest, so it comes
        // first.
        for (int i = 1; i <= 11; i++) {
            postTopic(author, "topic" + i, "");
        }
        MainActivity main = startMain();
        WonderfulFragment page = (WonderfulFragment) main.fragments.get(0);
        AbsListView grid = pageList(main, 0);
        waitFor(() -> page.items.size() == 10);
        assertEquals("topic11", text(grid, 0, R.id.tv_title));
        // The tv_content view of a row shows the author's name.
        assertEquals("driver1", text(grid, 0, R.id.tv_content));

        postTopic(author, "topic12", "");
        // The reload replaces the items rather than appending them, so the count stays at ten with
        // topic12 first.
        pullDown(grid);
        waitFor(() -> "topic12".equals(titles(page.items).get(0)));
        assertEquals(10, page.items.size());

        // With twelve topics, page two holds topic2 and topic1, which makes twelve items with
        // topic1 last.
        pullUp(grid);
        waitFor(() -> page.items.size() == 12);
        assertEquals("topic1", titles(page.items).get(11));

        ShadowToast.reset();
        // The third page is empty. The app shows NO_MORE and leaves the twelve items untouched.
        pullUp(grid);
        waitFor(() -> ShadowToast.showedToast(NO_MORE));
        assertEquals(12, page.items.size());
    }

    @Test
    public void emptyServerAndStoppedServerLeaveGridEmptyWithToast() {
        MainActivity main = startMain();
        WonderfulFragment page = (WonderfulFragment) main.fragments.get(0);
        // With no topics on the server, the first load is empty and ends in the NO_MORE toast.
        waitFor(() -> ShadowToast.showedToast(NO_MORE));
        assertEquals(0, page.items.size());

        // Once the server is stopped, a reload ends in the failure toast and the grid stays empty.
        server.stop();
        pullDown(pageList(main, 0));
        waitFor(() -> StartupJobsTest.FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, page.items.size());
    }

    // ---- job 7 ----

    /** Job 7: the photo wall follows the filter (friends) and the category chosen in the menu. */
    @Test
    public void photoWallFollowsFilterAndCategory() throws Exception {
        JSONObject me = signUp("me", "13800000001", "pw");
        JSONObject friend = signUp("friend", "13800000002", "pw");
        JSONObject stranger = signUp("stranger", "13800000003", "pw");
        // The third postTopic argument is the category. The friend posts in two categories and the
        // stranger in one of them.
        postTopic(friend, "friend car", "香车");
        postTopic(stranger, "stranger life", "生活");
        postTopic(friend, "friend life", "生活");
        // Only me adds the friend, so the friends filter below keeps just the friend's topics.
        post("clz/friendManage/addFriend.action", "umKey", me.getString("umKey"),
                "fmFriendId", friend.getString("fmUserId"));
        logIn(me);
        MainActivity main = startMain();
        // The second tab opens page 1, the photo wall, which lists all three topics with the
        // newest first.
        main.findViewById(R.id.two).performClick();
        AllAppsFragment page = (AllAppsFragment) main.fragments.get(1);
        waitFor(() -> page.items.size() == 3);
        assertEquals("friend life", titles(page.items).get(0));
        // Only the ending of the second row's text is checked: the title, after a closing bracket
        // and a space.
        assertTrue(text(pageList(main, 1), 1, R.id.textView1).endsWith("] stranger life"));

        // Choosing friends in the filter screen reloads the wall with the friend's two topics,
        // newest first.
        chooseInMenu(main, R.id.filter, R.id.filter_friends);
        waitFor(() -> page.items.size() == 2);
        assertEquals(List.of("friend life", "friend car"), titles(page.items));

        // Choosing the car option in the sort screen narrows the wall to the single topic of that
        // category.
        chooseInMenu(main, R.id.sort, R.id.car);
        waitFor(() -> page.items.size() == 1);
        assertEquals("friend car", titles(page.items).get(0));
    }

    /** Job 7: in project mode only the event's topics show; none leaves the wall empty. */
    @Test
    public void photoWallInProjectModeShowsEventTopicsOnly() throws Exception {
        JSONObject author = signUp("driver1", "13800000001", "pw1");
        postTopic(author, "plain", "");
        MainActivity main = startMain();
        main.findViewById(R.id.two).performClick();
        AllAppsFragment page = (AllAppsFragment) main.fragments.get(1);
        waitFor(() -> page.items.size() == 1);

        // The project entry needs no login; it is under R.id.topic in the menu.
        main.findViewById(R.id.manager).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.topic).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Unlike in chooseInMenu, the screen class is named directly here.
        Activity project = Robolectric.buildActivity(com.prirarix.car.lizi.activity.ProjectActivity.class,
                started.intent).setup().get();
        project.findViewById(R.id.activity).performClick();
        project.findViewById(R.id.post).performClick();
        ShadowToast.reset();
        // RESULT_OK is passed directly instead of the code that the project screen set.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(project).getResultIntent());
        // In project mode the plain topic is left out, so the reload is empty.
        waitFor(() -> ShadowToast.showedToast(NO_MORE));
        assertEquals(0, page.items.size());

        // The upload is tagged with the event's topic type, so it is the one topic project mode
        // shows after the next pull down.
        upload("clz/upImage", author, "utTopic", "expo", "utTopicType", "2014海西汽博会");
        pullDown(pageList(main, 1));
        waitFor(() -> page.items.size() == 1);
        assertEquals("expo", titles(page.items).get(0));
    }

    /** Job 7: an empty page leaves the counter at the last page loaded; an empty reload empties the grid. */
    @Test
    public void photoWallPagesOnAfterAnEmptyPageAndEmptiesOnEmptyReload() throws Exception {
        JSONObject author = signUp("driver1", "13800000001", "pw1");
        for (int i = 1; i <= 11; i++) {
            // Eleven topics give a first page of t11 to t2 and a second page holding only t1.
            postTopic(author, "t" + i, "");
        }
        MainActivity main = startMain();
        main.findViewById(R.id.two).performClick();
        AllAppsFragment page = (AllAppsFragment) main.fragments.get(1);
        AbsListView grid = pageList(main, 1);
        waitFor(() -> page.items.size() == 10);
        pullUp(grid);
        waitFor(() -> page.items.size() == 11);
        // The third page is empty, so the toast appears and the page counter stays at the second
        // page.
        pullUp(grid);
        waitFor(() -> ShadowToast.showedToast(NO_MORE));
        // Ten newer topics push the oldest onto page 2, the page after the last one loaded.
        for (int i = 12; i <= 21; i++) {
            postTopic(author, "t" + i, "");
        }
        // With 21 topics at ten per page, the third page holds only t1. One item is appended,
        // giving 11 + 1 = 12.
        pullUp(grid);
        waitFor(() -> page.items.size() == 12);

        ((List<?>) serverData(server, "topics")).clear();
        ShadowToast.reset();
        // With the server's topic list cleared, the reload is empty and the grid drops every row
        // it had.
        pullDown(grid);
        waitFor(() -> ShadowToast.showedToast(NO_MORE));
        assertEquals(0, grid.getCount());
    }

    // ---- jobs 8 and 9 ----

    private void praise(JSONObject user, int topicId) throws Exception {
        // Each call records one praise from the user on the topic with that id. In the tests
        // below, ids follow posting order starting at 1.
        post("clz/userTopicPraiseManage/savePraiseAndUpdateTopic.action", "umKey", user.getString("umKey"),
                "tpTopicId", String.valueOf(topicId));
    }

    /** Jobs 8 and 9: both rankings list the most praised first and show the counts. */
    @Test
    public void rankingsByTotalAndMonthPraise() throws Exception {
        JSONObject a = signUp("a", "13800000001", "pw");
        JSONObject b = signUp("b", "13800000002", "pw");
        postTopic(a, "quiet", "");
        postTopic(a, "liked", "");
        postTopic(a, "newest", "");
        // Topic 2 ("liked") gets two praises, topic 1 ("quiet") gets one and topic 3 ("newest")
        // gets none. That fixes the order liked, quiet, newest.
        praise(a, 2);
        praise(b, 2);
        praise(b, 1);
        MainActivity main = startMain();

        main.findViewById(R.id.third).performClick();
        AbsListView total = pageList(main, 2);
        waitFor(() -> total.getAdapter().getCount() == 3);
        assertEquals("liked", text(total, 0, R.id.tpc_info));
        assertEquals("总赞:2", text(total, 0, R.id.tpc_praise_total));
        assertEquals("作者:a", text(total, 0, R.id.tpc_organizer));
        assertEquals("quiet", text(total, 1, R.id.tpc_info));
        assertEquals("newest", text(total, 2, R.id.tpc_info));

        main.findViewById(R.id.four).performClick();
        AbsListView month = pageList(main, 3);
        waitFor(() -> month.getAdapter().getCount() == 3);
        assertEquals("liked", text(month, 0, R.id.tpc_info));
        // The monthly page gives the same order here and shows the count in tpc_praise_month.
        assertEquals("月赞:2", text(month, 0, R.id.tpc_praise_month));

        // New praises move a topic up after a pull down (equal counts: newest first).
        praise(a, 3);
        // The newest topic now ties liked at two, while quiet stays behind with one.
        praise(b, 3);
        pullDown(month);
        waitFor(() -> "newest".equals(text(month, 0, R.id.tpc_info)));
        assertEquals("liked", text(month, 1, R.id.tpc_info));
    }

    /**
     * Total ranking pages by 15: pull up appends the rest, a further pull up says there is no more
     * and leaves the counter where it was; an empty reload empties the list.
     */
    @Test
    public void totalRankingPagesAndStopsAtTheEnd() throws Exception {
        JSONObject a = signUp("a", "13800000001", "pw");
        // The first ranking page holds fifteen topics, all unpraised and so newest first. That
        // leaves t1 for the second page.
        for (int i = 1; i <= 16; i++) {
            postTopic(a, "t" + i, "");
        }
        MainActivity main = startMain();
        main.findViewById(R.id.third).performClick();
        AbsListView total = pageList(main, 2);
        waitFor(() -> total.getAdapter().getCount() == 15);
        pullUp(total);
        waitFor(() -> total.getAdapter().getCount() == 16);
        // Row 15 is the sixteenth row, which is the appended t1.
        assertEquals("t1", text(total, 15, R.id.tpc_info));
        ShadowToast.reset();
        pullUp(total);
        waitFor(() -> ShadowToast.showedToast(NO_MORE));
        assertEquals(16, total.getAdapter().getCount());

        // The empty page leaves the counter at page 1: fifteen newer topics push the oldest onto page 2.
        for (int i = 17; i <= 31; i++) {
            postTopic(a, "t" + i, "");
        }
        // With 31 topics at fifteen per page, the third page holds t1 alone, so one row is
        // appended and the count reaches 17.
        pullUp(total);
        waitFor(() -> total.getAdapter().getCount() == 17);
        // An empty reload empties the list.
        ((List<?>) serverData(server, "topics")).clear();
        pullDown(total);
        // The empty reload clears the rows that the earlier pages added.
        waitFor(() -> total.getCount() == 0);
    }
}
