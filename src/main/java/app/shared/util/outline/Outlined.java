package app.shared.util.outline;

import android.widget.TextView;

import app.dialog.MessageDialog;
import app.dialog.MessageGravityUpdater;
import app.network.DialogDismissClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The steps that the app's message dialogs share. */
public final class Outlined {
    /** Centres a one-line message once it is laid out; a longer one aligns to the start. */
    public static void applyMessageGravity(MessageDialog dialog, TextView message) {
        message.post(new MessageGravityUpdater(dialog));
    }

    /** Wires cancel (dismiss, then the optional callback), shows the dialog, and lets an outside touch cancel it. */
    public static void showWithCancel(MessageDialog dialog, Function0<Unit> onCancel, TextView cancelButton) {
        cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, onCancel));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
