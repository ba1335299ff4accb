package com.ellerex.android.activity;

import android.app.Activity;
import android.content.Intent;

import app.config.AppConfig;
import app.config.AppConstants;
import app.ui.action.SplashJumpRunnable;
import app.thread.ThreadUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

// 启动页至少停留设定时长后再跳转
public final class DelayCallback extends Lambda implements Function1 {
    public final long startTime;
    public final SplashActivity activity;

    public DelayCallback(long startTime, SplashActivity activity) {
        super(1);
        this.startTime = startTime;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        // If the timeout is 2000 ms and the check finished after 600 ms, the jump is scheduled
        // 1400 ms later. Once the timeout has passed, the jump happens at once.
        long diff = System.currentTimeMillis() - this.startTime;
        long timeoutMillis = AppConfig.Companion.getTimeoutMillis();
        if (diff < timeoutMillis) {
            ThreadUtils.runOnUiThreadDelayed((int) (timeoutMillis - diff), new SplashJumpRunnable(this.activity));
        } else {
            Objects.requireNonNull(activity);
            activity.startActivity(new Intent(activity, AppConstants.mainActivityClass));
            // With no transition animation and finish(), Back does not return to the splash
            // screen.
            activity.overridePendingTransition(0, 0);
            activity.finish();
        }

        return Unit.INSTANCE;
    }
}
