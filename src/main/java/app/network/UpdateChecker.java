/*
 * Starts an update check and supplies the version-part lookup used by the comparison in
 * UpdateCheckCallback. checkUpdate queues a request to the latest-release endpoint with no
 * parameters and no token. It passes an AppReleaseCallback as the response type and an
 * UpdateCheckCallback wrapping doNext and the context as the listener.
 */
package app.network;

import android.content.Context;

import app.api.response.AppReleaseCallback;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UpdateChecker {
    public static final Companion Companion = new Companion(null);
    /**
     * Log tag shared with UpdateCheckCallback's messages.
     */
    public static final String TAG = "k";

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        /** Returns the numeric version part at the index, or 0 when the index is out of range. */
        public final int versionPartAt(List<String> parts, int index) {
            String str;
            if (index >= 0 && index <= CollectionsKt.getLastIndex(parts)) {
                str = parts.get(index);
            } else {
                str = "0";
            }
            // Example: for ["1","4"], index 1 gives 4 and index 2 gives 0. A part such as "4b"
            // makes parseInt throw NumberFormatException to the caller.
            return Integer.parseInt(str);
        }

        public final void checkUpdate(Context context, Function1<? super String, Unit> doNext) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(doNext, "doNext");
            UpdateCheckCallback listener = new UpdateCheckCallback(doNext, context);
            Intrinsics.checkNotNullParameter(listener, "listener");
            AppReleaseCallback callback = new AppReleaseCallback();
            // Returns once the request is queued. doNext is called later by the callback, or not
            // at all when the update dialog is shown.
            HttpUtil.Companion.requestApi("api/app/latest-release", null, false, callback, listener);
        }
    }
}
