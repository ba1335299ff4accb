package app.ui.action;

import android.view.View;

/**
 * Click handler that finishes the activity. The clicked view is ignored.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
