/*
 * Checks the personal profile screen end to end. The app starts through MainActivity, waits for
 * its automatic login, and opens the profile from the manager popup. Each test then edits the
 * area, vehicle, avatar or phone binding and compares what the screen shows with what the backend
 * stored. Picker screens are not run as real transitions: the started intent is turned into an
 * activity with RegisterTest.child, and its result is fed back with returnResult. Saves and
 * reloads go over the network, so every server read comes after waiting for the success toast or
 * for the changed field.
 */
package com.prirarix.car.lizi;

import static com.prirarix.car.lizi.RegisterTest.chooseVehicle;
import static com.prirarix.car.lizi.RegisterTest.child;
import static com.prirarix.car.lizi.RegisterTest.returnResult;
import static com.prirarix.car.lizi.RegisterTest.serverUser;
import static com.prirarix.car.lizi.RegisterTest.smsCode;
import static com.prirarix.car.lizi.RegisterTest.tapRow;
import static com.prirarix.car.lizi.RegisterTest.text;
import static com.prirarix.car.lizi.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.AdressSelectActivity;
import com.prirarix.car.lizi.activity.BindingActivity;
import com.prirarix.car.lizi.activity.CarChildActivity;
import com.prirarix.car.lizi.activity.ImageScanPostActivity;
import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.PersonalInfoManagerActivity;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.view.sort.CarChildItem;
import com.prirarix.clz.vo.UserLoginVo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 34-39: my profile, its area, vehicle and avatar, binding a phone, logging out. */
public class MyProfileTest extends BackendTestBase {

    /**
     * Gives each test a new directory, removed afterwards, to hold the avatar picture file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserLoginVo loginUser() {
        return ((App) app).getLoginUser();
    }

    /**
     * Reads the logged-in user's record from the backend; it needs a held user, since getFmUserId
     * is called on it.
     */
    private JSONObject userOnServer() throws Exception {
        return serverUser(this, loginUser().getFmUserId());
    }

    /** The main screen, as the app starts. */
    private MainActivity main() {
        // setup() runs the full create, start and resume sequence, which starts the app's login
        // from stored state.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps "personal" in the main screen's manager menu. */
    private static void tapPersonal(MainActivity main) {
        // The manager button opens a popup window, and the personal row is reached through the
        // application shadow's latest popup.
        main.findViewById(R.id.manager).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.personal)
                .performClick();
    }

