package com.ellerex.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.network.UpdateChecker;

public final class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int statusBarColor = Color.parseColor("#EBFAE8");

        Window window = getWindow();
        // The translucent flag must be cleared and system-bar drawing enabled, or the status bar
        // colour set below does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);

        // The start time lets the callback hold the splash for the configured minimum time, even
        // when the update check returns quickly.
        final long startTime = System.currentTimeMillis();
        UpdateChecker.Companion.checkUpdate(this, new DelayCallback(startTime, this));
    }

    public static final int startFlags;

    static {
        startFlags = 0;
        SplashActivity.class.getSimpleName();
    }
}
