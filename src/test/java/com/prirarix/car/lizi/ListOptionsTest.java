/*
 * Checks the title menu's list options on the main screen: filtering the photo wall by friends,
 * same car or same city, sorting by category, and the event mode. Each test seeds users and topics
 * on the server, logs in, builds MainActivity and waits for the wall to load. It then opens an
 * option screen with menu, taps a choice and hands that screen's result back to Main with
 * returnTo. The lists are read directly from Main's fragments and compared by topic text.
 * Reopening an option screen checks that the earlier choice shows as selected.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.activity.FilterActivity;
import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.PhonographActivity;
import com.prirarix.car.lizi.activity.ProjectActivity;
import com.prirarix.car.lizi.activity.SortActivity;
import com.prirarix.car.lizi.activity.recommend.AllAppsFragment;
import com.prirarix.clz.vo.UserTopicVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 25-27: filtering the photo wall, sorting by category, the project mode. */
public class ListOptionsTest extends BackendTestBase {

    /** Job 25: filter "friends" shows only friends' photos; the filter opens on it; "none" shows all again. */
    @Test
    public void filterThePhotoWallByFriends() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        JSONObject rally = signUp("rally", "13800000002", "pw");
        // Only rally becomes the driver's friend, so only rally's photo passes the friends filter.
        postTopic(rally, "rally photo", "");
        postTopic(signUp("racer", "13800000003", "pw"), "racer photo", "");
        post("clz/friendManage/addFriend.action", "umKey", me.getString("umKey"), "fmFriendId", rally.getString("fmUserId"));
        logIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> wall(main).size() == 2);

        FilterActivity filter = (FilterActivity) menu(main, R.id.filter);
        filter.findViewById(R.id.filter_friends).performClick();
        // Delivering the filter's result to Main is what triggers the wall to reload.
        returnTo(main, filter);
        waitFor(() -> List.of("rally photo").equals(wall(main)));

        // Reopening the filter must show friends as selected, so the choice outlasts the screen
        // that made it.
        filter = (FilterActivity) menu(main, R.id.filter);
        assertSelected(filter, R.id.iv_filter_friends);
        filter.findViewById(R.id.filter_null).performClick();
        assertSelected(filter, R.id.iv_filter_null);
        returnTo(main, filter);
        waitFor(() -> wall(main).size() == 2);
    }

    /** The two other filters: same car type and same city as mine. */
    @Test
    public void filterBySameCarAndSameAddress() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        JSONObject city = signUp("local", "13800000002", "pw");
        JSONObject car = signUp("twin", "13800000003", "pw");
        // The driver's city, vehicle and carType are set. The local user shares only the city and
        // the twin user only the car, so each filter keeps exactly one photo.
        post("clz/userManage/updateUserInfo.action", "umKey", me.getString("umKey"), "umCity", "Xiamen", "vehicle", "3", "carType", "7");
        post("clz/userManage/updateUserInfo.action", "umKey", city.getString("umKey"), "umCity", "Xiamen");
        post("clz/userManage/updateUserInfo.action", "umKey", car.getString("umKey"), "vehicle", "3", "carType", "7");
        postTopic(city, "city photo", "");
        postTopic(car, "car photo", "");
        logIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> wall(main).size() == 2);

        FilterActivity filter = (FilterActivity) menu(main, R.id.filter);
        filter.findViewById(R.id.filter_samecarmodels).performClick();
        returnTo(main, filter);
        waitFor(() -> List.of("car photo").equals(wall(main)));
        filter = (FilterActivity) menu(main, R.id.filter);
        filter.findViewById(R.id.filter_same_adress).performClick();
        returnTo(main, filter);
        waitFor(() -> List.of("city photo").equals(wall(main)));
    }

    /** Filtering is for logged-in users: the menu hides it, and its options ask to log in. */
    @Test
    public void filterNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the filter entry in the menu is GONE.
        PopupWindow popup = ReflectionHelpers.getField(main, "managerPopup");
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.filter).getVisibility());

        // The filter screen is built directly. Choosing friends starts the login screen instead,
        // and the selection stays on iv_filter_null.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        filter.findViewById(R.id.filter_friends).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        assertSelected(filter, R.id.iv_filter_null);
    }

    /** Job 26: sort 香车 reloads the wall and both rankings with that category only; 全部 shows all again. */
    @Test
    public void sortByCategory() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        postTopic(me, "red coupe", "香车");
        postTopic(me, "picnic", "生活");
        logIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.four).performClick();
        // The wall is fragment 1 and the two rankings are fragments 2 and 3. All three must load
        // both topics before sorting.
        waitFor(() -> wall(main).size() == 2 && ranking(main, 2).size() == 2 && ranking(main, 3).size() == 2);

        SortActivity sort = (SortActivity) menu(main, R.id.sort);
        assertSelected(sort, R.id.iv_all);
        sort.findViewById(R.id.car).performClick();
        assertSelected(sort, R.id.iv_car);
        returnTo(main, sort);
        List<String> cars = List.of("red coupe");
        // After sorting, the wall and both rankings must each hold only the red coupe.
        waitFor(() -> cars.equals(wall(main)) && cars.equals(ranking(main, 2)) && cars.equals(ranking(main, 3)));

        sort = (SortActivity) menu(main, R.id.sort);
        assertSelected(sort, R.id.iv_car);
        sort.findViewById(R.id.all).performClick();
        returnTo(main, sort);
        waitFor(() -> wall(main).size() == 2);
    }

    /** Job 27: the event mode shows only event photos, and a photo posted in it joins the event. */
    @Test
    public void projectModeCarriesToListsAndUploads() throws Exception {
        JSONObject me = signUp("driver", "13800000001", "pw");
        postTopic(me, "everyday", "");
        logIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> wall(main).size() == 1);

        ProjectActivity project = (ProjectActivity) menu(main, R.id.topic);
        assertSelected(project, R.id.iv_filter_null);
        project.findViewById(R.id.activity).performClick();
        returnTo(main, project);
        // No event photos exist yet. The wall ends up empty and the toast reports no more data.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()) && wall(main).isEmpty());

        File photo = new File(app.getCacheDir(), "expo.jpg");
        PostPhotoTest.writeImage(photo);
        // The photo is passed by path in the filePath extra, with the event mode already chosen on
        // Main.
        Intent intent = new Intent(app, PhonographActivity.class).putExtra("filePath", photo.getPath());
        PhonographActivity post = Robolectric.buildActivity(PhonographActivity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.content)).setText("at the expo");
        post.findViewById(R.id.layout_post).performClick();
        // The post screen finishes once its upload is done, so the server query below runs after
        // that.
        waitFor(post::isFinishing);
        // The reply's "message" field holds the topic list as a JSON string, so it is parsed again
        // into an array.
        JSONArray event = JSONArray.parseArray(post("clz/userTopicManage/getUserTopicList.action",
                "utTopicType", "2014海西汽博会").getString("message"));
        assertEquals("at the expo", event.getJSONObject(0).getString("utTopic"));
        assertEquals(1, event.size());

        project = (ProjectActivity) menu(main, R.id.topic);
        assertSelected(project, R.id.iv_activity);
        returnTo(main, project);
        // Returning from the event screen reloads the wall, which now holds only the new event
        // photo.
        waitFor(() -> List.of("at the expo").equals(wall(main)));
    }

    /** Opens the title menu, taps an entry and returns the screen it starts. */
    private static Activity menu(MainActivity main, int entry) {
        main.findViewById(R.id.manager).performClick();
        PopupWindow popup = ReflectionHelpers.getField(main, "managerPopup");
        popup.getContentView().findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Builds the started screen with the intent Main sent, so it sees whatever extras Main
        // passed.
        return (Activity) Robolectric.buildActivity(nextClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> nextClass(Intent next) {
        try {
            // An unknown class name fails the test with an AssertionError.
            return (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the screen's confirm button and hands its result back to Main. */
    private static void returnTo(MainActivity main, Activity screen) {
        // The confirm button sets the screen's result. That result code and intent are then handed
        // to Main, paired with the intent the screen was built from.
        screen.findViewById(R.id.post).performClick();
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    private void assertSelected(Activity screen, int icon) {
        // A selected option shows the filter_selected icon. Drawables are compared by constant
        // state because each load returns a new instance.
        assertEquals(app.getDrawable(R.drawable.filter_selected).getConstantState(),
                ((ImageView) screen.findViewById(icon)).getDrawable().getConstantState());
    }

    private static List<String> wall(MainActivity main) {
        // The wall is fragment 1 of Main, and its items field holds the loaded topics.
        return texts(((AllAppsFragment) main.fragments.get(1)).items);
    }

    private static List<String> ranking(MainActivity main, int page) {
        // The ranking fragments keep their topics in a private field named topics, which is read
        // by reflection.
        return texts(ReflectionHelpers.getField(main.fragments.get(page), "topics"));
    }

    private static List<String> texts(List<?> topics) {
        List<String> texts = new ArrayList<String>();
        for (Object topic : topics) {
            // Every entry is expected to be a UserTopicVo, so any other type makes this cast
            // throw.
            texts.add(((UserTopicVo) topic).getUtTopic());
        }
        return texts;
    }
}
