/*
 * Runs a server-side friend check for the device and, when it does not pass, falls through to a
 * VIP offer. Companion.checkFriend shows the optional loading view and posts device and app
 * details to api/script/check-friend. CheckFriendListener then either stores the returned
 * ScriptInfo in the shared static field and runs the pass callback, or requests api/vip/get-items
 * for VipListResponseHandler to show. submitVipOrder posts deviceId plus an optional item id or
 * code to api/order/submit-vip. DismissAndSubmit reaches it on the code path.
 */
package app.friend2;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import app.accessibility.finder.AppUtils;
import app.api.response.CheckFriendCallback;
import app.api.response.PayInfoCallback;
import app.api.response.VipCallback;
import app.network.HttpUtil;

import com.ellerex.android.model.CheckFriendInfo;
import com.ellerex.android.model.Response;
import com.ellerex.android.model.ScriptInfo;
import com.ellerex.android.view.LoadingView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Map;

import unnamed.LoadingAction;

public final class VipManager {


  /**
   * Holds the ScriptInfo from the most recent passed check. Until a check passes it holds a fresh
   * default instance, and each pass overwrites it.
   */
  public static ScriptInfo scriptInfo = new ScriptInfo();

  public static final Companion companion = new Companion(null);

  /**
   * Listener for the check-friend response. It has three outcomes: failure, pass with a
   * ScriptInfo, or success without one, which leads to the VIP item request.
   */
  private static final class CheckFriendListener extends Lambda implements Function1 {
    final Context context;

    final Function0<Unit> passListener;

    final LoadingView loadingView;

    public CheckFriendListener(LoadingView loadingView, final Context $context, final Function0<Unit> function0) {
      super(1);
      this.loadingView = loadingView;
      this.context = $context;
      this.passListener = function0;
    }

    @Override
    public Object invoke(Object p1) {
      invoke((Response) p1);
      return Unit.INSTANCE;
    }

    public final void invoke(final Response it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // On failure it hides the loading view and shows a toast; 1 and 17 equal Toast.LENGTH_LONG
      // and Gravity.CENTER. passListener does not run.
      if (!it.getSuccess()) {
        final LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
          loadingView.hide();
        }
        final Context context = this.context;
        String text = it.getMsg();
        Intrinsics.checkNotNullParameter(context, "context");
        if (text == null) {
          text = "网络状态不佳，请重试";
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        final Toast toast = Toast.makeText(context, text, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
        return;
      }
      final CheckFriendInfo data = (CheckFriendInfo) it.getData();
      final ScriptInfo scriptInfo = data != null ? data.getScriptInfo() : null;
      // A pass needs a ScriptInfo inside the data. A success with null data or a null scriptInfo
      // is treated as not passed.
      if (scriptInfo != null) {
        final LoadingView loadingView2 = this.loadingView;
        final Function0<Unit> function0 = this.passListener;
        if (loadingView2 != null) {
          loadingView2.hide();
        }
        Companion companion = VipManager.companion;
        // The ScriptInfo is stored before passListener runs, so the callback can already read
        // VipManager.scriptInfo.
        VipManager.scriptInfo = scriptInfo;
        function0.invoke();
        return;
      }

      // 验证未通过，请求 vip
      Companion companion2 = VipManager.companion;
      final Context context2 = this.context;
      // The loading view is not hidden here. It is wrapped in two LoadingActions: kind 1 becomes
      // the list handler's onClose and kind 0 its onCancel.
      final LoadingAction loadingAction = new LoadingAction(0, this.loadingView);
      final LoadingAction loadingAction2 = new LoadingAction(1, this.loadingView);
      Intrinsics.checkNotNullParameter(context2, "context");
      final VipListResponseHandler vipListResponseHandler = new VipListResponseHandler(loadingAction2, context2, loadingAction);
      Intrinsics.checkNotNullParameter(vipListResponseHandler, "listener");
      final String deviceId = AppUtils.getDeviceId();
      final Map mapOf = AppUtils.singletonMap(new Pair<>("deviceId",  deviceId));
      final VipCallback vipCallback = new VipCallback();
      final HttpUtil.Companion companion3 = HttpUtil.Companion;
      // Only deviceId is sent for the item list.
      HttpUtil.Companion.requestApi("api/vip/get-items", mapOf, true, vipCallback, vipListResponseHandler);



    }
  }

  /**
   * VIP 管理器
   */
  public static final class Companion {
    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
    }

    /**
     * loadingView may be null, but context and passListener must not be, or checkNotNullParameter
     * throws before anything is shown.
     */
    public final void checkFriend(final Context context, final LoadingView loadingView, final Function0 function0) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(function0, "passListener");
      if (loadingView != null) {
        loadingView.show();
      }

      // 是否是好友
      final CheckFriendListener checkFriendListener = new CheckFriendListener(loadingView, context, function0);
      Intrinsics.checkNotNullParameter(checkFriendListener, "listener");
      // osVersion is sent as the integer API level from SDK_INT, not as a release name.
      final Map map = MapsKt.mapOf(
          new Pair<>("deviceId", AppUtils.getDeviceId()),
          new Pair<>("brand", Build.BRAND),
          new Pair<>("model", Build.MODEL),
          new Pair<>("appVersion", AppUtils.getAppVersion()),
          new Pair<>("osVersion", Build.VERSION.SDK_INT));
      final CheckFriendCallback checkFriendCallback = new CheckFriendCallback();
      final HttpUtil.Companion companion = HttpUtil.Companion;
      HttpUtil.Companion.requestApi("api/script/check-friend", map, true, checkFriendCallback, checkFriendListener);
    }

    /**
     * onStart runs synchronously, before the request is built. onResult and the context go to
     * PayResultHandler, which is the listener for the order response.
     */
    public static final void submitVipOrder(final Companion companion, final Context $context, final String itemId, final String code, final Function0<Unit> onStart, final Function0<Unit> onResult) {
      if (onStart != null) {
        onStart.invoke();
      }
      final PayResultHandler listener = new PayResultHandler(onResult, $context);
      Intrinsics.checkNotNullParameter(listener, "listener");
      final String deviceId = AppUtils.getDeviceId();
      final Pair[] pairs = {new Pair<>("deviceId", deviceId)};
      Intrinsics.checkNotNullParameter(pairs, "pairs");
      // The map is sized by AppUtils.mapCapacity for one entry. itemId and code are added only
      // when non-null, so the code path sends deviceId and code, while a call with an item id
      // sends deviceId and itemId.
      final HashMap params = new HashMap<>(AppUtils.mapCapacity(1));
      MapsKt.putAll(params, pairs);
      if (itemId != null) {
        params.put("itemId", itemId);
      }
      if (code != null) {
        params.put("code", code);
      }
      final PayInfoCallback payInfoCallback = new PayInfoCallback();
      final HttpUtil.Companion httpCompanion = HttpUtil.Companion;
      HttpUtil.Companion.requestApi("api/order/submit-vip", params, true, payInfoCallback, listener);
    }
  }
}
