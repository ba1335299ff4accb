/*
 * Retry button handler: it dismisses the message dialog first, then runs CheckTipsDialogAction for
 * the same activity behind the permission chain of runWithPermission.
 */
package app.ui.action;

import android.view.View;

import com.ellerex.android.activity.CheckActivity;

import app.dialog.MessageDialog;

public final class CheckRetryClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final CheckActivity activity;

    public CheckRetryClickListener(MessageDialog messageDialog, CheckActivity checkActivity) {
        this.dialog = messageDialog;
        this.activity = checkActivity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.runWithPermission(new CheckTipsDialogAction(activity));
    }
}
