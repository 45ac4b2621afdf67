/*
 * Tests what MainActivity does on its own at start and on exit. Each test builds the activity
 * against the test server and uses waitFor to poll for asynchronous results. State is read from
 * the user_info shared preferences, the App's login user, Robolectric's records of shown dialogs
 * and toasts, and the server's data. The ad dialog is recognised by the img_adv view it contains,
 * and the manager popup opens from the title bar's manager button. Several tests close the ad
 * dialog first, because it opens by itself at start.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.service.ExitService;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-5: what MainActivity does by itself when it starts and when the user leaves it. */
public class StartupJobsTest extends BackendTestBase {

    /**
     * This is the toast text the tests wait for after stopping the server, both here and in
     * TopicListsTest.
     */
    static final String FAILED = "与服务端通信失败";

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. The first_install flag, the saved names, the password
        // and the QQ token are all read and written in this file.
        return app.getSharedPreferences("user_info", 0);
    }

    private UserLoginVo loginUser() {
        return ((App) app).getLoginUser();
    }

    /** The manager popup, opened by the title bar's manager button. */
    private PopupWindow openManagerPopup(MainActivity main) {
        main.findViewById(R.id.manager).performClick();
        // The popup is taken as the latest one Robolectric recorded for the application, so it
        // must be read right after the click that opened it.
        return shadowOf(app).getLatestPopupWindow();
    }

    private static Dialog adDialog() {
        // Dialogs are matched by content rather than by type. The first shown dialog that holds an
        // img_adv view is taken as the ad, and the method returns null when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.img_adv) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean adShowing() {
        // Returns false both when no ad dialog was found and when one was found but is no longer
        // showing.
        return adDialog() != null && adDialog().isShowing();
    }

    /** Job 2: the first start sends the device's ids; the first-install flag is cleared only on success. */
    @Test
    public void firstStartRegistersDeviceAndClearsFlag() {
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // The shadow telephony manager supplies the device id and line number that the first start
        // sends to the server.
        shadowOf(phone).setDeviceId("860000000000001");
        shadowOf(phone).setLine1Number("13800000009");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The flag is read with a default of true, so the wait ends only once the app has written
        // false after a successful registration.
        waitFor(() -> !prefs().getBoolean("first_install", true));
        // The server's installs map is keyed by device id, with the phone number as the value.
        Map<String, String> installs = serverData(server, "installs");
        assertEquals("13800000009", installs.get("860000000000001"));
    }

    @Test
    public void failedDeviceRegistrationKeepsFirstInstallFlag() {
        // The server is stopped before the activity starts, so the registration and the list
        // requests all fail.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The list requests queue behind the registration, so their failure comes after it.
        waitFor(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        // Because the default is true, this passes whether the flag is still true or was never
        // written.
        assertTrue(prefs().getBoolean("first_install", true));
    }

    /** Job 3: the saved account logs in at start; the filter entry then shows in the menu. */
    @Test
    public void savedAccountLogsInAtStart() throws Exception {
        JSONObject user = signUp("driver1", "13800000001", "pw1");
        // The saved user name goes under switchname_yiyunhui and the password under
        // password_yiyunhui. The next start logs in with them.
        prefs().edit().putString("switchname_yiyunhui", "driver1").putString("password_yiyunhui", "pw1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> loginUser() != null);
        assertEquals(user.getInteger("fmUserId"), loginUser().getFmUserId());
        // The filter entry is expected to be VISIBLE after login. The wrong-password test below
        // expects it to be GONE.
        assertEquals(View.VISIBLE, openManagerPopup(main).getContentView().findViewById(R.id.filter).getVisibility());
        // The app holds the session the server now knows.
        assertEquals(0, post("clz/friendManage/getFriendListByUserId.action", "umKey", loginUser().getUmKey())
                .getIntValue("statusCode"));
    }

    @Test
    public void phoneAccountAndQqTokenAlsoLogIn() throws Exception {
        JSONObject phoneUser = signUp("driver2", "13800000002", "pw2");
        // This time username_yiyunhui holds a phone number rather than a user name, and the login
        // still resolves to the same account.
        prefs().edit().putString("username_yiyunhui", "13800000002").putString("password_yiyunhui", "pw2").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> loginUser() != null);
        assertEquals(phoneUser.getInteger("fmUserId"), loginUser().getFmUserId());

        ((App) app).setLoginUser(null);
        // The QQ user is created on the server by single sign-on with openid OPENID7. Its userVo
        // gives the id the app must end up with.
        JSONObject qqUser = post("clz/userManage/singleSignOn.action", "umKey", "OPENID7", "loginType", "qq")
                .getJSONObject("userVo");
        // The phone name is removed, so the second start can only log in with the saved QQ token
        // and openid. The login user was cleared above, so the wait sees only this new login.
        prefs().edit().remove("username_yiyunhui").putString("qq_accesstoken", "TOKEN7")
                .putString("qq_openid", "OPENID7").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> loginUser() != null);
        assertEquals(qqUser.getInteger("fmUserId"), loginUser().getFmUserId());
    }

    @Test
    public void wrongSavedPasswordLeavesUserLoggedOut() throws Exception {
        signUp("driver1", "13800000001", "pw1");
        // The saved password differs from the registered one, so the server rejects the login.
        prefs().edit().putString("switchname_yiyunhui", "driver1").putString("password_yiyunhui", "old").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the toast the app shows when the password is rejected. The login user
        // then stays null.
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertNull(loginUser());
        assertEquals(View.GONE, openManagerPopup(main).getContentView().findViewById(R.id.filter).getVisibility());
    }

    /** Job 4: the ad dialog opens with the server's picture; close dismisses it; the menu shows it again. */
    @Test
    public void adPopupShowsServerImageAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(StartupJobsTest::adShowing);
        ImageView image = adDialog().findViewById(R.id.img_adv);
        // The image view must hold a decoded bitmap 64 pixels wide, which is the server's picture.
        // A drawable that is not a BitmapDrawable fails the cast.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        adDialog().findViewById(R.id.close).performClick();
        assertFalse(adShowing());

        // The menu's adv entry opens the dialog again. The next test shows that this fetches from
        // the server again.
        openManagerPopup(main).getContentView().findViewById(R.id.adv).performClick();
        waitFor(StartupJobsTest::adShowing);
    }

    @Test
    public void adFromMenuWithServerDownShowsFailure() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(StartupJobsTest::adShowing);
        adDialog().findViewById(R.id.close).performClick();
        // The server stops only after the start-up ad has been closed, so any failure can come
        // only from the menu's request.
        server.stop();
        // Clearing earlier toasts keeps a stale latest toast from satisfying the wait.
        ShadowToast.reset();
        openManagerPopup(main).getContentView().findViewById(R.id.adv).performClick();
        waitFor(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(adShowing());
    }

    /** Job 5: back closes the menu first, then asks; leaving stops the loader and starts ExitService. */
    @Test
    public void backClosesMenuThenLeavingStopsLoaderAndStartsExitService() {
        // The controller is kept so the test can drive pause, stop and destroy after the exit is
        // confirmed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(StartupJobsTest::adShowing);
        adDialog().findViewById(R.id.close).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        PopupWindow popup = openManagerPopup(main);
        // The latest alert dialog is remembered so the test can prove the first back press opens
        // no new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // While the popup is open, back only dismisses it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(popup.isShowing());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // With no popup open, back asks for confirmation, and the message text is compared
        // literally.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出车厘子应用", shadowOf(ask).getMessage().toString());
        // The negative button cancels the exit, so the activity keeps running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the positive button posted run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        // Destroy is driven by hand. Only after it does the test expect the ExitService start and
        // the cleared imageLoader.
        controller.pause().stop().destroy();
        assertEquals(ExitService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(((App) app).imageLoader);
    }
}
