/*
 * Dialog click handler that asks for a second confirmation before clearing the selected items. It
 * builds an untitled MessageDialog with a fixed message and a cancel button, and only its confirm
 * button runs ClearListAction over the selected list and the update callback, through
 * DialogDismissAction.
 */
package app.ui.action;

import android.content.DialogInterface;

import com.ellerex.android.activity.RobotActivity;

import java.util.ArrayList;

import app.dialog.MessageDialog;
import app.network.DialogDismissAction;
import app.shared.util.outline.Outlined;
import kotlin.jvm.functions.Function0;

public final class ClearSelectedDialogListener implements DialogInterface.OnClickListener {
    public final RobotActivity activity;
    public final ArrayList selected;
    public final Function0 update;

    public ClearSelectedDialogListener(RobotActivity robotActivity, ArrayList selected, Function0 update) {
        this.activity = robotActivity;
        this.selected = selected;
        this.update = update;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Built up front but only handed to the confirm button; which button of the outer dialog
        // was clicked is not read.
        ClearListAction clearListAction = new ClearListAction(selected, update);
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setTitle(null);
        messageDialog.message.setText("\u786e\u5b9a\u8981\u6e05\u7a7a\u5df2\u9009\u4e2d\u7684\u5bf9\u8c61\u5417");
        Outlined.applyMessageGravity(messageDialog, messageDialog.message);
        messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, clearListAction));
        Outlined.showWithCancel(messageDialog, null, messageDialog.cancelButton);
    }
}
