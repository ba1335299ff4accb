/*
 * Click listener with the same behavior as DialogDismissAction but a typed Function0<Unit>
 * callback: it dismisses the dialog, then runs the callback when one was given.
 */
package app.network;

import android.view.View;

import app.dialog.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final Function0<Unit> callback;

    public DialogDismissClickListener(MessageDialog dialog, Function0<Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // A null dialog throws here on click, before anything is dismissed or invoked.
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        dialog.dismiss();
        if (callback != null) {
            // The callback runs only after dismiss returns, so it sees the dialog already
            // dismissed.
            callback.invoke();
        }
    }
}
