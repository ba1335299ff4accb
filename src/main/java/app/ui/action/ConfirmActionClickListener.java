package app.ui.action;

import android.view.View;

import com.ellerex.android.activity.UserActivity;

import app.dialog.MessageDialog;

/**
 * A row of the VIP status dialog: closes it and sets that status for the user; the row's label
 * names the change in the result toast.
 */
public final class ConfirmActionClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final UserActivity activity;
    public final String label;
    public final UserActivity refreshActivity;
    public final String userId;
    public final int vipStatus;

    public ConfirmActionClickListener(MessageDialog dialog, UserActivity activity, String label, UserActivity refreshActivity, String userId, int vipStatus) {
        this.dialog = dialog;
        this.activity = activity;
        this.label = label;
        this.refreshActivity = refreshActivity;
        this.userId = userId;
        this.vipStatus = vipStatus;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        new SetVipStatusAction(activity, userId, vipStatus, refreshActivity, label).invoke();
    }
}
