package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.FriendsManagerActivity;
import com.prirarix.car.lizi.activity.HomeSearchActivity;
import com.prirarix.car.lizi.activity.InviteFriendActivity;
import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.SearchType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 17-21: finding and following users, the friends list, aliases, deleting, SMS invites. */
public class FindFriendsTest extends BackendTestBase {

    /** Job 17: Main's search finds users by name; 关注 follows one and its button turns grey and inert. */
    @Test
    public void findUserByNameFromMainAndFollow() throws Exception {
        signUp("rally", "13800000002", "pw");
        JSONObject me = signUp("driver", "13800000001", "pw");
        logIn(me);

        // Main's search button starts the search screen, and open builds it from the recorded
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        HomeSearchActivity search = open(main);
        // The partial keyword "ral" must match "rally" and nobody else, since the test expects
        // exactly one row.
        search("ral", search);
        waitFor(() -> count(search, R.id.lv_user) == 1);
        View row = row(search, R.id.lv_user, 0);
        assertEquals("rally", text(row, R.id.username));
        // In a search result row, add_carmanager is the follow button.
        row.findViewById(R.id.add_carmanager).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // Fetch the row again after the follow: the list may have redrawn, so the view read
        // earlier is not trusted.
        View followed = row(search, R.id.lv_user, 0).findViewById(R.id.add_carmanager);
        // Each getDrawable call returns a new instance, so the comparison is by constant state,
        // which is equal for drawables from the same resource.
        assertEquals(app.getDrawable(R.drawable.btn_bg_gray).getConstantState(), followed.getBackground().getConstantState());
        // Inert means neither clickable nor holding a click listener.
        assertFalse(followed.isClickable() || followed.hasOnClickListeners());
        assertEquals("rally", friends(me).getJSONObject(0).getString("umUsername"));
    }

