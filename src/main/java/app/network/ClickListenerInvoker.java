/*
 * Adapts a no-argument Kotlin function to an Android click listener, running the function once per
 * click and ignoring the clicked view.
 */
package app.network;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListenerInvoker implements View.OnClickListener {
    public final Function0<Unit> clickListener;

    public ClickListenerInvoker(Function0<Unit> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        // A null function passed to the constructor fails here on the first click, not at
        // construction.
        Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
        clickListener.invoke();
    }
}
