package app.ui.action;

import app.friend2.FriendStore;
import app.thread.ThreadUtils;

import com.ellerex.android.activity.CheckActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedCheckAction
    extends Lambda implements Function0 {
  public final CheckActivity activity;
  public DelayedCheckAction(CheckActivity checkActivity) {
    super(0);
    this.activity = checkActivity;
  }
  @Override
  public Object invoke() {
    // The null save happens before the retry is scheduled, so it is already done when the retry
    // runs.
    FriendStore.getInstance().saveFriends(null);
    ThreadUtils.runOnUiThreadDelayed(200, new CheckRetryTask(activity));
    return Unit.INSTANCE;
  }
}
