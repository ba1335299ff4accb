/*
 * Runnable with the same two steps as CheckRefreshTask: refresh the tabs, then run
 * CheckTipsDialogAction behind the permission check.
 */
package app.ui.action;

import com.ellerex.android.activity.CheckActivity;

public final class CheckRetryTask implements Runnable {
    public final CheckActivity activity;

    public CheckRetryTask(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshTabs();
        activity.runWithPermission(new CheckTipsDialogAction(activity));
    }
}
