package app.ui.action;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog.MessageDialog;
import app.network.DialogDismissAction;
import app.shared.util.outline.Outlined;

import com.ellerex.android.activity.RobotActivity;
import com.ellerex.android.model.ReplyItem;

public final class ReplyDeleteClickListener
    implements View.OnClickListener {
  public final ReplyItem replyItem;
  public final View itemView;
  public final RobotActivity activity;
  public ReplyDeleteClickListener(ReplyItem replyItem, View view, RobotActivity robotActivity) {
    this.replyItem = replyItem;
    this.itemView = view;
    this.activity = robotActivity;
  }
  @Override
  public final void onClick(View view) {
    RemoveReplyItemAction action = new RemoveReplyItemAction(activity, replyItem);
    // TextUtils.isEmpty treats null and "" alike, so an untouched row skips the prompt.
    if (TextUtils.isEmpty(replyItem.getReceive()) && TextUtils.isEmpty(replyItem.getReply())) {
      action.invoke();
    } else {
      // The dialog is built on the row view's context rather than the activity field.
      Context context = itemView.getContext();
      // Wrapped so it can be handed to DialogDismissAction on the confirm button.
      CallbackWrapperAction callbackWrapperAction = new CallbackWrapperAction(action);
      MessageDialog messageDialog = new MessageDialog(context);
      messageDialog.setTitle(null);
      messageDialog.message.setText("是否要删除该项");
      Outlined.applyMessageGravity(messageDialog, messageDialog.message);
      messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, callbackWrapperAction));
      Outlined.showWithCancel(messageDialog, null, messageDialog.cancelButton);
    }
  }
}