    /** Starts the app, waits for its login, opens my profile from the menu and waits for the server's data. */
    private PersonalInfoManagerActivity openProfile() {
        MainActivity main = main();
        // The login must finish first: with no user, the personal row opens the login screen
        // instead, as the logout test shows.
        waitFor(() -> loginUser() != null);
        tapPersonal(main);
        // Robolectric only records the start; the profile is built here from that exact intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoManagerActivity.class.getName(), started.getComponent().getClassName());
        PersonalInfoManagerActivity profile = Robolectric.buildActivity(PersonalInfoManagerActivity.class, started)
                .setup().get();
        // The profile loads its data asynchronously; a non-empty name field marks its arrival.
        waitFor(() -> !text(profile, R.id.user_name_login).isEmpty());
        return profile;
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 34: the profile shows name, phone, area and car from the server. */
    @Test
    public void profileShowsMyData() throws Exception {
        JSONObject user = signUp("driver1", "13800000001", "pw1");
        // Area, vehicle 2 and carType 3 are set on the server before login, so the profile has
        // them on its first load.
        post("clz/userManage/updateUserInfo.action", "umKey", user.getString("umKey"), "umProvince", "P1",
                "umCity", "C1", "vehicle", "2", "carType", "3");
        logIn(user);
        PersonalInfoManagerActivity profile = openProfile();
        assertEquals("driver1", text(profile, R.id.user_name_login));
        assertEquals("13800000001", text(profile, R.id.phone_number));
        // Province and city are joined by one separator character.
        assertEquals("P1、C1", text(profile, R.id.adress));
        assertEquals("小汽车", text(profile, R.id.car_type));
        // The model name is compared with the server's carName for the same record rather than
        // with a fixed string.
        assertEquals(userOnServer().getString("carName"), text(profile, R.id.car_childtype));
    }

    /** Job 35: a new province and city from the lists show and are saved. */
    @Test
    public void pickedAreaIsSaved() throws Exception {
        logIn(signUp("driver1", "13800000001", "pw1"));
        PersonalInfoManagerActivity profile = openProfile();
        profile.findViewById(R.id.layout_adress).performClick();
        AdressSelectActivity areas = child(profile, AdressSelectActivity.class, 1);
        ListView provinces = areas.findViewById(R.id.listView_province);
        // The expected name is read from the list itself before tapping, so the test does not
        // depend on the list's contents; tapping the province loads its city list.
        String province = (String) provinces.getAdapter().getItem(2);
        tapRow(provinces, 2);
        ListView cities = areas.findViewById(R.id.listView_city);
        String city = (String) cities.getAdapter().getItem(0);
        tapRow(cities, 0);
        // Hands the picker's result intent back to the profile, which shows and saves the area.
        returnResult(profile, areas);
        assertEquals(province + "\u3001" + city, text(profile, R.id.adress));
        // The save is asynchronous, so the success toast must come before the server is read.
        waitForToast("成功");
        assertEquals(province, userOnServer().getJSONObject("userManage").getString("umProvince"));
        assertEquals(city, userOnServer().getJSONObject("userManage").getString("umCity"));
    }

    /**
     * Job 36: car type, then a model from the car list; the filter box narrows the list, the side bar
     * jumps to a letter; the chosen model is saved.
     */
    @Test
    public void carModelChosenFromListIsSaved() throws Exception {
        logIn(signUp("driver1", "13800000001", "pw1"));
        PersonalInfoManagerActivity profile = openProfile();
        // A car type must be chosen before the model list opens, as the next test shows.
        chooseVehicle(profile, 0);
        profile.findViewById(R.id.layout_car_childtype).performClick();
        CarChildActivity cars = child(profile, CarChildActivity.class, 0);
        ListView models = cars.findViewById(R.id.country_lvcountry);
        // Models load asynchronously; the full count is kept to check that clearing the filter
        // restores it.
        waitFor(() -> models.getAdapter().getCount() > 0);
        int all = models.getAdapter().getCount();

        // The filter text matches exactly two models in the list data.
        type(cars, R.id.filter_edit, "宝马");
        assertEquals(2, models.getAdapter().getCount());
        type(cars, R.id.filter_edit, "");
        assertEquals(all, models.getAdapter().getCount());

        // The side bar's letters run A-Z then #: touching the fourth jumps to the first model under D.
        android.view.View sideBar = cars.findViewById(R.id.sidrbar);
        // The bar has 27 equal slots, A-Z plus #, and 3.5 slots down is the middle of the fourth,
        // D. For a 270-pixel bar, y is 35, between 30 and 40.
        float y = sideBar.getHeight() * 3.5f / 27;
        // A single ACTION_DOWN at x 5 and that y is enough for the bar to move the list's
        // selection.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        int position = models.getSelectedItemPosition();
        CarChildItem model = (CarChildItem) models.getAdapter().getItem(position);
        assertEquals("D", model.getSortLetters());
        // The previous row having another letter shows the selection is the first D, not just any
        // D.
        assertNotEquals("D", ((CarChildItem) models.getAdapter().getItem(position - 1)).getSortLetters());

        tapRow(models, position);
        returnResult(profile, cars);
        assertEquals(model.getName(), text(profile, R.id.car_childtype));
        waitForToast("成功");
        assertEquals(model.getName(), userOnServer().getString("carName"));
        // The model's index is stored as umCarType and compared as a string.
        assertEquals(model.getIndex(), userOnServer().getJSONObject("userManage").getString("umCarType"));
    }

    /** A model needs a type first; a bicycle's kind comes from a dialog and is saved. */
    @Test
    public void bicycleKindIsSavedAndModelNeedsTypeFirst() throws Exception {
        logIn(signUp("driver1", "13800000001", "pw1"));
        PersonalInfoManagerActivity profile = openProfile();
        // With no type chosen, the model row only shows a toast and starts nothing.
        profile.findViewById(R.id.layout_car_childtype).performClick();
        assertEquals("请先选择汽车类型", ShadowToast.getTextOfLatestToast());
        // Vehicle 1 is a bicycle, whose model row opens a dialog of kinds instead of the car list.
        chooseVehicle(profile, 1);
        profile.findViewById(R.id.layout_car_childtype).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast("成功");
        JSONObject saved = userOnServer().getJSONObject("userManage");
        assertEquals(1, saved.getIntValue("umVehicle"));
        // The first bicycle kind is saved with umVehicle 1 and umCarType 10000.
        assertEquals(10000, saved.getIntValue("umCarType"));
    }

    /** Job 37: the picked picture shows as the avatar, goes to the server and shows on the next visit. */
    @Test
    public void pickedPictureBecomesAvatar() throws Exception {
        logIn(signUp("driver1", "13800000001", "pw1"));
        File picture = folder.newFile("me.png");
        // A 40x30 PNG written with the desktop ImageIO; its width of 40 is what identifies it on
        // screen later.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        PersonalInfoManagerActivity profile = openProfile();
        profile.findViewById(R.id.layout_headportrait).performClick();
        // The avatar row starts ImageScanPostActivity for a result; the picker itself is not run
        // here.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(ImageScanPostActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(picture.getPath());
        // The result mimics the picker's: a checkList extra holding the chosen paths as an
        // ArrayList.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("checkList", picked));
        // The picture shows at once, before the upload finishes.
        assertEquals(40, avatar(profile).getWidth());
        waitForToast("头像上传成功");
        String reference = userOnServer().getJSONObject("userManage").getString("umImagePath");
        // The server keeps a reference under clz/files/, not the local path.
        assertTrue(reference.startsWith("clz/files/"));

        profile.finish();
        // A new profile has only the server's reference, so the avatar appears only after the file
        // comes back. A width of 40 shows it is the uploaded picture.
        PersonalInfoManagerActivity again = openProfile();
        waitFor(() -> avatar(again) != null && avatar(again).getWidth() == 40);
    }

    /**
     * Null when the view holds no drawable, or one that is not a BitmapDrawable.
     */
    private static Bitmap avatar(Activity profile) {
        Object drawable = ((ImageView) profile.findViewById(R.id.iv_headportrait)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Job 38: a QQ account without a phone shows "NA"; binding a number with its SMS code shows it,
     * saves it, and the QQ account signs on again.
     */
    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        // Sign-on with an openid makes an account without a phone number; its fmUserId is kept for
        // the final check.
        int qqUser = post("clz/userManage/singleSignOn.action", "umKey", "OPENID7", "loginType", "qq")
                .getJSONObject("userVo").getIntValue("fmUserId");
        // commit writes at once. No logIn call is made, so the login that openProfile waits for
        // starts from these stored QQ entries.
        app.getSharedPreferences("user_info", 0).edit().putString("qq_accesstoken", "TOKEN7")
                .putString("qq_openid", "OPENID7").commit();
        PersonalInfoManagerActivity profile = openProfile();
        // An account with no phone number shows NA.
        assertEquals("NA", text(profile, R.id.phone_number));
        profile.findViewById(R.id.layout_phone_number).performClick();
        BindingActivity binding = child(profile, BindingActivity.class, 3);
        type(binding, R.id.phone_number, "13800000005");
        binding.findViewById(R.id.get_verificationcode).performClick();
        waitForToast("短信稍后就收到");
        // smsCode reads the code the backend issued for this number.
        type(binding, R.id.verificationcode, smsCode(server, "13800000005"));
        // Taken before submitting, so the wait below can tell when a new session replaces it.
        String oldKey = loginUser().getUmKey();
        binding.findViewById(R.id.submit).performClick();
        waitFor(binding::isFinishing);
        assertEquals("绑定号码成功", ShadowToast.getTextOfLatestToast());
        returnResult(profile, binding);
        assertEquals("13800000005", text(profile, R.id.phone_number));
        // Binding is followed by a fresh sign-on: a new umKey for the same fmUserId.
        waitFor(() -> loginUser() != null && !oldKey.equals(loginUser().getUmKey()));
        assertEquals(qqUser, (int) loginUser().getFmUserId());
        assertEquals("13800000005", userOnServer().getJSONObject("userManage").getString("umPhoneNumber"));
    }

    /** Binding needs a number and a code; a wrong code or a number of another account is refused. */
    @Test
    public void bindingRefusesMissingOrWrongEntries() throws Exception {
        // A second account owns 13800000002, for the taken-number case at the end.
        signUp("driver2", "13800000002", "pw2");
        logIn(signUp("driver1", "13800000001", "pw1"));
        // Built directly, with driver1 logged in, rather than opened from the profile.
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();
        // Empty fields are caught on the screen, so these toasts are checked without waiting.
        binding.findViewById(R.id.get_verificationcode).performClick();
        assertEquals("请先填写手机号", ShadowToast.getTextOfLatestToast());
        binding.findViewById(R.id.submit).performClick();
        assertEquals("手机号不为空", ShadowToast.getTextOfLatestToast());
        type(binding, R.id.phone_number, "13800000005");
        binding.findViewById(R.id.submit).performClick();
        assertEquals("验证码不为空", ShadowToast.getTextOfLatestToast());
        binding.findViewById(R.id.get_verificationcode).performClick();
        waitForToast("短信稍后就收到");
        // A wrong code is refused by the server, so its toast is waited for.
        type(binding, R.id.verificationcode, "000000");
        binding.findViewById(R.id.submit).performClick();
        waitForToast("验证码错误");
        type(binding, R.id.phone_number, "13800000002");
        binding.findViewById(R.id.submit).performClick();
        waitForToast("该手机号已被其他账号绑定");
        assertFalse(binding.isFinishing());
        // After all the refusals, the account still has its sign-up number.
        assertEquals("13800000001", userOnServer().getJSONObject("userManage").getString("umPhoneNumber"));
    }

    /**
     * Probes the key with a friend-list request; status code 2 counts as an ended session. The
     * checked exception from post is wrapped so the method can sit inside a waitFor condition.
     */
    private boolean sessionEnded(String key) {
        try {
            return post("clz/friendManage/getFriendListByUserId.action", "umKey", key).getIntValue("statusCode") == 2;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Job 39: log out shows the login screen, clears the user and ends the session; "personal" then asks to log in. */
    @Test
    public void logoutShowsLoginAndClearsUser() throws Exception {
        logIn(signUp("driver1", "13800000001", "pw1"));
        // Kept before logout clears the held user, so the session can be probed afterwards.
        String key = loginUser().getUmKey();
        PersonalInfoManagerActivity profile = openProfile();
        // The layout_post row on this screen is the logout action.
        profile.findViewById(R.id.layout_post).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        waitFor(() -> loginUser() == null);
        // The server session ends asynchronously, after the local user is cleared.
        waitFor(() -> sessionEnded(key));

        MainActivity main = main();
        tapPersonal(main);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Exactly one screen was started: the login screen, and nothing after it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
