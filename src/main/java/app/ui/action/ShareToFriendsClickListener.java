package app.ui.action;

import android.view.View;

import com.ellerex.android.activity.CheckActivity;

public final class ShareToFriendsClickListener implements View.OnClickListener {
    public final CheckActivity activity;

    public ShareToFriendsClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareAppAction.INSTANCE.invoke();
    }
}
