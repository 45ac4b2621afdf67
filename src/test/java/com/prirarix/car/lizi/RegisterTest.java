/*
 * Drives the registration and forgotten-password screens under Robolectric against the backend
 * server that BackendTestBase runs, by typing into fields and clicking views as a user would.
 * Screens that a screen opens for a result run through child and then returnResult, in that order,
 * because child only peeks at the queued intent and returnResult consumes it. Outcomes are checked
 * three ways: in the App's logged-in user, in toasts, and in what the server stored, read through
 * post, serverUser or serverData. Asynchronous replies are awaited with waitFor, while checks made
 * on the screen itself are asserted right after the click.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.prirarix.car.lizi.activity.AdressSelectActivity;
import com.prirarix.car.lizi.activity.CarChildActivity;
import com.prirarix.car.lizi.activity.ForgetPassActivity;
import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.activity.RegisterActivity;
import com.prirarix.car.lizi.application.App;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 32 and 33: registering an account, resetting a forgotten password. */
public class RegisterTest extends BackendTestBase {

    /**
     * Null until a registration or login succeeds, which the refusal test relies on.
     */
    private UserLoginVo loginUser() {
        return ((App) app).getLoginUser();
    }

    /**
     * Casts the view to EditText, so an id naming some other kind of view throws
     * ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView, EditText included, because it reads getText.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row view through the adapter with no recycled view, so the click listener gets a
     * real row; position and id are passed as the same value.
     */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The code the server sent to this phone, as its SMS would bring it. */
    static String smsCode(BackendServer server, String phone) {
        // The server's map of codes keyed by phone number; null when no code was requested for
        // that phone.
        Map<String, String> codes = serverData(server, "smsCodes");
        return codes.get(phone);
    }

    /**
     * The reply's message field is itself a JSON string, so it is parsed a second time; the id
     * goes out as text, for example 3 becomes "3".
     */
    static JSONObject serverUser(BackendTestBase test, int id) throws Exception {
        return JSONObject.parseObject(
                test.post("clz/userManage/getUserInfo.action", "umUserId", "" + id).getString("message"));
    }

