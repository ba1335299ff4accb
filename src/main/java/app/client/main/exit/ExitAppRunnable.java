package app.client.main.exit;

import android.app.Activity;

import app.recycler.ActivityTracker;

/** Leaves the app: finishes the resumed activity's task and ends the process. */
public final class ExitAppRunnable implements Runnable {
    public static final ExitAppRunnable INSTANCE = new ExitAppRunnable();

    @Override
    public void run() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
