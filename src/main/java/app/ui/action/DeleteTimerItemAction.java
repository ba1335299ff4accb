/*
 * Zero-argument callback that removes one TimerItem from the activity's timerList adapter, located
 * by indexOf among the adapter's current items.
 */
package app.ui.action;

import com.ellerex.android.activity.TimerActivity;
import com.ellerex.android.model.TimerItem;

import app.recycler.BoundListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteTimerItemAction extends Lambda implements Function0 {
    public final TimerActivity activity;
    public final TimerItem item;

    public DeleteTimerItemAction(TimerActivity timerActivity, TimerItem timerItem) {
        super(0);
        this.activity = timerActivity;
        this.item = timerItem;
    }

    @Override
    public Object invoke() {
        BoundListAdapter<TimerItem> boundListAdapter = this.activity.timerList;
        Unit result;
        // With no adapter the callback returns null instead of Unit.INSTANCE, so the result is
        // null exactly when nothing was removed.
        if (boundListAdapter == null) {
            result = null;
        } else {
            // indexOf matches by equals and takes the first hit; with items [a, b, a] and item a,
            // position 0 is removed.
            boundListAdapter.removeAt(boundListAdapter.getItems().indexOf(item));
            result = Unit.INSTANCE;
        }
        return result;
    }
}
