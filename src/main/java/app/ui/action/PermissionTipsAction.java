/*
 * Shows an untitled tips dialog with the text from KVConfig.checkFriendTips and a cancel button.
 * The grant block is tied to the confirm button through DialogDismissAction, so it runs only on
 * confirm.
 */
package app.ui.action;

import com.ellerex.android.kv.KVConfig;

import app.dialog.MessageDialog;
import app.network.DialogDismissAction;
import app.shared.util.outline.Outlined;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionTipsAction extends Lambda implements Function0 {
    public final PermissionActivity context;
    public final Function0<Unit> grantBlock;

    public PermissionTipsAction(PermissionActivity permissionActivity, Function0<Unit> grantBlock) {
        super(0);
        this.context = permissionActivity;
        this.grantBlock = grantBlock;
    }

    @Override
    public Object invoke() {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setTitle(null);
        // The static field is read each time a dialog is built, so a changed value shows up on the
        // next call.
        messageDialog.message.setText(KVConfig.checkFriendTips);
        Outlined.applyMessageGravity(messageDialog, messageDialog.message);
        messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, grantBlock));
        Outlined.showWithCancel(messageDialog, null, messageDialog.cancelButton);
        return Unit.INSTANCE;
    }
}
