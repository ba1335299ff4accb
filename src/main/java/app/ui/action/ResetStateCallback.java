package app.ui.action;

import android.view.Gravity;
import android.widget.Toast;

import com.ellerex.android.activity.CheckActivity;

import app.task.Callback;

/**
 * The end of a full check: the tabs are rebuilt from the stored results.
 */
public final class ResetStateCallback implements Callback {
    public final CheckActivity activity;

    public ResetStateCallback(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Object result) {
        activity.refreshTabs();
        Toast toast = Toast.makeText(activity, "检测结束", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
