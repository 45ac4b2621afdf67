/*
 * Gives Robolectric tests a running backend replacement and helpers that talk to it over HTTP the
 * way the app does. Before each test a server starts and its URL is written into the preferences
 * that ConfigManager then loads, so app code under test calls that server. After each test the
 * base drains background executors and the main looper before stopping the server. Tests use
 * signUp, post and upload to arrange server state directly, logIn to make the app see a user, and
 * waitFor to let asynchronous screens catch up.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.ImageScanPostActivity;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ConfigManager;
import com.prirarix.clz.vo.UserLoginVo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the backend replacement on a free local port for each test and points the app at it
 * through its own server setting, the "weiche_url" preference that ConfigManager reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() {
        // Port 0 asks for any free port; getUrl then reports the port that was actually chosen.
        server = new BackendServer(0);
        server.start();
        app = RuntimeEnvironment.getApplication();
        // commit, unlike apply, writes synchronously, so the URL is in place before
        // ConfigManager.init reads it on the next line.
        app.getSharedPreferences("user_info", 0).edit().putString("weiche_url", server.getUrl()).commit();
        ConfigManager.getInstance().init(app);
    }

    /**
     * The tasks and picture loads the test started finish and deliver their results first, so
     * none is left to land in the next test's main looper.
     */
    @After
    public void stopServer() {
        // An executor counts as idle when it has no running task and an empty queue, and a loader
        // that was never created counts as idle too. waitFor runs the looper before each check, so
        // results posted by just-finished tasks are delivered before the server stops.
        waitFor(() -> idle(AsyncTask.THREAD_POOL_EXECUTOR) && idle(executorOf(((App) app).imageLoader))
                && idle(executorOf(ImageScanPostActivity.imageLoader)) && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
    }

    private static Executor executorOf(Object loader) {
        // Reads the loader's private executor field by reflection; a null loader gives null, which
        // idle treats as idle.
        return loader == null ? null : ReflectionHelpers.getField(loader, "executor");
    }

    private static boolean idle(Executor executor) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        return pool == null || pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /** Runs the main looper until the condition holds, while background tasks do their work. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked after each pass over the main looper, then
        // every 20 ms, and the test fails if it never holds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** One of the backend replacement's in-memory tables, for what no endpoint returns. */
    protected static <T> T serverData(BackendServer server, String table) {
        // Follows the fields api, then d, then the named table inside the server object; the
        // caller's type parameter decides the unchecked cast.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(server, "api"), "d"), table);
    }

    /** Registers a user with an SMS code and logs them in; returns the server's userVo. */
    protected JSONObject signUp(String name, String phone, String password) throws Exception {
        // The code comes back inside a message text. Stripping every non-digit leaves the code
        // only while that message holds no other digits.
        String code = post("clz/verifycationCodeManage/addOrUpdateVerificationCode.action", "vcPhoneNumber", phone)
                .getString("message").replaceAll("\\D", "");
        post("clz/userManage/userRegister.action", "umUsername", name, "umPassword", password,
                "umPhoneNumber", phone, "vcCode", code);
        // Registration's reply is not checked; callers get the login reply's userVo, which
        // fastjson returns as null when the key is absent.
        return post("clz/userManage/userLoginByUsername.action", "umUsername", name, "umPassword", password)
                .getJSONObject("userVo");
    }

    /** Makes the app hold this user as logged in. */
    protected void logIn(JSONObject userVo) {
        ((App) app).setLoginUser(JSON.parseObject(userVo.toJSONString(), UserLoginVo.class));
    }

    /** Posts a topic with a picture, as the upload screens send it. */
    protected void postTopic(JSONObject userVo, String text, String category) throws Exception {
        upload("clz/upImage", userVo, "utTopic", text, "utImageType", category);
    }

    /**
     * Sends a multipart upload as the app's upload tasks do, with a real 64x32 picture (the
     * server's ad image) as file1; path "clz/upImage" posts a topic, "clz/image" sets the avatar.
     */
    protected void upload(String path, JSONObject userVo, String... keysAndValues) throws Exception {
        // umKey always comes from the user. The pairs are put after it, so a pair with the same
        // key overrides it; an odd number of arguments throws ArrayIndexOutOfBoundsException.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("umKey", userVo.getString("umKey"));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            parameters.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("parameterMap", parameters);
        // The boundary is the literal string of five asterisks used in the Content-Type header
        // below. The JSON goes in part param1, and the picture bytes follow file1's headers
        // directly.
        String head = "--*****\r\nContent-Disposition: form-data; name=\"param1\"\r\n\r\n" + JSON.toJSONString(body)
                + "\r\n--*****\r\nContent-Disposition: form-data; name=\"file1\";filename=\"p.png\"\r\n\r\n";
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
        try (OutputStream out = connection.getOutputStream();
                InputStream picture = BackendTestBase.class.getResourceAsStream("/backend/ad.png")) {
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(picture.readAllBytes());
            out.write("\r\n--*****--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // Reading the response completes the request, and HttpURLConnection throws an
            // IOException here for error statuses; the body itself is discarded.
            in.readAllBytes();
        }
    }

    /** A request to the server as the app sends it, for a test's own setup. */
    protected JSONObject post(String path, String... keysAndValues) throws Exception {
        // Keys and values alternate, and a repeated key keeps its last value. For example, post(p,
        // "a", "1", "b", "2") sends a body whose parameterMap holds a=1 and b=2.
        Map<String, String> parameters = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            parameters.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("parameterMap", parameters);
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        // Setting doOutput makes this a POST whose body is the bare JSON text.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
