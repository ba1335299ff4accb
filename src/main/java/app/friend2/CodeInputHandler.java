/*
 * Receives the dialog and the code the user typed, and starts the server check of that code. It
 * builds a CheckCodeResponseHandler carrying the dialog, the code and both callbacks. It then
 * posts deviceId and code to api/code/check, with a CheckCodeCallback and that handler as the
 * listener.
 */
package app.friend2;

import android.app.Dialog;
import android.content.Context;

import app.api.response.CheckCodeCallback;
import app.network.HttpUtil;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import app.accessibility.finder.AppUtils;

final class CodeInputHandler extends Lambda implements Function2 {
    final Context context;
    final Function0<Unit> onSuccess;
    final Function0<Unit> onFail;

    CodeInputHandler(final Context context, final Function0<Unit> onSuccess, final Function0<Unit> onFail) {
        super(2);
        this.context = context;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        invoke((Dialog) o, (String) o2);
        return Unit.INSTANCE;
    }

    /**
     * Both arguments must be non-null, or checkNotNullParameter throws before any request is
     * built.
     */
    public final void invoke(final Dialog dialog, final String input) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(input, "input");
        final CheckCodeResponseHandler checkCodeResponseHandler = new CheckCodeResponseHandler(this.context, dialog, input, this.onSuccess, this.onFail);
        Intrinsics.checkNotNullParameter(input, "code");
        Intrinsics.checkNotNullParameter(checkCodeResponseHandler, "listener");
        // The same input string is the code sent for checking and the code later carried into the
        // order, so the checked code and the submitted code match.
        final Map params = MapsKt.mapOf(new Pair<>("deviceId", AppUtils.getDeviceId()), new Pair<>("code", input));
        final CheckCodeCallback checkCodeCallback = new CheckCodeCallback();
        HttpUtil.Companion.requestApi("api/code/check", params, true, checkCodeCallback, checkCodeResponseHandler);
    }
}
