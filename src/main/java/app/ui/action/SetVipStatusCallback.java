package app.ui.action;

import android.view.Gravity;
import android.widget.Toast;

import com.ellerex.android.activity.UserActivity;
import com.ellerex.android.model.Response;
import com.ellerex.android.view.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetVipStatusCallback
    extends Lambda implements Function1 {
  public final UserActivity activity;
  public final String successText;
  public final UserActivity refreshActivity;
  public SetVipStatusCallback(UserActivity userActivity, String str, UserActivity userActivity2) {
    super(1);
    this.activity = userActivity;
    this.successText = str;
    this.refreshActivity = userActivity2;
  }
  @Override
  public Object invoke(Object obj) {
    Response response = (Response) obj;
    if (response.getSuccess()) {
      Toast toast = Toast.makeText(activity, successText + "成功", Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      // No loading view is hidden on this branch, unlike the failure branch.
      this.refreshActivity.loadUsers();
    } else {
      LoadingView loadingView = this.refreshActivity.loadingView;
      if (loadingView != null) {
        loadingView.hide();
      }
      String msg = response.getMsg();
      // Only a null message falls back to the built-in text; an empty one is shown as is.
      if (msg == null) {
        msg = "网络状态不佳，请重试";
      }
      Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
    return Unit.INSTANCE;
  }
}
