package app.network;

import android.app.Dialog;
import android.view.View;

import app.dialog.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissAction implements View.OnClickListener {
    public final MessageDialog $this_apply;
    public final Function0<Unit> $callback;

    public DialogDismissAction(MessageDialog dialog, Function0 callback) {
        this.$this_apply = dialog;
        this.$callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.$this_apply;
        Function0<Unit> callback = this.$callback;
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        dialog.dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }
}
