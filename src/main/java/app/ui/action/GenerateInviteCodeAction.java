/*
 * Starts an invite-code request: it shows the settings loading view, puts this device's id under
 * the key deviceId, and sends it to api/code/generate through HttpUtil with CodeCallback and
 * InviteCodeResponseHandler.
 */
package app.ui.action;

import com.ellerex.android.activity.SettingActivity;
import com.ellerex.android.view.LoadingView;

import java.util.Map;

import app.accessibility.finder.AppUtils;
import app.api.response.CodeCallback;
import app.network.HttpUtil;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GenerateInviteCodeAction extends Lambda implements Function0 {
    public final SettingActivity activity;

    public GenerateInviteCodeAction(SettingActivity settingActivity) {
        super(0);
        this.activity = settingActivity;
    }

    @Override
    public Object invoke() {
        LoadingView loadingView = this.activity.loadingView;
        if (loadingView != null) {
            loadingView.show();
        }
        // The handler hides the same loading view when it runs, which pairs it with the show
        // above.
        InviteCodeResponseHandler listener = new InviteCodeResponseHandler(this.activity);
        String deviceId = AppUtils.getDeviceId();
        Map map = AppUtils.pairsToMap(new Pair<>("deviceId", deviceId));
        CodeCallback codeCallback = new CodeCallback();
        HttpUtil.Companion.requestApi("api/code/generate", map, true, codeCallback, listener);
        return Unit.INSTANCE;
    }
}
