package app.ui.action;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellerex.android.activity.CheckActivity;

/** Pull to refresh rebuilds the tabs from the stored friends. */
public final class CheckRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CheckActivity activity;

    public CheckRefreshListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshTabs();
        if (activity.getRefreshLayout() != null) {
            activity.getRefreshLayout().setRefreshing(false);
        }
    }
}