    /** Runs the screen the parent has just started for a result; the caller finishes it. */
    static <T extends Activity> T child(Activity parent, Class<T> type, int requestCode) {
        // A peek, not a take, so the intent stays queued for returnResult to consume later.
        IntentForResult started = shadowOf(parent).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // setup runs the child through create, start and resume with the exact intent the parent
        // sent.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the finished child's result back to the parent, as the system does. */
    static void returnResult(Activity parent, Activity child) {
        // Result code and data are only final once the child has finished itself.
        assertTrue(child.isFinishing());
        // Takes the queued intent, so each child started for a result can be returned exactly
        // once.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static RegisterActivity openRegister(LoginActivity login) {
        // The register button starts RegisterActivity with request code 0, which child asserts.
        login.findViewById(R.id.register).performClick();
        return child(login, RegisterActivity.class, 0);
    }

    /**
     * Taking both passwords separately lets callers pass unequal values to reach the mismatch
     * message.
     */
    private static void fillAccount(RegisterActivity register, String name, String password, String again) {
        type(register, R.id.user_name_login, name);
        type(register, R.id.password, password);
        type(register, R.id.password_again, again);
    }

    /** Chooses the vehicle type from the dialog (0 car, 1 bicycle). */
    static void chooseVehicle(Activity activity, int which) {
        activity.findViewById(R.id.layout_car_type).performClick();
        // Picks by index from the latest dialog, which must be the one the click just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** Lets the location stand-in find the given province and city. */
    private static void locate(RegisterActivity register, String province, String city) {
        // Gives the location manager a last-known GPS fix, then makes the geocoder turn any fix
        // into one address with the given province and city.
        LocationManager manager = (LocationManager) register.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location("gps");
        fix.setLatitude(24.48);
        fix.setLongitude(118.09);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation("gps", fix);
        // The activity's private field, read by name: renaming it there breaks this test only when
        // it runs.
        LocationClient client = ReflectionHelpers.getField(register, "locationClient");
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        Geocoder geocoder = ReflectionHelpers.getField(client, "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        client.start();
        // Runs the work queued on the main thread, so the address field is filled before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Job 32 (with 35 and 36 from registration): the SMS code fills itself in, the area comes from the
     * province and city lists, the car model from the car list; submitting registers and logs in.
     */
    @Test
    public void registerWithCodeAreaAndCarModelLogsIn() throws Exception {
        // The login screen comes first so that registration runs as its child and can report back
        // to it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = openRegister(login);
        fillAccount(register, "driver1", "pw1", "pw1");
        type(register, R.id.phone_number, "13800000001");
        register.findViewById(R.id.get_verificationcode).performClick();
        // The code arrives asynchronously; the test waits until the field fills and then compares
        // it with the code the server stored.
        waitFor(() -> !text(register, R.id.verificationcode).isEmpty());
        assertEquals(smsCode(server, "13800000001"), text(register, R.id.verificationcode));

        register.findViewById(R.id.layout_adress).performClick();
        // The address row opens the area picker with request code 1.
        AdressSelectActivity areas = child(register, AdressSelectActivity.class, 1);
        ListView provinces = areas.findViewById(R.id.listView_province);
        // The expected province is read from the adapter before the tap, so the test does not
        // depend on which areas the list holds.
        String province = (String) provinces.getAdapter().getItem(4);
        tapRow(provinces, 4);
        ListView cities = areas.findViewById(R.id.listView_city);
        String city = (String) cities.getAdapter().getItem(1);
        tapRow(cities, 1);
        returnResult(register, areas);
        // The screen joins province and city with U+3001, the ideographic comma, the same
        // character as the literal used in the located-area test.
        assertEquals(province + "\u3001" + city, text(register, R.id.adress));

        // The car type must be chosen first; otherwise the car model row only shows a toast, as
        // the refusal test shows.
        chooseVehicle(register, 0);
        register.findViewById(R.id.layout_car_childtype).performClick();
        CarChildActivity cars = child(register, CarChildActivity.class, 0);
        ListView models = cars.findViewById(R.id.country_lvcountry);
        // Models load asynchronously, so the row can only be tapped once the adapter holds
        // entries.
        waitFor(() -> models.getAdapter().getCount() > 0);
        tapRow(models, 0);
        returnResult(register, cars);
        // Captured from the screen so it can later be compared with the carName the server stored.
        String model = text(register, R.id.car_childtype);

        register.findViewById(R.id.submit).performClick();
        waitFor(register::isFinishing);
        assertEquals("driver1", loginUser().getUmUsername());
        // Registration also stores the user name in the user_info preferences under this key.
        assertEquals("driver1", app.getSharedPreferences("user_info", 0).getString("switchname_yiyunhui", ""));
        returnResult(login, register);
        // Receiving the register screen's result makes the login screen finish itself.
        assertTrue(login.isFinishing());

        // The fmUserId of the logged-in user is the id the server's user lookup takes.
        JSONObject saved = serverUser(this, loginUser().getFmUserId());
        assertEquals("13800000001", saved.getJSONObject("userManage").getString("umPhoneNumber"));
        assertEquals(province, saved.getJSONObject("userManage").getString("umProvince"));
        assertEquals(city, saved.getJSONObject("userManage").getString("umCity"));
        assertEquals(model, saved.getString("carName"));
    }

    /** The area can come from the location instead; a bicycle account needs no phone. */
    @Test
    public void locatedAreaAndBicycleRegister() throws Exception {
        // Built without a parent, because this test never returns a result.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        locate(register, "P1", "C1");
        assertEquals("P1、C1", text(register, R.id.adress));
        fillAccount(register, "rider1", "pw1", "pw1");
        chooseVehicle(register, 1);
        // With a bicycle chosen, the model row opens a dialog instead of the car list, so item 1
        // is picked there.
        register.findViewById(R.id.layout_car_childtype).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        register.findViewById(R.id.submit).performClick();
        waitFor(register::isFinishing);

        JSONObject saved = serverUser(this, loginUser().getFmUserId()).getJSONObject("userManage");
        assertEquals("P1", saved.getString("umProvince"));
        assertEquals("C1", saved.getString("umCity"));
        // The vehicle choice, index 1, is stored as umVehicle.
        assertEquals(1, saved.getIntValue("umVehicle"));
        assertEquals(10001, saved.getIntValue("umCarType"));
    }

    /** The registration sends the phone's IMEI as umImei. */
    @Test
    public void registerSendsTheDeviceImei() throws Exception {
        // Set before the screen exists, so the id is in place whenever registration reads it.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillAccount(register, "rider1", "pw1", "pw1");
        ((TextView) register.findViewById(R.id.adress)).setText("P1、C1");
        register.findViewById(R.id.submit).performClick();
        waitFor(register::isFinishing);

        Map<Integer, Object> users = serverData(server, "users");
        // Reads the server's own user record by its private imei field, keyed by the login user's
        // id.
        assertEquals("860000000000001", ReflectionHelpers.getField(users.get(loginUser().getFmUserId()), "imei"));
    }

    /** Each missing or wrong entry stops the registration with its message. */
    @Test
    public void registerRefusesIncompleteOrWrongEntries() throws Exception {
        // Takes the name driver1, so the last submission meets a name that is already registered.
        signUp("driver1", "13800000001", "pw1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each local check shows its toast synchronously, so the asserts follow the clicks
        // directly.
        register.findViewById(R.id.get_verificationcode).performClick();
        assertEquals("请先填写手机号", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.layout_car_childtype).performClick();
        assertEquals("请先选择汽车类型", ShadowToast.getTextOfLatestToast());
        // An empty name is reported before the missing area, which shows the order of the checks.
        register.findViewById(R.id.submit).performClick();
        assertEquals("用户名不为空", ShadowToast.getTextOfLatestToast());
        fillAccount(register, "driver2", "pw2", "pw2");
        register.findViewById(R.id.submit).performClick();
        assertEquals("地区不为空", ShadowToast.getTextOfLatestToast());

        // Fills the area, so the next submission gets past the area check to the password
        // comparison.
        locate(register, "P1", "C1");
        fillAccount(register, "driver2", "pw2", "pw3");
        register.findViewById(R.id.submit).performClick();
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        fillAccount(register, "driver2", "pw2", "pw2");
        type(register, R.id.phone_number, "13800000002");
        register.findViewById(R.id.get_verificationcode).performClick();
        waitFor(() -> !text(register, R.id.verificationcode).isEmpty());
        // Overwrites the code the screen filled in; the server's rejection arrives asynchronously,
        // hence the wait.
        type(register, R.id.verificationcode, "000000");
        register.findViewById(R.id.submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        fillAccount(register, "driver1", "pw2", "pw2");
        // With the phone cleared, no code is checked, so the submission reaches the server and its
        // duplicate-name reply.
        type(register, R.id.phone_number, "");
        register.findViewById(R.id.submit).performClick();
        waitFor(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // None of the refused attempts logged anyone in.
        assertNull(loginUser());
    }

    /** Job 33: forgot password: an SMS code, the new password twice; the new password then logs in. */
    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        signUp("driver1", "13800000001", "old");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pass).performClick();
        // The forgot-password link starts its screen as a plain start, not for a result, so the
        // intent is taken with getNextStartedActivity.
        ForgetPassActivity reset = Robolectric.buildActivity(ForgetPassActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.phone_number, "13800000001");
        reset.findViewById(R.id.get_verificationcode).performClick();
        // This toast confirms that the server has issued the code read a few lines below.
        waitFor(() -> "短信稍后就收到".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.password, "new");
        type(reset, R.id.password_again, "new");
        type(reset, R.id.verificationcode, smsCode(server, "13800000001"));
        reset.findViewById(R.id.submit).performClick();
        waitFor(reset::isFinishing);

        // The old password now gets status 3, while the new one gets 0, the status a working login
        // returns throughout these tests.
        assertEquals(3, post("clz/userManage/userLogin.action", "umPhoneNumber", "13800000001", "umPassword", "old")
                .getIntValue("statusCode"));
        assertEquals(0, post("clz/userManage/userLogin.action", "umPhoneNumber", "13800000001", "umPassword", "new")
                .getIntValue("statusCode"));
    }

    /** Passwords that differ, a missing code and a wrong code leave the password as it was. */
    @Test
    public void resetRefusesMismatchAndMissingOrWrongCode() throws Exception {
        signUp("driver1", "13800000001", "old");
        // The test needs no login screen, since it checks only toasts and the server.
        ForgetPassActivity reset = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(reset, R.id.phone_number, "13800000001");
        type(reset, R.id.password, "new");
        type(reset, R.id.password_again, "new");
        // Even with matching passwords, the missing code is reported first.
        reset.findViewById(R.id.submit).performClick();
        assertEquals("验证码不为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.verificationcode, "000000");
        // Now a code is present, so the password mismatch is the check that stops the submission.
        type(reset, R.id.password_again, "other");
        reset.findViewById(R.id.submit).performClick();
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.password_again, "new");
        reset.findViewById(R.id.submit).performClick();
        // Only the server knows the code is wrong, so this refusal arrives asynchronously.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        // The old password still logs in with 0, so the refused resets changed nothing.
        assertEquals(0, post("clz/userManage/userLogin.action", "umPhoneNumber", "13800000001", "umPassword", "old")
                .getIntValue("statusCode"));
    }
}
