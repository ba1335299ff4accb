package app.ui.action;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerex.android.activity.UserActivity;
import com.ellerex.android.model.User;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.friend2.DismissRunnable;

/**
 * Tapping a user offers the VIP statuses to set for them.
 */
public final class VipStatusClickListener implements View.OnClickListener {
    /** The labels of VIP status 0 (not paid), 1 (VIP) and 2 (expired), by status. */
    public static final String[] LABELS = {"取消VIP", "设为VIP", "设为VIP已过期"};

    public final UserActivity activity;
    public final User user;

    public VipStatusClickListener(UserActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle("设置VIP状态");
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int status = 0; status < LABELS.length; status++) {
            TextView row = new TextView(activity);
            row.setPadding(AppUtils.dp(20), AppUtils.dp(12), AppUtils.dp(20), AppUtils.dp(12));
            activity.bindItemView(dialog, row, LABELS[status], user.getId(), status);
            list.addView(row);
        }
        dialog.setCustomView(list);
        dialog.showConfirmButton("取消", new DismissRunnable(dialog));
        dialog.show();
    }
}
