/*
 * Function that makes the dialog's confirm button active again: enabled, fully opaque, showing the
 * given text and running the given action on click. ProgressButtonBinder undoes these settings on
 * the same button.
 */
package app.network;

import app.dialog.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonEnableBinder extends Lambda<Unit> implements Function2<String, Function0<Unit>, Unit> {
    public final MessageDialog dialog;

    public ButtonEnableBinder(MessageDialog messageDialog) {
        // Arity 2 matches the two arguments of invoke.
        super(2);
        this.dialog = messageDialog;
    }

    @Override
    public final Unit invoke(String text, Function0<Unit> clickListener) {
        Intrinsics.checkNotNullParameter(text, "it");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.dialog.confirmButton.setEnabled(true);
        this.dialog.confirmButton.setAlpha(1.0f);
        this.dialog.confirmButton.setText(text);
        // Each click runs the Kotlin function; this replaces any listener set on the button
        // before.
        this.dialog.confirmButton.setOnClickListener(new ClickListenerInvoker(clickListener));
        return Unit.INSTANCE;
    }
}
