package app.ui.action;

import app.auto.task.FriendChecker;
import app.task.BackgroundTask;

import com.ellerex.android.activity.CheckActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadFriendCheckAction
    extends Lambda implements Function0 {
  public final CheckActivity activity;
  public LoadFriendCheckAction(CheckActivity checkActivity) {
    super(0);
    this.activity = checkActivity;
  }
  @Override
  public Object invoke() {
    // Left at defaults, unlike StartFriendCheckAction, which sets one target and switches off
    // autoNext and saveProgress.
    FriendChecker.Options checkOptions = new FriendChecker.Options();
    BackgroundTask friendChecker = new FriendChecker(checkOptions);
    friendChecker.execute(new ResetStateCallback(activity));
    return Unit.INSTANCE;
  }
}
