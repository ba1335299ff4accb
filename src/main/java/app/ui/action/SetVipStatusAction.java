package app.ui.action;

import app.accessibility.finder.AppUtils;
import app.api.response.EmptyCallback;
import app.network.HttpUtil;

import com.ellerex.android.activity.UserActivity;
import com.ellerex.android.view.LoadingView;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetVipStatusAction
    extends Lambda implements Function0 {
  public final UserActivity activity;
  public final String userId;
  public final int vipStatus;
  public final UserActivity refreshActivity;
  public final String message;
  public SetVipStatusAction(UserActivity userActivity, String str, int i, UserActivity userActivity2,
      String str2) {
    super(0);
    this.activity = userActivity;
    this.userId = str;
    this.vipStatus = i;
    this.refreshActivity = userActivity2;
    this.message = str2;
  }
  @Override
  public Object invoke() {
    LoadingView loadingView = this.activity.loadingView;
    if (loadingView != null) {
      loadingView.show();
    }
    // The arguments cross over: this.activity, whose loading view was just shown, becomes the
    // callback's refreshActivity. As a result, the same view is hidden on failure and the same
    // activity reloads on success. this.refreshActivity only supplies the toast context.
    SetVipStatusCallback setVipStatusCallback = new SetVipStatusCallback(this.refreshActivity, this.message, this.activity);
    String deviceId = AppUtils.getDeviceId();
    Pair[] pairs = new Pair[3];
    pairs[0] = new Pair<>("deviceId", deviceId);
    pairs[1] = new Pair<>("targetUserId", userId);
    // The request sends exactly deviceId, targetUserId and vipStatus.
    pairs[2] = new Pair<>("vipStatus", vipStatus);
    Map params = kotlin.collections.MapsKt.mapOf(pairs);
    EmptyCallback emptyCallback = new EmptyCallback();
    HttpUtil.Companion.requestApi("api/user/set-vip-status", params, true, emptyCallback, setVipStatusCallback);
    return Unit.INSTANCE;
  }
}
