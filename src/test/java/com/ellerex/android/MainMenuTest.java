/*
 * Checks the main menu once privacy consent is stored: each menu button starts its own screen, the
 * unfinished one only shows a toast, and Back has to be pressed twice within two seconds to leave.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.activity.MainActivity;
import com.ellerex.android.activity.RobotActivity;
import com.ellerex.android.activity.SettingActivity;
import com.ellerex.android.activity.TimerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.accessibility.finder.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    MainActivity activity;

    @BeforeClass
    public static void serverDown() {
        TestSupport.serverDown();
    }

    @Before
    public void agreedAndStarted() {
        // commit() writes synchronously, so consent is stored before the activity starts and no
        // privacy dialog covers the menu.
        AppUtils.context.getSharedPreferences("user_privacy", 0).edit().putString("agreed", "true").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        String[][] buttons = {{"好友检测", CheckActivity.class.getName()}, {"定时消息", TimerActivity.class.getName()},
                {"自动聊天", RobotActivity.class.getName()}, {"设置", SettingActivity.class.getName()}};
        for (String[] button : buttons) {
            TestSupport.findText(activity.getWindow().getDecorView(), button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own click.
            assertEquals(button[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        TestSupport.findText(activity.getWindow().getDecorView(), "群发消息").performClick();
        assertEquals("该功能正在开发中，敬请期待~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsLeaves() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed, returning true, and only shows the toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出好友检测", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing the main looper's clock by 2.1 s puts the next press outside the two-second
        // window, so it toasts again instead of exiting; the third press comes at once and
        // finishes the activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("two seconds apart, Back toasts again", activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
