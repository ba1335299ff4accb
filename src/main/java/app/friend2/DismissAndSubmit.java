/*
 * Runs when the user confirms a checked code: it closes the code input dialog, then submits the
 * VIP order with that code and a null item id.
 */
package app.friend2;

import android.app.Dialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissAndSubmit extends Lambda implements Function0 {
    private final String code;
    private final Context context;
    final Function0<Unit> onSuccess;
    final Function0<Unit> onFail;
    private final Dialog dialog;

    DismissAndSubmit(final Dialog dialog, final Context context, final String code, final Function0 onSuccess, final Function0 onFail) {
        super(0);
        this.dialog = dialog;
        this.context = context;
        this.code = code;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        // onSuccess fills submitVipOrder's onStart slot and runs before the request is sent.
        // onFail fills its onResult slot and is handed to the pay result handler.
        VipManager.Companion.submitVipOrder(VipManager.companion, context, null, code, onSuccess, onFail);
        return Unit.INSTANCE;
    }
}
