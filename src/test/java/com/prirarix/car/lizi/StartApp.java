/*
 * Launches the app as a phone would, with Robolectric against the test backend, and prints what it
 * shows instead of asserting. Two users each post a topic. The splash HomeActivity is idled until
 * it starts the next activity, and MainActivity is built from that intent. Once the first page's
 * fragment holds items, the test draws the decor view into target/start.png, clicks the four tab
 * views in turn while printing their text and the title, and then prints each topic on the first
 * page.
 */
package com.prirarix.car.lizi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirarix.car.lizi.activity.HomeActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.car.lizi.activity.recommend.WonderfulFragment;
import com.prirarix.clz.vo.UserTopicVo;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone does, against the backend replacement, and prints what it shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTestBase {

    /**
     * Page 0 of main.fragments is cast to WonderfulFragment, and StartTest reuses this. If the
     * fragment order changes, the cast throws ClassCastException.
     */
    static WonderfulFragment wonderful(MainActivity main) {
        return (WonderfulFragment) main.fragments.get(0);
    }

    @Test
    public void start() throws Exception {
        postTopic(signUp("driver1", "13800000001", "pw1"), "first drive", "1");
        postTopic(signUp("driver2", "13800000002", "pw2"), "mountain road", "2");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("HomeActivity shows the splash; server at " + server.getUrl());
        // Robolectric's main looper is paused, so simulated time is advanced three seconds to let
        // the work the splash posted run and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(home).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> !wonderful(main).items.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
        // is what makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: target/start.png");
        int[] tabs = {R.id.first, R.id.two, R.id.third, R.id.four};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            System.out.println("tab " + i + ": " + ((TextView) main.findViewById(tabs[i])).getText()
                    + ", title \"" + ((TextView) main.findViewById(R.id.main_title_tv)).getText() + "\"");
        }
        for (Object item : wonderful(main).items) {
            UserTopicVo topic = (UserTopicVo) item;
            System.out.println("  topic \"" + topic.getUtTopic() + "\" by " + topic.getUmUsername()
                    + ", " + topic.getUtTotalPraise() + " praise, image " + topic.getUtImagePath());
        }
    }
}
