/*
 * Drives the club screens end to end against the backend replacement. Tests create users and clubs
 * through direct server calls, log one user into the app, then click through real activities and
 * check both what the lists show and what the server holds afterwards. ClubTestBase supplies the
 * shared steps: open starts whatever activity the previous screen asked for and records its
 * controller for teardown, row and count read list adapters directly, and club, join, serverList
 * and messages reach the server with a user's credentials. Because the screens load through
 * background tasks, every check after a click waits through waitFor until the list or toast
 * changes.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.CarManagerGroupActivity;
import com.prirarix.car.lizi.activity.GroupChatActivity;
import com.prirarix.car.lizi.activity.GroupMembersActivity;
import com.prirarix.car.lizi.activity.GroupSearchActivity;
import com.prirarix.car.lizi.activity.HomeSearchActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.SearchType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 40, 41, 44, 46: the club list, finding and joining a club, members, inviting friends. */
public class CarClubTest extends ClubTestBase {

    /** Job 40: the menu's car club entry lists my clubs; leaving one takes me out on the server. */
    @Test
    public void listMyClubsAndLeaveOne() throws Exception {
        // Each signUp result carries umKey for server calls and fmUserId, which join uses as the
        // member id.
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject me = signUp("driver", "13800000002", "pw");
        // The driver is a plain member of Hill Club and the owner of My Club; the test expects the
        // joined club in row 0 and the owned one in row 1.
        join(club(owner, "Hill Club"), me);
        club(me, "My Club");
        logIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.manager).performClick();
        // The popup is reached through a private field because its content lives in its own
        // window, outside the activity's view tree.
        PopupWindow popup = ReflectionHelpers.getField(main, "managerPopup");
        popup.getContentView().findViewById(R.id.car_friends).performClick();
        // The car-friends entry asks for the club list screen, and open starts it from that
        // recorded intent.
        CarManagerGroupActivity clubs = open(main);
        waitFor(() -> count(clubs, R.id.listView1) == 2);
        View hill = row(clubs, R.id.listView1, 0);
        assertEquals("Hill Club", text(hill, R.id.username));
        // row rebuilds the view from the adapter, so the click below goes to the listener the
        // adapter attached.
        assertEquals("退出", text(hill, R.id.add_carmanager));
        // no leave button on my own club
        assertEquals(View.INVISIBLE, row(clubs, R.id.listView1, 1).findViewById(R.id.add_carmanager).getVisibility());

        hill.findViewById(R.id.add_carmanager).performClick();
        waitFor(() -> "已退出该群".equals(ShadowToast.getTextOfLatestToast()));
        // Checked on the server rather than on screen: the driver's group list now holds only the
        // club they own.
        JSONArray left = serverList(me, "clz/groupMemberManage/getUserGroupListAction.action");
        assertEquals(1, left.size());
        assertEquals("My Club", left.getJSONObject(0).getString("gmName"));

        // leaving again: no longer a member
        hill.findViewById(R.id.add_carmanager).performClick();
        // The same row view keeps its listener, so this click sends a second leave request, which
        // the server answers with the not-a-member message.
        waitFor(() -> "您不是该群成员".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 41: search clubs by name from the club screen and apply to one; the owner gets the application. */
    @Test
    public void findClubByNameAndApply() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject me = signUp("driver", "13800000002", "pw");
        club(owner, "Hill Club");
        club(me, "Hill Riders");
        logIn(me);

        // Started directly rather than from the menu; the new-application button asks for the
        // search screen, which open then starts.
        CarManagerGroupActivity clubs = Robolectric.buildActivity(CarManagerGroupActivity.class).setup().get();
        clubs.findViewById(R.id.new_application).performClick();
        HomeSearchActivity search = open(clubs);
        ((EditText) search.findViewById(R.id.et_searchtext_search)).setText("Hill");
        search.findViewById(R.id.go).performClick();
        waitFor(() -> count(search, R.id.lv_group) == 2);
        // Both clubs match "Hill". The second row is the driver's own club, so its apply button is
        // hidden.
        assertEquals(View.INVISIBLE, row(search, R.id.lv_group, 1).findViewById(R.id.add_carmanager).getVisibility());

        row(search, R.id.lv_group, 0).findViewById(R.id.add_carmanager).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("let me in");
        // In this dialog the negative button is the one that sends the application.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After applying, the club drops out of the results, leaving only the driver's own club.
        waitFor(() -> count(search, R.id.lv_group) == 1);
        assertEquals("Hill Riders", text(row(search, R.id.lv_group, 0), R.id.username));

        // The owner's first relation message is the application: type 3, naming the applicant by
        // user id and quoting the typed text.
        JSONObject application = messages(owner).getJSONObject(0);
        assertEquals(3, application.getIntValue("mhMessageType"));
        assertEquals(me.getIntValue("fmUserId"), application.getIntValue("mhUserId"));
        assertTrue(application.getString("mhMessageContent").contains("let me in"));
    }

