package app.ui.action;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellerex.android.activity.UserActivity;

public final class UserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserActivity activity;

    public UserRefreshListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadUsers();
    }
}
