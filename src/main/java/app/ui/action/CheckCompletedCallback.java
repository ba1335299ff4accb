package app.ui.action;

import android.widget.Toast;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.enums.FriendShip;

import java.util.List;

import app.accessibility.finder.AppUtils;
import app.task.Callback;
import app.friend2.FriendStore;
import kotlin.Pair;

/**
 * Handles the end of a friend scan: stores the result, dismisses the loading view and shows a
 * centered long toast.
 */
public final class CheckCompletedCallback implements Callback {
    public final CheckActivity activity;

    public CheckCompletedCallback(CheckActivity checkActivity) {
        this.activity = checkActivity;
    }

    @Override
    public final void onCompleted(Object obj) {
        CheckActivity this$0 = this.activity;
        List list = (List) obj;
        // A null result keeps the previously stored friends.
        if (list != null) {
            FriendStore.getInstance().saveFriends(list);
        }
        List<Pair<FriendShip, Boolean>> list2 = CheckActivity.shipRules;
        AppUtils.dismissLoading(AppUtils.context);
        Toast toast = Toast.makeText(this$0, "\u626b\u63cf\u5b8c\u6210", 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
