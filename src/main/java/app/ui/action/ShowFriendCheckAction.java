package app.ui.action;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.model.Friend;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowFriendCheckAction
    extends Lambda implements Function0 {
  public final CheckActivity activity;
  public final Friend friend;
  public ShowFriendCheckAction(CheckActivity checkActivity, Friend friend) {
    super(0);
    this.activity = checkActivity;
    this.friend = friend;
  }
  /**
   * The check is not started directly but posted through runWithPermission, so the toast and the check
   * run as a separate action on the same activity.
   */
  @Override
  public Object invoke() {
    activity.runWithPermission(new StartFriendCheckAction(activity, this.friend));
    return Unit.INSTANCE;
  }
}
