/*
 * Login screen that checks the typed account, runs a phone or username login task, and remembers
 * credentials per server. loginTypeLabel decides the mode: text containing "手机号" (phone number)
 * selects PhoneLoginTask, and anything else selects UserLoginByUsernameTask. saveLoginInfo takes
 * the server's response, stores the account under the current base URL's key set in the
 * "user_info" preferences, records the parsed user on App and finishes. onStart reads the same
 * keys back to refill the form and reset the label. QQ and Weibo authorisation are set up in
 * onCreate and completed through listeners and onActivityResult.
 */
package com.prirarix.car.lizi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.weibo.AccessTokenStore;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.clz.vo.UserLoginVo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class LoginActivity extends BaseActivity {

    int serverIndex = 0;

    /**
     * Folds any non-negative index into 0..2, e.g. 4 → 1 and 5 → 2; a negative index stays
     * negative because Java's % keeps the dividend's sign.
     */
    int toServerIndex(int index) {
        return index % 3;
    }

    private EditText usernameInput;
    private EditText passwordInput;

    /**
     * These listeners are built with this activity during construction and are only attached to
     * views in onCreate and bindViews.
     */
    private View.OnClickListener switchLoginClickListener = new LoginModeClickListener(LoginActivity.this);

    /**
     * 登录方式标签
     */
    TextView loginTypeLabel;

    private ImageView logoView;

    private View.OnClickListener serverSwitchClickListener = new ServerSwitchClickListener(LoginActivity.this);


    /**
     * 处理第三方登录
     */
    private com.tencent.tauth.Tencent tencentAuth;


    /**
     * Static, so it is reachable without an instance; it is replaced on every onCreate.
     */
    public static com.sina.weibo.sdk.auth.WeiboAuth weiboAuth;

    // 新浪授权
    com.sina.weibo.sdk.auth.Oauth2AccessToken weiboAccessToken;

    /**
     * Stays null until assigned; onActivityResult forwards to it only when it is set.
     */
    SsoHandler ssoHandler;

    private View.OnClickListener forgetPasswordClickListener = new ForgetPassClickListener(LoginActivity.this);

    private View.OnClickListener registerClickListener = new RegisterClickListener(LoginActivity.this);

    private View.OnClickListener thirdPartyClickListener = new ThirdPartyLoginClickListener(LoginActivity.this);

    void saveLoginInfo(String response) {
        SharedPreferences preferences = getSharedPreferences(
                "user_info",
                Context.MODE_PRIVATE);
        // Re-reads the base URL first, so a value saved under "weiche_url" overrides the in-memory
        // one and picks which key set below is written.
        ServerConfig.baseUrl = preferences.getString("weiche_url",
                ServerConfig.baseUrl);
        Editor editor = preferences.edit();
        EditText usernameEdit = (EditText) findViewById(R.id.user_name_login);
        String pwd = ((EditText) findViewById(R.id.user_pwd_login))
                .getText().toString();
        // There are three key sets, one per server: the first URL uses *_yunduan, the second *_lan
        // and any other *_yiyunhui. Only the first branch also clears the saved QQ and Weibo
        // tokens.
        if (ServerConfig.baseUrl.equals("http://203.0.113.10/")) {
            // 手机号
            if (((TextView) findViewById(R.id.switch_userlogin)).getText()
                    .toString().contains("手机号")) {
                // In phone mode the account goes to username_* and switchname_* is emptied;
                // otherwise it is the reverse. At most one of the pair is therefore non-empty, and
                // onStart relies on that to restore the right mode. Example: on the second URL in
                // phone mode with input abc, username_lan becomes abc and switchname_lan becomes
                // empty.
                editor.putString("username_yunduan", usernameEdit.getText()
                        .toString()).commit();
                editor.putString("switchname_yunduan", "").commit();
            } else {
                editor.putString("switchname_yunduan", usernameEdit.getText()
                        .toString()).commit();
                editor.putString("username_yunduan", "").commit();
            }

            // The password is stored for either mode under the same server's key.
            editor.putString("password_yunduan", pwd).commit();

            // 将QQ登录信息清空
            editor.putString("qq_accesstoken", "").commit();
            editor.putString("qq_openid", "").commit();
            // 将新浪登录信息清空
            AccessTokenStore.clearToken(this);

        } else if (ServerConfig.baseUrl.equals("http://172.18.1.85/")) {
            if (((TextView) findViewById(R.id.switch_userlogin)).getText()
                    .toString().contains("手机号")) {
                editor.putString("username_lan", usernameEdit.getText()
                        .toString()).commit();
                editor.putString("switchname_lan", "").commit();
            } else {
                editor.putString("switchname_lan", usernameEdit.getText()
                        .toString()).commit();
                editor.putString("username_lan", "").commit();
            }
            editor.putString("password_lan", pwd).commit();
        } else {
            if (((TextView) findViewById(R.id.switch_userlogin)).getText()
                    .toString().contains("手机号")) {
                editor.putString("username_yiyunhui", usernameEdit.getText()
                        .toString()).commit();
                editor.putString("switchname_yiyunhui", "").commit();
            } else {
                editor.putString("switchname_yiyunhui", usernameEdit.getText()
                        .toString()).commit();
                editor.putString("username_yiyunhui", "").commit();
            }
            editor.putString("password_yiyunhui", pwd).commit();
        }
        // The response must be JSON that fastjson can map to UserLoginVo; the parsed user is kept
        // on App before the screen closes.
        UserLoginVo userLoginVo = JSON.parseObject(response,
                UserLoginVo.class);
        ((App) getApplication()).setLoginUser(userLoginVo);
        System.out.println();
        finish();
    }


    private void bindViews() {
        usernameInput = (EditText) findViewById(R.id.user_name_login);
        passwordInput = (EditText) findViewById(R.id.user_pwd_login);
        loginTypeLabel = (TextView) findViewById(R.id.switch_userlogin);
        loginTypeLabel.setOnClickListener(switchLoginClickListener);
    }

    /**
     * 通过QQ号登陆
     */
    final void loginWithQq() {
        // Logging out first makes each QQ login start a new authorisation with scope "all",
        // reported to QQLoginListener. tencentAuth is only created in onCreate, so this needs
        // onCreate to have run.
        tencentAuth.logout(LoginActivity.this);
        QQLoginListener iUiListener = new QQLoginListener(LoginActivity.this);
        tencentAuth.login(LoginActivity.this, "all", iUiListener);
    }

    /**
     * Picks both the login mode and the empty-field message; it depends on bindViews having set
     * loginTypeLabel.
     */
    final String getAccountLabel() {
        return loginTypeLabel.getText().toString();
    }

    private String getUsername() {
        return usernameInput.getText().toString();
    }

    private String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request code 0 with RESULT_OK closes the login screen. finish only schedules the close,
        // so the Weibo forwarding below still runs.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
        // Single sign-on results reach the Weibo SDK only through this forwarding.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.login);
        // Rebuilt on every onCreate with the app key, the redirect URL and the requested scopes.
        LoginActivity.weiboAuth = new com.sina.weibo.sdk.auth.WeiboAuth(LoginActivity.this,
                "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        logoView = (ImageView) findViewById(R.id.login_logo);
        logoView.setOnClickListener(serverSwitchClickListener);
        // 注册监听事件
        findViewById(R.id.register).setOnClickListener(registerClickListener);
        // 绑定监听到忘记密码的点击事件
        Button button = (Button) findViewById(R.id.forget_pass);
        // Html.fromHtml turns the <u> tag into underlined text.
        button.setText(Html.fromHtml("<u>忘记密码?</u>"));
        button.setOnClickListener(forgetPasswordClickListener);
        // Must run before any label lookup: it fills usernameInput, passwordInput and
        // loginTypeLabel and attaches the mode-switch listener.
        bindViews();

        // onClick加监听事件
        findViewById(R.id.btn_authorize_qq).setOnClickListener(
                thirdPartyClickListener);
        findViewById(R.id.btn_authorize_sina).setOnClickListener(
                thirdPartyClickListener);

        // 创建QQ的授权类
        tencentAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", LoginActivity.this);

    }

    public void onLoginButtonClick(View view) {
        // Checks run in order. An empty account is caught first, with the message worded for the
        // current mode, then an empty password. Only when both are filled is a task started, with
        // (username, password) as its parameters.
        if (TextUtils.isEmpty(getUsername())) {
            if (getAccountLabel().contains("手机号")) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (TextUtils.isEmpty(getPassword())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Uses the same label test as saveLoginInfo, so the task that runs and the key the
            // account is saved under agree.
            if (getAccountLabel().contains("手机号")) {
                PhoneLoginTask loginTask = new PhoneLoginTask(LoginActivity.this);
                loginTask.execute(getUsername(), getPassword());
            } else {
                UserLoginByUsernameTask loginTask = new UserLoginByUsernameTask(
                        this);
                loginTask.execute(getUsername(), getPassword());
            }
        }

    }

    @Override
    protected void onStart() {
        SharedPreferences preferences = getSharedPreferences(
                "user_info",
                Context.MODE_PRIVATE);
        // Applies the same base URL override as saveLoginInfo, so the form is refilled from the
        // key set the next save will write.
        ServerConfig.baseUrl = preferences.getString("weiche_url",
                ServerConfig.baseUrl);

        String username = "";
        String password = "";

        if (ServerConfig.baseUrl.equals("http://203.0.113.10/")) {
            // switchname_* is checked before username_*, and the matching label is set so the
            // restored mode follows the stored account. Example: with switchname_lan empty and
            // username_lan set to abc, the label becomes "手机号:" and the username abc.
            if (!TextUtils.isEmpty(preferences.getString("switchname_yunduan",
                    ""))) {
                username = preferences.getString("switchname_yunduan", "");
                password = preferences.getString("password_yunduan", "");
                ((TextView) findViewById(R.id.switch_userlogin)).setText("用户名:");
            } else if (!TextUtils.isEmpty(preferences.getString(
                    "username_yunduan", ""))) {
                username = preferences.getString("username_yunduan", "");
                password = preferences.getString("password_yunduan", "");
                ((TextView) findViewById(R.id.switch_userlogin)).setText("手机号:");
            }

        } else if (ServerConfig.baseUrl.equals("http://172.18.1.85/")) {
            if (!TextUtils.isEmpty(preferences.getString("switchname_lan",
                    ""))) {
                username = preferences.getString("switchname_lan", "");
                password = preferences.getString("password_lan", "");
                ((TextView) findViewById(R.id.switch_userlogin)).setText("用户名:");
            } else if (!TextUtils.isEmpty(preferences.getString(
                    "username_lan", ""))) {
                username = preferences.getString("username_lan", "");
                password = preferences.getString("password_lan", "");
                ((TextView) findViewById(R.id.switch_userlogin)).setText("手机号:");
            }
        } else {
            if (!TextUtils.isEmpty(preferences.getString("switchname_yiyunhui",
                    ""))) {
                username = preferences.getString("switchname_yiyunhui", "");
                password = preferences.getString("password_yiyunhui", "");
                ((TextView) findViewById(R.id.switch_userlogin)).setText("用户名:");
            } else if (!TextUtils.isEmpty(preferences.getString(
                    "username_yiyunhui", ""))) {
                username = preferences.getString("username_yiyunhui", "");
                password = preferences.getString("password_yiyunhui", "");
                ((TextView) findViewById(R.id.switch_userlogin)).setText("手机号:");
            }
        }

        // Fields are filled only when both account and password were found; otherwise the views
        // keep their current text.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            usernameInput.setText(username);
            ((EditText) findViewById(R.id.user_pwd_login)).setText(password);
        }
        super.onStart();
    }

    Dialog dialog;

    @Override
    protected void onStop() {
        // Dismisses a dialog that is still showing when the screen stops, so its window is not
        // left attached to a stopped activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onStop();
    }
}
