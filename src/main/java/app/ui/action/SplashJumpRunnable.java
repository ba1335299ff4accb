package app.ui.action;

import android.content.Intent;

import app.config.AppConstants;

import com.ellerex.android.activity.SplashActivity;

public final class SplashJumpRunnable
    implements Runnable {
  public final SplashActivity activity;
  public SplashJumpRunnable(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }
  /**
   * Opens the main activity with no transition animation, then finishes the splash so Back does
   * not return to it.
   */
  @Override
  public final void run() {
    activity.startActivity(new Intent(activity, AppConstants.mainActivityClass));
    activity.overridePendingTransition(0, 0);
    activity.finish();
  }
}
