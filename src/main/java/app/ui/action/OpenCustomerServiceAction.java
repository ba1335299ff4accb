package app.ui.action;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import app.config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import share.WeChatShare;

/** Opens WeChat's customer service chat; the service's ids come from settings. */
public final class OpenCustomerServiceAction implements Function0<Unit> {
    public static final OpenCustomerServiceAction INSTANCE = new OpenCustomerServiceAction();

    @Override
    public Unit invoke() {
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = AppConfig.customerServiceCorpId();
        req.url = AppConfig.customerServiceUrl();
        WeChatShare.api.sendReq(req);
        return Unit.INSTANCE;
    }
}
