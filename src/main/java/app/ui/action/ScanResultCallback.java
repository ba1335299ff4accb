package app.ui.action;

import app.accessibility.finder.AppUtils;
import app.friend2.FriendStore;
import app.task.Callback;

import com.ellerex.android.activity.RobotActivity;

import java.util.List;

public final class ScanResultCallback
    implements Callback {
  public final RobotActivity activity;
  public ScanResultCallback(RobotActivity robotActivity) {
    this.activity = robotActivity;
  }
  @Override
  public final void onCompleted(Object obj) {
    List list = (List) obj;
    // Otherwise nothing is saved and no toast appears.
    if (AppUtils.isNotEmpty(list)) {
      FriendStore.getInstance().saveFriends(list);
      AppUtils.hideKeyboard(activity);
      activity.showToast("扫描结束, 现在继续叭~");
    }
  }
}
