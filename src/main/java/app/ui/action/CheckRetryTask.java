package app.ui.action;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.enums.FriendShip;

import java.util.List;

import kotlin.Pair;

/**
 * Runnable that refreshes the check screen's tabs and then reruns the permission check, which
 * leads into the check tips dialog.
 */
public final class CheckRetryTask implements Runnable {
    public final CheckActivity activity;

    public CheckRetryTask(CheckActivity activity) {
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
