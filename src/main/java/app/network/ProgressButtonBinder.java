/*
 * Function that puts the dialog's confirm button into a busy state: disabled, dimmed to 30%
 * opacity and showing the given text. ButtonEnableBinder reverses these settings on the same
 * button.
 */
package app.network;

import app.dialog.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressButtonBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final MessageDialog dialog;

    public ProgressButtonBinder(MessageDialog messageDialog) {
        super(1);
        this.dialog = messageDialog;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The existing click listener stays attached; only the disabled state stops clicks until
        // the button is enabled again.
        this.dialog.confirmButton.setEnabled(false);
        this.dialog.confirmButton.setAlpha(0.3f);
        this.dialog.confirmButton.setText(it);
        return Unit.INSTANCE;
    }
}
