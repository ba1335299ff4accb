package app.ui.action;

import android.app.Activity;
import android.view.View;

import com.ellerex.android.activity.UserActivity;

/**
 * Click handler that finishes the UserActivity. The clicked view is ignored.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public FinishClickListener(BaseActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int defaultPage = UserActivity.defaultPage;
        activity.finish();
    }
}
