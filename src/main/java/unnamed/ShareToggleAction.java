/*
 * Two shared callbacks that share a webpage through WeChatShare.shareWebpage, using the title,
 * description and URL held in KVConfig. SHARE_TO_FRIENDS passes 0 as the last argument, and
 * SHARE_TO_MOMENTS passes 1. The KVConfig values are read on each invocation, so later changes to
 * them apply.
 */
package unnamed;

import share.WeChatShare;
import com.ellerex.android.kv.KVConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareToggleAction extends Lambda implements Function0 {
    public static final ShareToggleAction SHARE_TO_FRIENDS = new ShareToggleAction(0);
    public static final ShareToggleAction SHARE_TO_MOMENTS = new ShareToggleAction(1);
    public final int kind;

    public ShareToggleAction(int i) {
        super(0);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WeChatShare.shareWebpage(KVConfig.shareTitle, KVConfig.shareDescription, KVConfig.shareUrl, 0);
                return Unit.INSTANCE;
            case 1:
                WeChatShare.shareWebpage(KVConfig.shareTitle, KVConfig.shareDescription, KVConfig.shareUrl, 1);
                return Unit.INSTANCE;
            default:
                // Only kinds 0 and 1 exist; any other ends in throw null.
                throw null;
        }
    }
}