    /** Applying to a club one already belongs to is refused and the row stays. */
    @Test
    public void applyingToAClubAlreadyJoinedIsRefused() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject me = signUp("driver", "13800000002", "pw");
        join(club(owner, "Hill Club"), me);
        logIn(me);

        // The type extra selects the club search, so the search screen opens as the club screen
        // would open it.
        Intent intent = new Intent(app, HomeSearchActivity.class).putExtra("type", SearchType.GROUP);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_searchtext_search)).setText("Hill");
        search.findViewById(R.id.go).performClick();
        waitFor(() -> count(search, R.id.lv_group) == 1);
        row(search, R.id.lv_group, 0).findViewById(R.id.add_carmanager).performClick();
        // Confirmed without typing a reason. The server refuses, and the row stays because only a
        // successful application removes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "您已经是该群成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(search, R.id.lv_group));
    }

    /** Job 44: the owner sees the members with their roles and removes one. */
    @Test
    public void ownerViewsMembersAndRemovesOne() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject member = signUp("driver", "13800000002", "pw");
        // The club id is kept for the server checks at the end.
        int hill = club(owner, "Hill Club");
        join(hill, member);
        logIn(owner);

        GroupChatActivity chat = openChat("Hill Club");
        menu(chat, R.id.group_information);
        GroupMembersActivity members = open(chat);
        waitFor(() -> count(members, R.id.fragment_listview) == 2);
        View first = row(members, R.id.fragment_listview, 0);
        assertEquals("owner", text(first, R.id.username));
        // Roles appear as text labels; the owner's own row hides its remove button.
        assertEquals("群主", text(first, R.id.post));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.invite_group).getVisibility());
        View second = row(members, R.id.fragment_listview, 1);
        assertEquals("群成员", text(second, R.id.post));

        second.findViewById(R.id.invite_group).performClick();
        // Removal asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(members, R.id.fragment_listview) == 1);
        // Both sides are checked on the server: the club now has one user, and the removed member
        // belongs to no club.
        assertEquals(1, serverList(owner, "clz/groupMemberManage/getAllGroupUsers.action", "gmId", "" + hill).size());
        assertEquals(0, serverList(member, "clz/groupMemberManage/getUserGroupListAction.action").size());
    }

    /** A member who is not the owner gets neither the owner's menu entries nor remove buttons. */
    @Test
    public void memberWhoIsNotOwnerHasNoOwnerControls() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject member = signUp("driver", "13800000002", "pw");
        join(club(owner, "Hill Club"), member);
        logIn(member);

        GroupChatActivity chat = openChat("Hill Club");
        // Checked before the menu is ever opened: the owner-only entries are already hidden when
        // the chat screen builds its popup.
        View menu = ((PopupWindow) ReflectionHelpers.getField(chat, "menuWindow")).getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.group_new_notice_activity).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.invited_into_group).getVisibility());
        // a chat screen started with no club builds the same menu
        GroupChatActivity none = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        menu = ((PopupWindow) ReflectionHelpers.getField(none, "menuWindow")).getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.invited_into_group).getVisibility());
        menu(chat, R.id.group_information);
        GroupMembersActivity members = open(chat);
        waitFor(() -> count(members, R.id.fragment_listview) == 2);
        // For a non-owner every row hides the remove button, including the owner's row.
        assertEquals(View.INVISIBLE, row(members, R.id.fragment_listview, 0).findViewById(R.id.invite_group).getVisibility());
        assertEquals(View.INVISIBLE, row(members, R.id.fragment_listview, 1).findViewById(R.id.invite_group).getVisibility());
    }

    /** Job 46: the owner finds friends by name and by phone and invites them; each gets an invitation. */
    @Test
    public void ownerInvitesFriendsByNameAndPhone() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject byName = signUp("driver", "13800000002", "pw");
        JSONObject byPhone = signUp("rider", "13800000003", "pw");
        club(owner, "Hill Club");
        logIn(owner);

        GroupChatActivity chat = openChat("Hill Club");
        // This entry opens the friend search that is used for invitations.
        menu(chat, R.id.invited_into_group);
        GroupSearchActivity search = open(chat);
        EditText field = (EditText) search.findViewById(R.id.et_searchtext_search);
        field.setText("driv");
        search.findViewById(R.id.go).performClick();
        // no search kind chosen yet
        assertEquals("请选择查询类别", ShadowToast.getTextOfLatestToast());

        // The radio button sets the search kind. Name results fill lv_user and phone results fill
        // lv_phone, two separate lists.
        search.findViewById(R.id.radio_username).performClick();
        search.findViewById(R.id.go).performClick();
        waitFor(() -> count(search, R.id.lv_user) == 1);
        assertEquals("driver", text(row(search, R.id.lv_user, 0), R.id.username));
        row(search, R.id.lv_user, 0).findViewById(R.id.add_carmanager).performClick();
        // Inviting a user removes them from the results; the server side is checked at the end.
        waitFor(() -> count(search, R.id.lv_user) == 0);

        search.findViewById(R.id.radio_phonenumber).performClick();
        field.setText("13800000003");
        search.findViewById(R.id.go).performClick();
        waitFor(() -> count(search, R.id.lv_phone) == 1);
        row(search, R.id.lv_phone, 0).findViewById(R.id.add_carmanager).performClick();
        waitFor(() -> count(search, R.id.lv_phone) == 0);
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());

        // Both invitees, found by different searches, receive an invitation of type 14 that names
        // the club.
        for (JSONObject invited : new JSONObject[] {byName, byPhone}) {
            JSONObject invitation = messages(invited).getJSONObject(0);
            assertEquals(14, invitation.getIntValue("mhMessageType"));
            assertEquals("Hill Club", invitation.getString("gmName"));
        }
    }
}

