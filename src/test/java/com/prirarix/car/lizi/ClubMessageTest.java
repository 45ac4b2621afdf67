/*
 * Drives the club messages screen the way a user does and checks each answer against the server
 * and against the local message.db store. Each test follows the same order. It builds the server
 * state through the club actions, logs one user in, opens the messages screen from the club
 * screen, and waits for the list to fill, because loading is asynchronous. It then taps rows and
 * answers the request dialogs. Last, it checks the list count, the latest toast, the user's clubs
 * as the server lists them, the server's messages and the rows left in MessageDao.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.CarManagerGroupActivity;
import com.prirarix.car.lizi.activity.MessageHandleActivity;
import com.prirarix.car.lizi.database.MessageDao;
import com.prirarix.car.lizi.database.MessageDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 47-49: the club messages screen, answering join requests and invitations. */
public class ClubMessageTest extends ClubTestBase {

    /** Opens the messages screen from the club screen, as a user taps its message button. */
    MessageHandleActivity openMessages() throws Exception {
        // setup() runs the club screen through create, start and resume, so its message button has
        // a listener before the click. The click only records the started intent, and open then
        // builds that screen.
        CarManagerGroupActivity clubs = Robolectric.buildActivity(CarManagerGroupActivity.class).setup().get();
        clubs.findViewById(R.id.message_handle).performClick();
        return open(clubs);
    }

    /**
     * Reads the message text of one row of listView1. The tests check only its start, a number
     * followed by " , ".
     */
    static String message(MessageHandleActivity screen, int position) {
        return text(row(screen, R.id.listView1, position), R.id.message);
    }

    /** Taps a message; for a request, waits for its dialog and presses the given button. */
    static void answer(MessageHandleActivity screen, int position, String title, int button) {
        // Keep the dialog that is latest before the tap. An earlier answer leaves its own dialog
        // as the latest one, so without this the wait below could pass at once and press a button
        // on that old dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row(screen, R.id.listView1, position).findViewById(R.id.message).performClick();
        // The dialog need not be open right after the click, so poll until a new dialog is latest
        // and carries the expected title. The title check keeps some other dialog from being
        // answered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // The tests pass DialogInterface.BUTTON_POSITIVE to accept and BUTTON_NEGATIVE to reject.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    void apply(JSONObject user, int club) throws Exception {
        // Applies in the user's name, using their umKey. The club id is sent as a string.
        post("clz/groupMemberManage/applicateforJoinGroupAction.action", "umKey", user.getString("umKey"),
                "mhgGroupId", "" + club, "mhMessageContent", "please");
    }

    void invite(JSONObject owner, JSONObject user, int club) throws Exception {
        // The owner's umKey sends the invitation. The invitee is named by fmUserId and the club by
        // gmId.
        post("clz/groupMemberManage/inviteToJoinGroup.action", "umKey", owner.getString("umKey"),
                "gmId", "" + club, "invitedUserId", user.getString("fmUserId"));
    }

    int clubsOf(JSONObject user) throws Exception {
        // Counts the user's clubs from the server's list, so membership is checked apart from
        // anything the screen shows.
        return serverList(user, "clz/groupMemberManage/getUserGroupListAction.action").size();
    }

    /** Job 47: notifications are fetched once, kept in message.db, and a tap clears one. */
    @Test
    public void readAndClearNotifications() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject me = signUp("driver", "13800000002", "pw");
        int hill = club(owner, "Hill Club");
        apply(me, hill);
        // The owner replies with flag 1 and then removes the driver, so the driver has two
        // notifications waiting at login.
        post("clz/groupMemberManage/replyForJoinGroupAction.action", "umKey", owner.getString("umKey"),
                "flag", "1", "mhgUserId", me.getString("fmUserId"), "mhgGroupId", "" + hill);
        post("clz/groupMemberManage/delUserAction.action", "umKey", owner.getString("umKey"),
                "gumUserId", me.getString("fmUserId"), "gumGroupId", "" + hill);
        logIn(me);

        // The first visit fetches from the server. The test expects the type 4 notice in row 0 and
        // the type 7 notice in row 1.
        MessageHandleActivity first = openMessages();
        waitFor(() -> count(first, R.id.listView1) == 2);
        assertTrue(message(first, 0).startsWith("4 , "));
        assertTrue(message(first, 1).startsWith("7 , "));

        // the server hands them out only once; the second visit reads them from message.db
        MessageHandleActivity again = openMessages();
        // No wait here: the second visit reads message.db, and the test expects both rows present
        // as soon as the screen is set up.
        assertEquals(2, count(again, R.id.listView1));
        // A plain notification opens no dialog. A tap removes it from the list and from
        // message.db, as the DAO count below confirms.
        row(again, R.id.listView1, 0).findViewById(R.id.message).performClick();
        waitFor(() -> count(again, R.id.listView1) == 1);
        assertTrue(message(again, 0).startsWith("7 , "));
        assertEquals(1, new MessageDao(app).queryByUserId(me.getString("fmUserId")).size());

