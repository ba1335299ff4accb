/*
 * Covers the privacy dialog the main screen shows on first start. Agreeing stores "agreed" =
 * "true" in the user_privacy preferences so the dialog stays away on later starts, refusing
 * finishes the activity, and the link in the dialog's text opens a page that loads the configured
 * URL behind a loading view.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;

import com.ellerex.android.activity.MainActivity;
import com.ellerex.android.activity.UserPrivacyActivity;
import com.ellerex.android.kv.KVConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.friend2.PrivacyLinkSpan;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @BeforeClass
    public static void serverDown() {
        TestSupport.serverDown();
    }

    @Before
    public void firstStart() {
        // Clearing these preferences before each test turns every launch into a first start, so
        // the dialog appears again.
        AppUtils.context.getSharedPreferences("user_privacy", 0).edit().clear().commit();
    }

    @Test
    public void agreeingStoresConsentAndTheDialogDoesNotComeBack() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("用户隐私协议", dialog.title.getText().toString());
        assertEquals("同意并继续", dialog.confirmButton.getText().toString());
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", AppUtils.context.getSharedPreferences("user_privacy", 0).getString("agreed", null));
        // Forgets the dialog already recorded, so the null check below reflects only the second
        // launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("不同意", dialog.cancelButton.getText().toString());
        dialog.cancelButton.performClick();
        // The finish comes about only once the main looper runs on, so its clock is advanced by
        // 400 ms before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLinkOpensThePrivacyPageWhichLoadsTheConfiguredUrl() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        Spanned message = (Spanned) dialog.message.getText();
        // The link is a clickable span inside the message text, and calling its onClick directly
        // takes the place of a tap.
        message.getSpans(0, message.length(), PrivacyLinkSpan.class)[0].onClick(dialog.message);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPrivacyActivity.class.getName(), intent.getComponent().getClassName());

        UserPrivacyActivity page = Robolectric.buildActivity(UserPrivacyActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(KVConfig.userPrivacyUrl, shadowOf(webView).getLastLoadedUrl());
        View loading = page.findViewById(R.id.loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // No page really loads here, so the client's onPageFinished is called by hand; the loading
        // view, visible until then, must now be hidden.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, KVConfig.userPrivacyUrl);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
