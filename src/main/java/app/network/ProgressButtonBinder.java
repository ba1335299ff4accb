package app.network;

import app.dialog.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressButtonBinder extends Lambda<Unit> implements Function1<String, Unit> {
    public final MessageDialog $button;

    public ProgressButtonBinder(MessageDialog messageDialog) {
        super(1);
        this.$button = messageDialog;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$button.confirmButton.setEnabled(false);
        this.$button.confirmButton.setAlpha(0.3f);
        this.$button.confirmButton.setText(it);
        return Unit.INSTANCE;
    }
}