        // an upgrade to a later database version starts again from an empty message table
        MessageDbHelper helper = new MessageDbHelper(app);
        // Calling onUpgrade directly with old version 1 and new version 2 is expected to leave no
        // rows for the driver.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(0, new MessageDao(app).queryByUserId(me.getString("fmUserId")).size());
    }

    /** Job 48: the owner accepts one application and rejects another; only the first applicant joins. */
    @Test
    public void ownerAnswersJoinRequests() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject accepted = signUp("driver", "13800000002", "pw");
        JSONObject rejected = signUp("rider", "13800000003", "pw");
        int hill = club(owner, "Hill Club");
        // The driver applies before the rider, so the driver's request is row 0, as the prefix
        // check confirms.
        apply(accepted, hill);
        apply(rejected, hill);
        logIn(owner);

        MessageHandleActivity messages = openMessages();
        waitFor(() -> count(messages, R.id.listView1) == 2);
        assertTrue(message(messages, 0).startsWith("3 , driver"));
        // After accepting, row 0 goes and the rider's request moves up to row 0, which the next
        // answer then rejects.
        answer(messages, 0, "加群申请", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> count(messages, R.id.listView1) == 1);
        assertEquals("已同意该申请", ShadowToast.getTextOfLatestToast());
        answer(messages, 0, "加群申请", DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> count(messages, R.id.listView1) == 0);
        assertEquals("已拒绝该申请", ShadowToast.getTextOfLatestToast());

        // The server side must agree with the toasts: only the accepted applicant is in a club.
        assertEquals(1, clubsOf(accepted));
        assertEquals(0, clubsOf(rejected));
        assertEquals(4, messages(accepted).getJSONObject(0).getIntValue("mhMessageType"));
        assertEquals(6, messages(rejected).getJSONObject(0).getIntValue("mhMessageType"));
        // Both answered requests are also gone from the owner's local store.
        assertEquals(0, new MessageDao(app).queryByUserId(owner.getString("fmUserId")).size());
    }

    /** Job 49: invitees accept or reject; the owner hears back either way. */
    @Test
    public void answerClubInvitations() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject me = signUp("driver", "13800000002", "pw");
        JSONObject other = signUp("rider", "13800000003", "pw");
        int hill = club(owner, "Hill Club");
        // Each invitee gets exactly one invitation, so each sees a single row.
        invite(owner, me, hill);
        invite(owner, other, hill);

        logIn(me);
        MessageHandleActivity mine = openMessages();
        waitFor(() -> count(mine, R.id.listView1) == 1);
        assertTrue(message(mine, 0).startsWith("14 , "));
        answer(mine, 0, "回复邀请申请", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> count(mine, R.id.listView1) == 0);
        assertEquals("您已加入该群", ShadowToast.getTextOfLatestToast());

        logIn(other);
        MessageHandleActivity theirs = openMessages();
        waitFor(() -> count(theirs, R.id.listView1) == 1);
        answer(theirs, 0, "回复邀请申请", DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> count(theirs, R.id.listView1) == 0);
        assertEquals("已拒绝该邀请", ShadowToast.getTextOfLatestToast());

        assertEquals(1, clubsOf(me));
        assertEquals(0, clubsOf(other));
        // The owner receives one reply per answered invitation, two in all. Only the second
        // reply's type is checked.
        JSONArray replies = messages(owner);
        assertEquals(2, replies.size());
        assertEquals(15, replies.getJSONObject(1).getIntValue("mhMessageType"));
    }

    /** Once an application is accepted, answering another for the same user, or an invitation, is refused; the message stays. */
    @Test
    public void answeringForSomeoneAlreadyInTheClubIsRefused() throws Exception {
        JSONObject owner = signUp("owner", "13800000001", "pw");
        JSONObject me = signUp("driver", "13800000002", "pw");
        int hill = club(owner, "Hill Club");
        // The same user applies twice and is then invited, so every later answer concerns a member
        // already in the club.
        apply(me, hill);
        apply(me, hill);
        invite(owner, me, hill);

        logIn(owner);
        MessageHandleActivity requests = openMessages();
        waitFor(() -> count(requests, R.id.listView1) == 2);
        answer(requests, 0, "加群申请", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> count(requests, R.id.listView1) == 1);
        // Accepting the duplicate request is refused. The test waits on the toast text, since the
        // row count does not change.
        answer(requests, 0, "加群申请", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "该用户已经是群成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(requests, R.id.listView1));

        logIn(me);
        MessageHandleActivity invitations = openMessages();
        // The driver sees two rows, and row 0 is the invitation. Accepting it is refused, and both
        // rows stay.
        waitFor(() -> count(invitations, R.id.listView1) == 2);
        assertTrue(message(invitations, 0).startsWith("14 , "));
        answer(invitations, 0, "回复邀请申请", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "您已经是该群成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(invitations, R.id.listView1));
    }
}
