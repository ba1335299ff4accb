/*
 * A Function1 that takes a Response of Integer and does nothing beyond the null check, so it fits
 * wherever a listener is required but the result needs no handling. INSTANCE is a shared instance
 * with no state.
 */
package app.friend2;

import com.ellerex.android.model.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResponse extends Lambda implements Function1 {
    public static final IgnoreResponse INSTANCE = new IgnoreResponse();

    public IgnoreResponse() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        invoke((Response<Integer>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(final Response<Integer> it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
