package app.ui.action;

import app.friend2.FriendStore;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.model.Friend;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadFriendsAction
    extends Lambda implements Function0 {
  public final CheckActivity activity;
  public LoadFriendsAction(CheckActivity checkActivity) {
    super(0);
    this.activity = checkActivity;
  }
  /**
   * Reads the stored friends now, then posts FriendListLoadAction through runWithPermission so the
   * restore runs as its own action.
   */
  @Override
  public Object invoke() {
    List<Friend> friends = FriendStore.getInstance().getFriends();
    activity.runWithPermission(new FriendListLoadAction(friends, activity));
    return Unit.INSTANCE;
  }
}
