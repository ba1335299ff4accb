/*
 * No-argument callback that shows the LoadingView held in target for kind 0 or hides it for kind
 * 1, does nothing when target is null, and returns Unit.
 */
package unnamed;

import com.ellerex.android.view.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadingAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Cast to LoadingView on each call, so a target of any other type throws ClassCastException.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind ends in throw null, which raises NullPointerException.
                throw null;
            }
            LoadingView loadingView = (LoadingView) this.target;
            if (loadingView != null) {
                loadingView.hide();
            }
            return Unit.INSTANCE;
        }
        LoadingView loadingView = (LoadingView) this.target;
        if (loadingView != null) {
            loadingView.show();
        }
        return Unit.INSTANCE;
    }

    public LoadingAction(final int i, final Object target2) {
        super(0);
        this.kind = i;
        this.target = target2;
    }
}
