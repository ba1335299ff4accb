package app.ui.action;

import app.recycler.BoundListAdapter;

import com.ellerex.android.activity.RobotActivity;
import com.ellerex.android.model.ReplyItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveReplyItemAction
    extends Lambda implements Function0 {
  public final RobotActivity activity;
  public final ReplyItem replyItem;
  public RemoveReplyItemAction(RobotActivity robotActivity, ReplyItem replyItem) {
    super(0);
    this.activity = robotActivity;
    this.replyItem = replyItem;
  }
  @Override
  public Object invoke() {
    BoundListAdapter<ReplyItem> boundListAdapter = this.activity.adapter;
    Unit result;
    // With no adapter attached nothing is removed and invoke returns null rather than Unit.
    if (boundListAdapter == null) {
      result = null;
    } else {
      // indexOf matches by equals, so the first item equal to replyItem is the one removed.
      boundListAdapter.removeAt(boundListAdapter.getItems().indexOf(replyItem));
      result = Unit.INSTANCE;
    }
    return result;
  }
}
