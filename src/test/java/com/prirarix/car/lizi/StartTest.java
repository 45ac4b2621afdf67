/*
 * Checks the launch path end to end. One user posts a topic, and the splash HomeActivity is idled
 * three seconds. The test then checks that the splash started MainActivity and is finishing.
 * MainActivity, built from that intent, must have four fragments, and its first page must show the
 * posted title. Clicking the third tab must select page 2 and set the title text.
 */
package com.prirarix.car.lizi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirarix.car.lizi.activity.HomeActivity;
import com.prirarix.car.lizi.activity.MainActivity;
import com.prirarix.clz.vo.UserTopicVo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends BackendTestBase {

    /** Launcher → splash → MainActivity with four pages, the grid filled from the server. */
    @Test
    public void splashOpensMainWithServerTopics() throws Exception {
        postTopic(signUp("driver1", "13800000001", "pw1"), "first drive", "1");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(4, main.fragments.size());
        // The grid fills from an asynchronous server call, so the test polls before reading item
        // 0.
        waitFor(() -> !StartApp.wonderful(main).items.isEmpty());
        assertEquals("first drive", ((UserTopicVo) StartApp.wonderful(main).items.get(0)).getUtTopic());

        main.findViewById(R.id.third).performClick();
        assertEquals(2, main.getCurrentPage());
        // Tab indices start at 0, so the third tab is page 2. The escaped literal is the title
        // expected for that page.
        assertEquals("\u603b\u8d5e\u6570", ((TextView) main.findViewById(R.id.main_title_tv)).getText().toString());
    }
}
