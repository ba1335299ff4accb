/*
 * Shared helpers for Robolectric tests. waitUntil drives the main looper in short steps until a
 * condition holds, and the dialog and floating-control lookups are built on it. findText walks a
 * view tree for an exact label. Other helpers reroute the app's API root, swap WeChatShare.api for
 * a recording proxy and force a fixed-size layout so adapters bind rows.
 */
package com.ellerex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.MessageDialog;

public final class TestSupport {
    /** Runs the main looper (real time passes, so background work can finish) until a condition holds. */
    public static void waitUntil(BooleanSupplier condition, Duration timeout) throws InterruptedException {
        // The deadline is wall-clock time, while each pass advances the looper by 50 ms of virtual
        // time and then sleeps 20 ms. A 10 s timeout therefore allows at most about 500 passes.
        // The condition is tested only after idling, so even an already-true condition runs one
        // idle step first.
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(condition, Duration.ofSeconds(10));
    }

    /** Waits for a new showing MessageDialog other than the one given. */
    public static MessageDialog waitForDialog(Dialog previous) throws InterruptedException {
        // previous is compared by identity, so passing null accepts any showing MessageDialog, and
        // only the most recently created dialog is ever looked at.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    public static String messageOf(MessageDialog dialog) {
        return dialog.message.getText().toString();
    }

    /** The first view under root that shows the text. */
    public static TextView findText(View root, String text) {
        // Pre-order and depth-first: the root is tested before its children, and the text must
        // match exactly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Points the app at a closed port on this machine. */
    public static void serverDown() {
        System.setProperty("app.api.root", "http://127.0.0.1:1");
    }

    /** Puts a recording IWXAPI into WeChatShare.api; the list receives every request sent. */
    public static List<BaseReq> recordWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        // Each call builds a new list and replaces the static field, so a list from an earlier
        // call stops receiving. sendReq is recorded and answered true; other methods that return
        // boolean get false, int gets 0, and the rest get null.
        share.WeChatShare.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        return sent;
    }

    /** Lays a screen out at 1080 x 1920, so lists bind their rows. */
    public static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Idling lets work posted during the first pass run, such as adapter updates, and the
        // second layout then places the rows that work produced.
        shadowOf(Looper.getMainLooper()).idle();
        root.layout(0, 0, 1080, 1920);
    }

    /** The floating stop control a running task shows. */
    public static View stopControl(android.content.Context context) throws InterruptedException {
        android.view.WindowManager windowManager = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(windowManager);
        // Only views added through the window manager are searched, by the exact label 停止, with
        // the default 10 s wait; the second scan returns the first match.
        waitUntil(() -> windows.getViews().stream().anyMatch(v -> v instanceof TextView && "停止".contentEquals(((TextView) v).getText())));
        return windows.getViews().stream().filter(v -> v instanceof TextView && "停止".contentEquals(((TextView) v).getText())).findFirst().get();
    }
}
