package app.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.accessibility.finder.AppUtils;
import app.gesture.WindowDragCallbacks;
import app.thread.ThreadUtils;
import e.d.a.a.log.AppLog;

/**
 * A job that drives WeChat: it opens WeChat, shows a floating stop control while it runs, does its
 * work off the UI thread and hands the result to its Callback on the UI thread. A stopped task
 * ends early with what it has.
 */
public abstract class BackgroundTask {
    public static final String TAG = "BackgroundTask";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public volatile boolean stopped;
    public View stopView;

    /** The work, on a background thread; it returns its result, or what it has when stopped. */
    protected abstract Object run() throws InterruptedException;

    public void execute(Callback callback) {
        openWeChat();
        showStopControl();
        ThreadUtils.backgroundExecutor.execute(() -> {
            Object result = null;
            try {
                result = run();
            } catch (Exception e) {
                AppLog.error(TAG, "task failed", e);
            }
            final Object finalResult = result;
            ThreadUtils.runOnUiThread(() -> {
                hideStopControl();
                callback.onCompleted(finalResult);
            });
        });
    }

    public void stop() {
        stopped = true;
    }

    public void openWeChat() {
        Context context = AppUtils.context;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** A draggable "停止" button over every app; a tap stops the task. Needs the overlay permission. */
    public void showStopControl() {
        Context context = AppUtils.context;
        if (!Settings.canDrawOverlays(context)) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = AppUtils.screenWidth - AppUtils.dp(80);
        params.y = AppUtils.dp(80);
        TextView view = new TextView(context);
        view.setText("停止");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#E64340"));
        view.setPadding(AppUtils.dp(16), AppUtils.dp(8), AppUtils.dp(16), AppUtils.dp(8));
        WindowDragCallbacks drag = new WindowDragCallbacks(view, windowManager, params, this::stop, null);
        view.setOnTouchListener(drag);
        windowManager.addView(view, params);
        stopView = view;
    }

    public void hideStopControl() {
        if (stopView != null) {
            ((WindowManager) AppUtils.context.getSystemService(Context.WINDOW_SERVICE)).removeView(stopView);
            stopView = null;
        }
    }
}
