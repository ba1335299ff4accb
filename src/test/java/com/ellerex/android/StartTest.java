/*
 * Checks the splash screen's start-up path when no server answers. The class-level hook points the
 * app at a dead address before any activity is built. The test then checks the splash window's
 * status bar color and waits for the splash to finish and hand over to the main screen.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.ellerex.android.activity.MainActivity;
import com.ellerex.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @org.junit.BeforeClass
    public static void serverDown() {
        TestSupport.serverDown();
    }

    @Test
    public void splashOpensMainAfterTheMinimumTimeWhenTheServerIsDown() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(Color.parseColor("#EBFAE8"), splash.getWindow().getStatusBarColor());
        // The wait allows the app's configured timeout plus 3000 ms, so with a 10000 ms timeout it
        // gives up after 13000 ms of wall-clock time.
        TestSupport.waitUntil(() -> splash.isFinishing(),
                Duration.ofMillis(AppConfig.Companion.getTimeoutMillis() + 3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
