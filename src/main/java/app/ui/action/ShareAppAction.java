package app.ui.action;

import share.WeChatShare;

import com.ellerex.android.kv.KVConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareAppAction
    extends Lambda implements Function0 {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final ShareAppAction INSTANCE = new ShareAppAction();
  public ShareAppAction() {
    super(0);
  }
  @Override
  public Object invoke() {
    WeChatShare.shareWebpage(KVConfig.shareTitle, KVConfig.shareDescription, KVConfig.shareUrl, 0);
    return Unit.INSTANCE;
  }
}
