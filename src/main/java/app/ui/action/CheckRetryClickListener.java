package app.ui.action;

import android.app.Dialog;
import android.view.View;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.enums.FriendShip;

import java.util.List;

import app.dialog.MessageDialog;
import kotlin.Pair;

/**
 * Click handler that closes the dialog and reruns the permission check and tips flow. Unlike
 * CheckRetryTask, it does not refresh the tabs.
 */
public final class CheckRetryClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final CheckActivity activity;

    public CheckRetryClickListener(MessageDialog messageDialog, CheckActivity checkActivity) {
        this.dialog = messageDialog;
        this.activity = checkActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        CheckActivity this$0 = this.activity;
        // The dialog is dismissed before the permission flow can open its own dialogs.
        dialog.dismiss();
        List<Pair<FriendShip, Boolean>> list = CheckActivity.shipRules;
        this$0.runWithPermission(new CheckTipsDialogAction(this$0));
    }
}
