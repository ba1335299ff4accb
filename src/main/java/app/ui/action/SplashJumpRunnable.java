package app.ui.action;

import android.app.Activity;
import android.content.Intent;

import app.config.AppConstants;

import com.ellerex.android.activity.SplashActivity;

// 辅助类 - 跳转线程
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
    Activity $activity = this.activity;
    $activity.startActivity(new Intent($activity, AppConstants.mainActivityClass));
    $activity.overridePendingTransition(0, 0);
    $activity.finish();
  }
}
