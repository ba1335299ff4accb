package app.ui.action;

import app.accessibility.finder.AppUtils;
import app.task.Callback;

import com.ellerex.android.activity.RobotActivity;

public final class RobotStopCallback
    implements Callback {
  public final RobotActivity activity;
  public RobotStopCallback(RobotActivity robotActivity) {
    this.activity = robotActivity;
  }
  /**
   * The completion value is ignored. The keyboard is hidden before "运行结束" is shown.
   */
  @Override
  public final void onCompleted(Object obj) {
    AppUtils.hideKeyboard(activity);
    activity.showToast("运行结束");
  }
}