/** Helpers shared by the club tests: clubs made on the server, screens opened as the app opens them. */
abstract class ClubTestBase extends BackendTestBase {

    /** Started screens; club chats poll on a thread until stopped, so every one is stopped after the test. */
    final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void stopScreens() {
        for (ActivityController<?> c : opened) {
            // Pausing before stopping follows the activity lifecycle order.
            c.pause().stop();
        }
    }

    /** Starts the screen the given one has just asked for, with its intent. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Activity from) throws Exception {
        // Takes the next intent the screen fired and removes it from Robolectric's record, so each
        // call consumes one start request. If nothing was started, next is null and the following
        // line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<T> c = Robolectric.buildActivity(
                (Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        opened.add(c);
        return c.get();
    }

    /** A row of a list as its adapter draws it, with its listeners. */
    static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // Asks the adapter for a fresh view with nothing to recycle, so the row reflects current
        // data even if the ListView has not laid it out yet.
        return list.getAdapter().getView(position, null, list);
    }

    static int count(Activity screen, int listId) {
        // Counts adapter items rather than visible children, so the result does not depend on
        // layout.
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the club menu of a chat screen and taps one entry. */
    static void menu(GroupChatActivity chat, int entry) {
        chat.findViewById(R.id.manager).performClick();
        // The menu lives in the private menuWindow popup; its entries are found in the popup's
        // content view, not the activity's.
        PopupWindow popup = ReflectionHelpers.getField(chat, "menuWindow");
        popup.getContentView().findViewById(entry).performClick();
    }

    /** Creates a club on the server, owned by the given user; returns its id. */
    int club(JSONObject owner, String name) throws Exception {
        // The reply's list holds the created club first. gmDesc is derived from the name, so "Hill
        // Club" gets "Hill Club desc".
        return post("clz/groupManage/addGroupByAdminAction.action", "umKey", owner.getString("umKey"),
                "gmName", name, "gmDesc", name + " desc").getJSONArray("list").getJSONObject(0).getIntValue("gmId");
    }

    void join(int club, JSONObject user) throws Exception {
        // Adds the member by user id directly on the server, with no application or approval step.
        post("clz/groupMemberManage/addGroupMemberAction.action", "gumGroupId", "" + club,
                "gumUserId", user.getString("fmUserId"));
    }

    /** Opens a club's chat from the club list, as a user taps its row. */
    GroupChatActivity openChat(String name) throws Exception {
        CarManagerGroupActivity clubs = Robolectric.buildActivity(CarManagerGroupActivity.class).setup().get();
        // The list loads in the background, so the loop waits for at least one row before reading
        // it.
        waitFor(() -> count(clubs, R.id.listView1) > 0);
        for (int i = 0; i < count(clubs, R.id.listView1); i++) {
            View row = row(clubs, R.id.listView1, i);
            if (text(row, R.id.username).equals(name)) {
                // Tapping the summary area starts the chat; every row with a matching name gets
                // tapped.
                row.findViewById(R.id.summary_msg).performClick();
            }
        }
        // If no row matched, nothing was started and open throws.
        return open(clubs);
    }

    JSONArray serverList(JSONObject user, String path, String... more) throws Exception {
        // Prepends the user's key: serverList(u, p, "gmId", "7") posts umKey with u's key, then
        // gmId with 7.
        String[] args = new String[more.length + 2];
        args[0] = "umKey";
        args[1] = user.getString("umKey");
        System.arraycopy(more, 0, args, 2, more.length);
        return post(path, args).getJSONArray("list");
    }

    /** The relation messages the server hands this user (each only once). */
    JSONArray messages(JSONObject user) throws Exception {
        // The message field is itself JSON text holding an array, so it is parsed a second time.
        return JSONArray.parseArray(post("clz/messageHandleManage/getRelationMessageByUserId.action",
                "umKey", user.getString("umKey")).getString("message"));
    }
}
