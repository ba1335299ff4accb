package app.ui.action;

import app.auto.task.FriendRestoreTask;
import app.task.BackgroundTask;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.model.Friend;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FriendListLoadAction
    extends Lambda implements Function0 {
  /**
   * Held as given and passed unchanged to the restore task.
   */
  public final List<Friend> friends;
  public final CheckActivity activity;
  public FriendListLoadAction(List<Friend> list, CheckActivity checkActivity) {
    super(0);
    this.friends = list;
    this.activity = checkActivity;
  }
  @Override
  public Object invoke() {
    BackgroundTask friendRestoreTask = new FriendRestoreTask(this.friends);
    // The callback is bound to the same activity that was captured together with the list.
    friendRestoreTask.execute(new RestoreCompletedCallback(activity));
    return Unit.INSTANCE;
  }
}
