package app.ui.action;

import app.dialog.MessageDialog;
import app.network.DialogDismissAction;
import app.shared.util.outline.Outlined;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.kv.KVConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckTipsDialogAction
    extends Lambda implements Function0 {
  public final CheckActivity activity;
  public CheckTipsDialogAction(CheckActivity checkActivity) {
    super(0);
    this.activity = checkActivity;
  }
  @Override
  public Object invoke() {
    // Built before the dialog so the confirm listener can hold it; nothing starts until confirm is
    // pressed, and cancelling never creates a check task.
    LoadFriendCheckAction loadAction = new LoadFriendCheckAction(activity);
    MessageDialog messageDialog = new MessageDialog(activity);
    messageDialog.setTitle(null);
    messageDialog.message.setText(KVConfig.checkFriendTips);
    Outlined.applyMessageGravity(messageDialog, messageDialog.message);
    messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, loadAction));
    Outlined.showWithCancel(messageDialog, null, messageDialog.cancelButton);
    return Unit.INSTANCE;
  }
}
