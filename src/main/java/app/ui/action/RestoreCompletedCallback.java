/*
 * Callback after a restore: it shows a centered long toast, then starts a new FriendScanTask whose
 * completion goes to CheckCompletedCallback, which saves the friends and dismisses the loading
 * indicator.
 */
package app.ui.action;

import android.view.Gravity;
import android.widget.Toast;

import com.ellerex.android.activity.CheckActivity;

import app.task.Callback;
import app.auto.task.FriendScanTask;

public final class RestoreCompletedCallback implements Callback {
    public final CheckActivity activity;

    public RestoreCompletedCallback(CheckActivity checkActivity) {
        this.activity = checkActivity;
    }

    @Override
    public final void onCompleted(Object obj) {
        Boolean restored = (Boolean) obj;
        Toast toast = Toast.makeText(activity, "\u6062\u590d\u5b8c\u6210, \u91cd\u65b0\u626b\u63cf", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new FriendScanTask().scan(new CheckCompletedCallback(activity));
    }
}
