/*
 * Completion callback for a friend scan: a non-null result list is saved through FriendStore, the
 * loading indicator on AppUtils.context is dismissed, and a long toast is shown centered on
 * screen.
 */
package app.ui.action;

import android.view.Gravity;
import android.widget.Toast;

import com.ellerex.android.activity.CheckActivity;

import java.util.List;

import app.accessibility.finder.AppUtils;
import app.task.Callback;
import app.friend2.FriendStore;

public final class CheckCompletedCallback implements Callback {
    public final CheckActivity activity;

    public CheckCompletedCallback(CheckActivity checkActivity) {
        this.activity = checkActivity;
    }

    @Override
    public final void onCompleted(Object obj) {
        // The result is cast unchecked to a raw List; null skips the save but still dismisses
        // loading and shows the toast.
        List list = (List) obj;
        if (list != null) {
            FriendStore.getInstance().saveFriends(list);
        }
        AppUtils.dismissLoading(AppUtils.context);
        Toast toast = Toast.makeText(activity, "\u626b\u63cf\u5b8c\u6210", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
