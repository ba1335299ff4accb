package app.ui.action;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.enums.FriendShip;

import java.util.List;

import kotlin.Pair;

/**
 * Does the same as CheckRetryTask: refreshes the tabs, then starts the permission check and tips
 * dialog.
 */
public final class CheckRefreshTask implements Runnable {
    public final CheckActivity activity;

    public CheckRefreshTask(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CheckActivity this$0 = this.activity;
        List<Pair<FriendShip, Boolean>> list = CheckActivity.shipRules;
        // Tabs are refreshed before the permission flow starts.
        this$0.refreshTabs();
        this$0.runWithPermission(new CheckTipsDialogAction(this$0));
    }
}
