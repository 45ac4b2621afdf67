/*
 * Drives LoginActivity and MainActivity under Robolectric against the backend that BackendTestBase
 * provides. It checks what a login leaves behind: the user held by App, the fields written to the
 * user_info preferences, and the in-memory server URL. Each test builds a fresh screen with
 * buildActivity(...).setup(), fills fields or taps views directly, and uses waitFor for anything
 * that goes through the network before asserting. Accounts are made with signUp, and the sign-on
 * tests check their result by calling the same server action the app uses.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.weibo.AccessTokenStore;
import com.prirarix.clz.vo.UserLoginVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 28-31: logging in by phone or user name, QQ and Weibo sign-on, switching the server. */
public class LoginTest extends BackendTestBase {

    /**
     * The user_info preferences, opened in private mode (0); the assertions below read the
     * remembered account, password, sign-on keys and server URL from here.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("user_info", 0);
    }

    /**
     * The user App holds in memory; it is null while no one is logged in, as the wrong-password
     * test asserts.
     */
    private UserLoginVo loginUser() {
        return ((App) app).getLoginUser();
    }

    /**
     * Works for EditText fields and for the switch label alike, since both are TextViews.
     */
    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /** The layout's login button (it has no id; its click goes to onLoginButtonClick). */
    private static Button loginButton(View view) {
        // Depth-first search by the button's visible text: the first match in child order wins.
        // Null comes back when there is no match, and logInWith then fails with a
        // NullPointerException.
        if (view instanceof Button && "登录".equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = loginButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the account and password and taps the login button. */
    private static void logInWith(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.user_name_login)).setText(account);
        ((EditText) login.findViewById(R.id.user_pwd_login)).setText(password);
        // Searching from the decor view covers the whole window, not just the content layout.
        loginButton(login.getWindow().getDecorView()).performClick();
    }

    /**
     * Job 28: log in by user name, then by phone; each closes the screen and holds the user. The phone
     * account replaces the user-name account as the one the next start pre-fills and logs in with.
     */
    @Test
    public void logInByUserNameThenPhoneAndNextStartUsesIt() throws Exception {
        // The returned JSON carries the new account's fmUserId, which every later login in this
        // test must resolve to.
        JSONObject user = signUp("driver1", "13800000001", "pw1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the label toggles the account field between phone and user-name mode; the label
        // text is the only visible sign of the mode.
        login.findViewById(R.id.switch_userlogin).performClick();
        assertEquals("\u7528\u6237\u540d:", text(login, R.id.switch_userlogin));
        logInWith(login, "driver1", "pw1");
        // Login goes through the backend, so the screen finishes asynchronously; waiting on
        // isFinishing lets the following reads see the stored state.
        waitFor(login::isFinishing);
        assertEquals(user.getInteger("fmUserId"), loginUser().getFmUserId());
        assertEquals("driver1", prefs().getString("switchname_yiyunhui", ""));

        // A new screen pre-fills both fields from what the previous login stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("driver1", text(again, R.id.user_name_login));
        assertEquals("pw1", text(again, R.id.user_pwd_login));
        // This screen reopened in user-name mode, so one tap turns it back to phone mode.
        again.findViewById(R.id.switch_userlogin).performClick();
        assertEquals("\u624b\u673a\u53f7:", text(again, R.id.switch_userlogin));
        logInWith(again, "13800000001", "pw1");
        waitFor(again::isFinishing);
        // A phone login empties the remembered user name and stores the number as the account
        // instead.
        assertEquals("", prefs().getString("switchname_yiyunhui", ""));
        assertEquals("13800000001", prefs().getString("username_yiyunhui", ""));

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("手机号:", text(next, R.id.switch_userlogin));
        assertEquals("13800000001", text(next, R.id.user_name_login));
        ((App) app).setLoginUser(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> loginUser() != null);
        assertEquals(user.getInteger("fmUserId"), loginUser().getFmUserId());
    }

    /** Empty account or password stops before any request; a wrong password keeps the screen open. */
    @Test
    public void emptyFieldsAndWrongPasswordDoNotLogIn() throws Exception {
        signUp("driver1", "13800000001", "pw1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen starts in phone mode, so an empty account gives the phone toast. It is
        // checked without waiting because the check runs before any request.
        logInWith(login, "", "pw1");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Switching to user-name mode changes which empty-field toast appears.
        login.findViewById(R.id.switch_userlogin).performClick();
        logInWith(login, "", "pw1");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        logInWith(login, "driver1", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // A wrong password reaches the server, so its toast arrives later and must be waited for.
        logInWith(login, "driver1", "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(loginUser());
        assertFalse(login.isFinishing());
        // A failed login remembers no user name.
        assertEquals("", prefs().getString("switchname_yiyunhui", ""));
    }

    /** Job 29: QQ sign-on makes a server account for the openid, logs in and keeps the QQ session. */
    @Test
    public void qqSignOnLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_authorize_qq).performClick();
        waitFor(login::isFinishing);
        // A finished sign-on leaves both the openid and the access token in preferences.
        String openId = prefs().getString("qq_openid", "");
        assertFalse(openId.isEmpty());
        assertFalse(prefs().getString("qq_accesstoken", "").isEmpty());
        // The server knows the same account under that openid and the app holds its session.
        JSONObject again = post("clz/userManage/singleSignOn.action", "umKey", openId, "loginType", "qq");
        assertEquals(loginUser().getFmUserId(), again.getJSONObject("userVo").getInteger("fmUserId"));
    }

    /** Job 30: Weibo sign-on keeps the token in AccessTokenStore and logs in with it. */
    @Test
    public void weiboSignOnSavesTokenAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_authorize_sina).performClick();
        waitFor(login::isFinishing);
        // loadToken reads the stored token back through the app's context; a valid session shows
        // the token was kept, not just used.
        assertTrue(AccessTokenStore.loadToken(app).isSessionValid());
        String token = AccessTokenStore.loadToken(app).getToken();
        // The Weibo token serves as the umKey for loginType sina, so the same call must return the
        // account the app holds.
        JSONObject again = post("clz/userManage/singleSignOn.action", "umKey", token, "loginType", "sina");
        assertEquals(loginUser().getFmUserId(), again.getJSONObject("userVo").getInteger("fmUserId"));
    }

    /** Job 31: each tap on the logo picks the next server and keeps it; the fourth comes round again. */
    @Test
    public void logoSwitchesServerInTurn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Four taps against three servers: the fourth expectation equals the first, which shows
        // the choice wraps round.
        String[] servers = {"http://203.0.113.10/", "http://203.0.113.11/", "http://203.0.113.12/",
                "http://203.0.113.10/"};
        // The expected toasts, one per tap, in the same order as the servers.
        String[] toasts = {"\u5f53\u524d\u670d\u52a1\u5668\u662f\u4e91\u7aef",
                "\u5f53\u524d\u670d\u52a1\u5668\u662f\u5f20\u4e09", "\u5f53\u524d\u670d\u52a1\u5668\u662f\u674e\u56db",
                "\u5f53\u524d\u670d\u52a1\u5668\u662f\u4e91\u7aef"};
        for (int i = 0; i < servers.length; i++) {
            login.findViewById(R.id.login_logo).performClick();
            // Each tap updates both the static base URL used at run time and the weiche_url
            // preference that keeps it.
            assertEquals(servers[i], ServerConfig.baseUrl);
            assertEquals(servers[i], prefs().getString("weiche_url", ""));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
