package app.ui.action;

import com.ellerex.android.activity.SettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings' version check result: the check's message, or "已是最新版本" when it passes null.
 */
public final class CheckUpdateResultAction implements Function1<String, Unit> {
    public final SettingActivity activity;

    public CheckUpdateResultAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String message) {
        if (activity.loadingView != null) {
            activity.loadingView.hide();
        }
        activity.showToast(message == null ? "已是最新版本" : message);
        return Unit.INSTANCE;
    }
}
