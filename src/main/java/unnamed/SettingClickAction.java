/*
 * Callback for settings-screen actions, choosing its behavior by kind, with the SettingActivity
 * held in target. Kind 0 shows the activity's loading view and starts an update check whose result
 * goes to CheckUpdateResultAction. Kind 1 opens UserPrivacyActivity, and kind 3 opens
 * UserActivity. Kinds 2 and 4 show a MessageDialog with no title. Its confirm button passes
 * OpenCustomerServiceAction or GenerateInviteCodeAction to DialogDismissAction, and its cancel
 * button passes no action.
 */
package unnamed;

import android.content.Intent;

import app.ui.action.CheckUpdateResultAction;
import app.ui.action.GenerateInviteCodeAction;
import app.ui.action.OpenCustomerServiceAction;
import app.network.DialogDismissAction;
import app.network.DialogDismissClickListener;
import app.network.UpdateChecker;
import app.dialog.MessageDialog;
import app.dialog.MessageGravityUpdater;
import com.ellerex.android.activity.SettingActivity;
import com.ellerex.android.activity.UserActivity;
import com.ellerex.android.activity.UserPrivacyActivity;
import com.ellerex.android.view.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingClickAction extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            // Kinds outside 0 to 4 end in throw null, which raises
                            // NullPointerException.
                            throw null;
                        }
                        SettingActivity settingActivity = (SettingActivity) this.target;
                        // Only created here; it goes to the confirm listener rather than being run
                        // now.
                        GenerateInviteCodeAction generateInviteCodeAction = new GenerateInviteCodeAction(settingActivity);
                        Intrinsics.checkNotNullParameter(settingActivity, "context");
                        MessageDialog messageDialog = new MessageDialog(settingActivity);
                        messageDialog.setTitle(null);
                        // Asks whether to generate an invite code.
                        messageDialog.message.setText("是否生成邀请码?");
                        // Posted to the message view, so MessageGravityUpdater runs on a later
                        // pass of the UI thread, after the text is set.
                        messageDialog.message.post(new MessageGravityUpdater(messageDialog));
                        messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, generateInviteCodeAction));
                        // Cancel gets null where confirm gets an action, so it carries no
                        // follow-up work.
                        messageDialog.cancelButton.setOnClickListener(new DialogDismissClickListener(messageDialog, null));
                        messageDialog.show();
                        // Set after show, so a tap outside the dialog cancels it.
                        messageDialog.setCanceledOnTouchOutside(true);
                        return Unit.INSTANCE;
                    }
                    SettingActivity settingActivity = (SettingActivity) this.target;
                    settingActivity.startActivity(new Intent(settingActivity, UserActivity.class));
                    return Unit.INSTANCE;
                }
                SettingActivity settingActivity = (SettingActivity) this.target;
                Intrinsics.checkNotNullParameter(settingActivity, "context");
                MessageDialog messageDialog = new MessageDialog(settingActivity);
                messageDialog.setTitle(null);
                // Tells the user a chat app is about to open to contact customer service.
                messageDialog.message.setText("即将打开微信联系客服");
                messageDialog.message.post(new MessageGravityUpdater(messageDialog));
                messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, OpenCustomerServiceAction.INSTANCE));
                messageDialog.cancelButton.setOnClickListener(new DialogDismissClickListener(messageDialog, null));
                messageDialog.show();
                messageDialog.setCanceledOnTouchOutside(true);
                return Unit.INSTANCE;
            }
            ((SettingActivity) this.target).startActivityOf(UserPrivacyActivity.class);
            return Unit.INSTANCE;
        }
        // The loading view may be null; the update check still starts without it.
        LoadingView loadingView = ((SettingActivity) this.target).loadingView;
        if (loadingView != null) {
            loadingView.show();
        }
        SettingActivity settingActivity = (SettingActivity) this.target;
        // The result action is given the same activity.
        UpdateChecker.Companion.checkUpdate(settingActivity, new CheckUpdateResultAction(settingActivity));
        return Unit.INSTANCE;
    }

    public SettingClickAction(final int i, final Object target2) {
        super(0);
        this.kind = i;
        this.target = target2;
    }
}
