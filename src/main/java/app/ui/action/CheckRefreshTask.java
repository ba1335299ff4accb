/*
 * Runnable that refreshes the CheckActivity tabs, then runs CheckTipsDialogAction only after the
 * activity's permission chain lets it through.
 */
package app.ui.action;

import com.ellerex.android.activity.CheckActivity;

public final class CheckRefreshTask implements Runnable {
    public final CheckActivity activity;

    public CheckRefreshTask(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshTabs();
        activity.runWithPermission(new CheckTipsDialogAction(activity));
    }
}
