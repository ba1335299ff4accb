/*
 * Tests work that goes through the backend: applying server config and the admin role at start,
 * the splash screen's update check, downloading and offering a newer APK, retrying a failed
 * download, and how errors reach callers as messages. Tests change the backend's data and static
 * flags, and the @After method puts both back so one test's changes do not carry into the next.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.activity.MainActivity;
import com.ellerex.android.activity.SplashActivity;
import com.ellerex.android.kv.KVConfig;
import com.ellerex.android.model.AppReleaseInfo;
import com.ellerex.android.model.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.accessibility.finder.AppUtils;
import app.api.response.AppReleaseCallback;
import app.dialog.MessageDialog;
import app.network.PostResponseTask;
import app.network.UpdateChecker;
import kotlin.Unit;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends BackendTest {

    @After
    public void reset() {
        // Resets the client-side statics as well as the backend data, since the client keeps its
        // flags until the next init.
        KVConfig.enableShare = false;
        App.admin = false;
        backend.data.getJSONObject("appConfig").put("enableShare", "false");
        backend.data.getJSONArray("admins").remove(AppUtils.getDeviceId());
        // 1.0.0 is the version the app reports (the settings row reads 当前版本: 1.0.0), so the app
        // counts as up to date again.
        backend.data.getJSONObject("latestRelease").put("latestVersion", "1.0.0");
        backend.data.getJSONObject("latestRelease").put("apk", "app.apk");
    }

    @Test
    public void initAppliesTheServersConfigAndRole() throws Exception {
        backend.data.getJSONObject("appConfig").put("enableShare", "true");
        backend.data.getJSONArray("admins").add(AppUtils.getDeviceId());
        // Running the application's onCreate again repeats its start-up fetch, whose result
        // arrives asynchronously, so the test waits for both flags.
        RuntimeEnvironment.getApplication().onCreate();
        TestSupport.waitUntil(() -> KVConfig.enableShare && App.isAdmin());
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        assertEquals(View.VISIBLE, check.findViewById(R.id.check_share).getVisibility());
    }

    @Test
    public void splashMovesOnWhenTheAppIsUpToDate() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no newer version, the splash finishes itself and starts the main screen.
        TestSupport.waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // "1.0.10" has to rank above the app's 1.0.0 for the update dialog to appear.
        backend.data.getJSONObject("latestRelease").put("latestVersion", "1.0.10");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MessageDialog found = TestSupport.waitForDialog(null);
        assertEquals("发现新版本", found.title.getText().toString());
        assertEquals(backend.data.getJSONObject("latestRelease").getString("latestVersionTips"), TestSupport.messageOf(found));
        // The splash stays open while the update dialog waits for an answer.
        assertFalse(splash.isFinishing());

        found.confirmButton.performClick();
        MessageDialog download = TestSupport.waitForDialog(found);
        assertEquals("正在下载", download.title.getText().toString());
        ProgressBar progress = download.findViewById(R.id.dialog_progress_bar);
        // When the download ends, the confirm button switches to the install label; progress must
        // then be 100, and the cached ellerex.apk must match the file the backend serves.
        TestSupport.waitUntil(() -> "立即安装".contentEquals(download.confirmButton.getText()));
        assertEquals(100, progress.getProgress());
        File apk = new File(splash.getCacheDir(), "ellerex.apk");
        assertEquals(new String(Files.readAllBytes(Backend.DIR.resolve("app.apk"))), new String(Files.readAllBytes(apk.toPath())));

        download.confirmButton.performClick();
        // The install intent is read from the application's shadow, not the splash's, because that
        // is where the started activity is recorded.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadOffersARetry() throws Exception {
        backend.data.getJSONObject("latestRelease").put("latestVersion", "2.0");
        // Pointing the release at missing.apk makes the download fail, as the retry label below
        // shows.
        backend.data.getJSONObject("latestRelease").put("apk", "missing.apk");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MessageDialog found = TestSupport.waitForDialog(null);
        found.confirmButton.performClick();
        MessageDialog download = TestSupport.waitForDialog(found);
        TestSupport.waitUntil(() -> "下载失败，点击重试".contentEquals(download.confirmButton.getText()));
        download.confirmButton.performClick();
        // During a retry the button shows the downloading label and stays disabled, then fails
        // again the same way.
        assertEquals("正在下载", download.confirmButton.getText().toString());
        assertFalse(download.confirmButton.isEnabled());
        TestSupport.waitUntil(() -> "下载失败，点击重试".contentEquals(download.confirmButton.getText()));
    }

    @Test
    public void errorsReachTheCallerAsMessages() throws Exception {
        // The sentinel "none" is needed because null is itself a result and means up to date.
        AtomicReference<String> result = new AtomicReference<>("none");
        UpdateChecker.Companion.checkUpdate(RuntimeEnvironment.getApplication(), message -> {
            result.set(message);
            return Unit.INSTANCE;
        });
        TestSupport.waitUntil(() -> !"none".equals(result.get()));
        assertNull("up to date", result.get());

        String root = System.getProperty("app.api.root");
        TestSupport.serverDown();
        AtomicReference<Response<?>> down = new AtomicReference<>();
        // With the API root broken the request fails and the callback gets the code
        // network_request_fail; the property is restored right after.
        app.network.HttpUtil.Companion.requestApi("api/app/latest-release", null, false, new AppReleaseCallback(), response -> {
            down.set(response);
            return Unit.INSTANCE;
        });
        TestSupport.waitUntil(() -> down.get() != null);
        System.setProperty("app.api.root", root);
        assertEquals("network_request_fail", down.get().getCode());

        AtomicReference<Response<?>> parsed = new AtomicReference<>();
        // Feeding the task a body that is not JSON shows a parse failure reaching the callback as
        // the parse-error message.
        new PostResponseTask("not json", response -> {
            parsed.set(response);
            return Unit.INSTANCE;
        }, new AppReleaseCallback()).run();
        assertEquals("数据解析错误", parsed.get().getMsg());

        // An empty latest version yields the not-found message; the wait works because result is
        // still null from the first check.
        backend.data.getJSONObject("latestRelease").put("latestVersion", "");
        UpdateChecker.Companion.checkUpdate(RuntimeEnvironment.getApplication(), message -> {
            result.set(message);
            return Unit.INSTANCE;
        });
        TestSupport.waitUntil(() -> result.get() != null);
        assertEquals("未找到最新版本", result.get());
        new app.network.UpdateCheckCallback(message -> {
            result.set(message);
            return Unit.INSTANCE;
        }, RuntimeEnvironment.getApplication()).invoke(Response.Companion.fail(null));
        assertEquals("网络状态不佳，请重试", result.get());
    }
}
