/*
 * Start button handler: it dismisses the dialog, passes null to FriendStore.saveFriends, and 200
 * ms later runs CheckRefreshTask on the UI thread.
 */
package app.ui.action;

import android.view.View;

import com.ellerex.android.activity.CheckActivity;

import app.dialog.MessageDialog;
import app.thread.ThreadUtils;
import app.friend2.FriendStore;

public final class CheckStartClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final CheckActivity activity;

    public CheckStartClickListener(MessageDialog messageDialog, CheckActivity checkActivity) {
        this.dialog = messageDialog;
        this.activity = checkActivity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // CheckCompletedCallback never saves null, so this is the only path here that hands null
        // to saveFriends before the tabs are refreshed.
        FriendStore.getInstance().saveFriends(null);
        ThreadUtils.runOnUiThreadDelayed(200, new CheckRefreshTask(activity));
    }
}