    /**
     * Job 17 by phone, from the friends screen's "+": after a name search listing a friend first,
     * the phone result can still be followed, and its row goes.
     */
    @Test
    public void findUserByPhoneFromFriendsAndFollow() throws Exception {
        JSONObject friend = signUp("rally", "13800000002", "pw");
        signUp("racer", "13800000003", "pw");
        JSONObject me = signUp("driver", "13800000001", "pw");
        // The driver already follows rally before the screen opens, so rally appears in the name
        // results.
        follow(me, friend);
        logIn(me);

        FriendsManagerActivity friends = Robolectric.buildActivity(FriendsManagerActivity.class).setup().get();
        friends.findViewById(R.id.new_application).performClick();
        HomeSearchActivity search = open(friends);
        // "ra" matches both rally and racer, which gives two name results before the switch to the
        // phone tab.
        search("ra", search);
        waitFor(() -> count(search, R.id.lv_user) == 2);

        // Switching to the phone tab must show lv_phone, the list the phone search fills.
        search.findViewById(R.id.radio_phonenumber).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.lv_phone).getVisibility());
        search("13800000003", search);
        waitFor(() -> count(search, R.id.lv_phone) == 1);
        assertEquals("racer", text(row(search, R.id.lv_phone, 0), R.id.username));
        row(search, R.id.lv_phone, 0).findViewById(R.id.add_carmanager).performClick();
        // A followed phone result leaves the list. The server then holds two friends: rally from
        // before, plus racer.
        waitFor(() -> count(search, R.id.lv_phone) == 0);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, friends(me).size());
    }

    /** An empty keyword, a name nobody has and an unknown phone number each only tell the user; the clear button empties the box. */
    @Test
    public void searchesThatFindNothing() throws Exception {
        logIn(signUp("driver", "13800000001", "pw"));
        // The type extra SearchType.USER opens the search screen directly, with no caller screen.
        Intent intent = new Intent(app, HomeSearchActivity.class).putExtra("type", SearchType.USER);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();

        // Pressing go with an empty box must only show a toast.
        search.findViewById(R.id.go).performClick();
        assertEquals("搜索关键字不为空", ShadowToast.getTextOfLatestToast());
        search("nobody", search);
        // The search runs asynchronously, so the test waits on the toast text rather than checking
        // it at once.
        waitFor(() -> "搜索到0个符合条件的结果".equals(ShadowToast.getTextOfLatestToast()));
        // The clear button is visible while the box holds text and is hidden again once it is
        // cleared.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ib_searchtext_delete).getVisibility());
        search.findViewById(R.id.ib_searchtext_delete).performClick();
        assertEquals("", text(search.getWindow().getDecorView(), R.id.et_searchtext_search));
        assertEquals(View.GONE, search.findViewById(R.id.ib_searchtext_delete).getVisibility());
        search.findViewById(R.id.radio_phonenumber).performClick();
        search("13900000000", search);
        waitFor(() -> "没有找到该手机号的用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(search, R.id.lv_phone));
    }

    /** Searching needs a login: logged out, Main's search opens the login screen instead. */
    @Test
    public void searchWhileLoggedOutAsksToLogIn() {
        // No user is logged in here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so a null second call proves the
        // login screen was the only screen started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Name results come 20 a page: a pull up adds the next page, a pull past the last adds none. */
    @Test
    public void nameSearchPagesOnPullUp() throws Exception {
        // Creates 21 matching users, rally0 to rally20. Their phones are "138000001" plus 10+i, so
        // i=0 gives 13800000110 and i=20 gives 13800000130, all distinct.
        for (int i = 0; i < 21; i++) {
            signUp("rally" + i, "138000001" + (10 + i), "pw");
        }
        logIn(signUp("driver", "13800000001", "pw"));
        Intent intent = new Intent(app, HomeSearchActivity.class).putExtra("type", SearchType.USER);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        search("rally", search);
        // A first page of 20 leaves exactly one user for the second page.
        waitFor(() -> count(search, R.id.lv_user) == 20);

        pullUp((ListView) search.findViewById(R.id.lv_user));
        waitFor(() -> count(search, R.id.lv_user) == 21);
        // A third pull finds nothing. The toast reports zero results and the list keeps its 21
        // rows.
        pullUp((ListView) search.findViewById(R.id.lv_user));
        waitFor(() -> "搜索到0个符合条件的结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, count(search, R.id.lv_user));
    }

    /** Job 18: the menu's friends entry lists whom I follow, with name and alias. */
    @Test
    public void listMyFriendsFromTheMenu() throws Exception {
        JSONObject rally = signUp("rally", "13800000002", "pw");
        JSONObject me = signUp("driver", "13800000001", "pw");
        follow(me, rally);
        // The alias is set on the server before login, so the first load of the list already
        // carries it.
        post("clz/friendManage/updateFriendAlias.action", "umKey", me.getString("umKey"),
                "fmFriendId", rally.getString("fmUserId"), "fmAlias", "Ray");
        logIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.manager).performClick();
        // The title menu popup is private to MainActivity, so the test reads it through its
        // managerPopup field.
        PopupWindow popup = ReflectionHelpers.getField(main, "managerPopup");
        popup.getContentView().findViewById(R.id.friends).performClick();
        FriendsManagerActivity friends = open(main);
        waitFor(() -> count(friends, R.id.listView1) == 1);
        // The username view holds the name and, on a second line, the alias.
        assertEquals("rally\nRay", text(row(friends, R.id.listView1, 0), R.id.username));
    }

    /** Job 19: a row's alias button asks for the alias; it is saved and shown under the name. */
    @Test
    public void setAFriendsAlias() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        follow(me, signUp("rally", "13800000002", "pw"));
        FriendsManagerActivity friends = friendsScreen(me, 1);
        // A friend without an alias shows "---" as the second line.
        assertEquals("rally\n---", text(row(friends, R.id.listView1, 0), R.id.username));

        row(friends, R.id.listView1, 0).findViewById(R.id.change_alias).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Ray");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving goes to the server first, so the test polls until the row text changes.
        waitFor(() -> "rally\nRay".equals(text(row(friends, R.id.listView1, 0), R.id.username)));
        assertEquals("Ray", friends(me).getJSONObject(0).getString("fmAlias"));
    }

    /**
     * Job 20: a row's delete button asks first; on 删除 the friend goes from the list and the server,
     * and the row that showed the deleted friend's avatar shows the placeholder for one without.
     */
    @Test
    public void deleteAFriend() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        JSONObject rally = signUp("rally", "13800000002", "pw");
        // Only rally gets an uploaded avatar, so racer's row has none.
        upload("clz/image", rally);
        follow(me, rally);
        follow(me, signUp("racer", "13800000003", "pw"));
        FriendsManagerActivity friends = friendsScreen(me, 2);
        // Row 0 is rally. The test waits until it shows the loaded avatar, a bitmap 64 pixels
        // wide.
        waitFor(() -> ((BitmapDrawable) avatar(row(friends, R.id.listView1, 0))).getBitmap().getWidth() == 64);

        // In the friends list, add_carmanager is the delete button, and it opens a confirmation
        // dialog.
        row(friends, R.id.listView1, 0).findViewById(R.id.add_carmanager).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(friends, R.id.listView1) == 1);
        assertEquals("racer\n---", text(row(friends, R.id.listView1, 0), R.id.username));
        // Racer now fills row 0. The image must come from default_login, not rally's bitmap left
        // in the reused row view.
        assertEquals(R.drawable.default_login, shadowOf(avatar(row(friends, R.id.listView1, 0))).getCreatedFromResId());
        assertEquals("racer", friends(me).getJSONObject(0).getString("umUsername"));
    }

    /**
     * Job 21: 邀请 opens the contact picker; the picked contact's number gets an SMS compose screen
     * with the invite text; a contact with no number gets none.
     */
    @Test
    public void inviteAContactBySms() throws Exception {
        // Registering Contacts under ContactsContract.AUTHORITY makes the app's contact and phone
        // queries reach this provider.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contacts.add(7, "Li Lei", "13900000007");
        // Contact 8 has no phone row, so a number lookup for it returns nothing.
        contacts.add(8, "No Number", null);
        FriendsManagerActivity friends = friendsScreen(signUp("driver", "13800000001", "pw"), 0);

        friends.findViewById(R.id.yaoqing).performClick();
        Intent pick = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // receiveResult delivers the picker's answer to the screen as if contact 7's Uri had been
        // chosen.
        shadowOf(friends).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact(7)));
        Intent sms = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto://13900000007", sms.getDataString());
        // The body ends with a follow prompt that carries the logged-in user's name.
        assertTrue(sms.getStringExtra("sms_body").endsWith("关注我：driver。"));

        friends.findViewById(R.id.yaoqing).performClick();
        shadowOf(friends).receiveResult(shadowOf(friends).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(contact(8)));
        // Picking contact 8, which has no number, must start no SMS screen.
        assertNull(shadowOf(friends).getNextStartedActivity());
    }

    /** InviteFriendActivity picks a contact on start and sends the invite SMS itself; no number, no SMS. */
    @Test
    public void inviteScreenSendsTheSms() {
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contacts.add(7, "Li Lei", "13900000007");
        contacts.add(8, "No Number", null);

        // setup() alone starts the picker, since this screen asks for a contact on creation.
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        Intent pick = shadowOf(invite).getNextStartedActivity();
        // Picking the contact without a number and pressing send only shows a toast.
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact(8)));
        invite.findViewById(R.id.post_send).performClick();
        assertEquals("\u8bf7\u5148\u9009\u62e9\u8054\u7cfb\u4eba", ShadowToast.getTextOfLatestToast());

        // The same pick intent is answered a second time, this time with contact 7.
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact(7)));
        // The label shows the picked contact's display name after a prefix.
        assertEquals("邀请：Li Lei", ((TextView) invite.findViewById(R.id.target_people)).getText().toString());
        invite.findViewById(R.id.post_send).performClick();
        // ShadowSmsManager records the last message sent through the default SmsManager. Its
        // destination is the number from the phones table.
        ShadowSmsManager.TextSmsParams sent = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13900000007", sent.getDestinationAddress());
        assertEquals("\u8f66\u5398\u5b50\u5e94\u7528 www.baidu.com.cn", sent.getText());

        // the invite text as edited is what is sent
        ((TextView) invite.findViewById(R.id.invite_content)).setText("join me on the hill drive");
        // Editing invite_content changes what is sent, so the body is read from the view at send
        // time.
        invite.findViewById(R.id.post_send).performClick();
        sent = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("join me on the hill drive", sent.getText());
    }

    /** The phone's contacts as the contacts app serves them: a contact by its Uri, phone rows by contact_id. */
    public static class Contacts extends ContentProvider {
        /**
         * An in-memory database, one per provider instance, which is set up afresh in each test.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Contacts are keyed by _id. Phone rows point to them through contact_id and store the
            // number in data1.
            db.execSQL("create table contacts (_id integer, display_name text)");
            db.execSQL("create table phones (contact_id integer, data1 text)");
            return true;
        }

        /**
         * Adds a contact. When phone is null, no phones row is written, so a lookup by that
         * contact's id finds no number.
         */
        void add(int id, String name, String phone) {
            ContentValues contact = new ContentValues();
            contact.put("_id", id);
            contact.put("display_name", name);
            db.insert("contacts", null, contact);
            if (phone != null) {
                ContentValues number = new ContentValues();
                number.put("contact_id", id);
                number.put("data1", phone);
                db.insert("phones", null, number);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A contact Uri such as .../contacts/7 has path segments ["contacts", "7"], so it is
            // looked up by _id 7. Any other Uri is answered from phones, using the caller's own
            // selection and args.
            if ("contacts".equals(uri.getPathSegments().get(0))) {
                return db.query("contacts", projection, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, order);
            }
            return db.query("phones", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Uri contact(int id) {
        // Builds a single contact's Uri, for example ContactsContract.Contacts.CONTENT_URI
        // followed by "/7" for id 7.
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + id);
    }

    private void follow(JSONObject me, JSONObject other) throws Exception {
        // Makes me follow other on the server. Both users are named by their server fields, umKey
        // and fmUserId.
        post("clz/friendManage/addFriend.action", "umKey", me.getString("umKey"), "fmFriendId", other.getString("fmUserId"));
    }

    private JSONArray friends(JSONObject me) throws Exception {
        // Returns the friends array under "list" in the server's reply.
        return post("clz/friendManage/getFriendListByUserId.action", "umKey", me.getString("umKey")).getJSONArray("list");
    }

    /**
     * Logs in, builds the friends screen, and treats the first toast as the sign that loading has
     * finished. It then asserts the expected row count.
     */
    private FriendsManagerActivity friendsScreen(JSONObject me, int rows) {
        logIn(me);
        FriendsManagerActivity friends = Robolectric.buildActivity(FriendsManagerActivity.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(rows, count(friends, R.id.listView1));
        return friends;
    }

    private static void search(String text, HomeSearchActivity search) {
        ((EditText) search.findViewById(R.id.et_searchtext_search)).setText(text);
        search.findViewById(R.id.go).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static int count(Activity activity, int listId) {
        // Counts the adapter's items, including rows not yet laid out as child views.
        return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    private static View row(Activity activity, int listId, int position) {
        // Idling the main looper first runs any pending adapter updates and layout, so the child
        // views match the data.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(listId);
        // getChildAt indexes only the visible children, so the first visible position is
        // subtracted. For example, position 20 with row 5 first on screen gives child 15.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static Drawable avatar(View row) {
        return ((ImageView) row.findViewById(R.id.head_portrait)).getDrawable();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Drags the list up from its last row, as a finger pulls for the next page. */
    private static void pullUp(ListView list) {
        // Selecting the last row scrolls the list to its end, where a pull up asks for more. The
        // idle lets that scroll take effect.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // All four events share down time t, and their event times step by 10 ms. The finger moves
        // from y 500 to y 100, an upward drag of 400 pixels, and lifts at y 100.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
