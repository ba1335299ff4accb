package app.ui.action;

import android.view.Gravity;
import android.widget.Toast;

import app.accessibility.finder.AppUtils;
import app.auto.task.FriendChecker;
import app.task.BackgroundTask;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.model.Friend;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartFriendCheckAction
    extends Lambda implements Function0 {
  public final CheckActivity activity;
  public final Friend friend;
  public StartFriendCheckAction(CheckActivity checkActivity, Friend friend) {
    super(0);
    this.activity = checkActivity;
    this.friend = friend;
  }
  @Override
  public Object invoke() {
    String text = "开始检测 " + this.friend.nick;
    Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    FriendChecker.Options checkOptions = new FriendChecker.Options();
    // Unlike the default Options in LoadFriendCheckAction, this run targets only this wrapped
    // friend, with autoNext and saveProgress switched off.
    checkOptions.target = AppUtils.wrap(this.friend);
    checkOptions.autoNext = false;
    checkOptions.saveProgress = false;
    BackgroundTask friendChecker = new FriendChecker(checkOptions);
    friendChecker.execute(new FriendCheckCallback(this.activity, this.friend));
    return Unit.INSTANCE;
  }
}
