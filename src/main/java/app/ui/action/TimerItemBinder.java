package app.ui.action;

import android.text.TextWatcher;
import android.widget.EditText;

import com.ellerex.android.R;
import com.ellerex.android.activity.TimerActivity;
import com.ellerex.android.model.TimerItem;

import app.recycler.BoundListAdapter;

/**
 * Binds an item_timer row; its fields write back into their TimerItem as they change.
 */
public final class TimerItemBinder implements BoundListAdapter.ItemBinder<TimerItem> {
    public final TimerActivity activity;

    public TimerItemBinder(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(BoundListAdapter.ItemViewHolder holder, TimerItem item, int position, int total) {
        bindField(holder.findView(R.id.item_target), item.getTarget(), new TextChangeWatcher(item::setTarget));
        bindField(holder.findView(R.id.item_content), item.getContent(), new TextChangeWatcher(item::setContent));
        Integer interval = item.getInterval();
        bindField(holder.findView(R.id.item_interval), interval == null ? "" : String.valueOf(interval), new TimerIntervalWatcher(item));
        holder.findView(R.id.item_delete).setOnClickListener(new InvokeClickListener(new DeleteTimerItemAction(activity, item)));
    }

    /** A recycled row drops the watcher of the item it showed before. */
    public static void bindField(EditText field, String text, TextWatcher watcher) {
        Object old = field.getTag();
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
        field.setText(text);
        field.addTextChangedListener(watcher);
        field.setTag(watcher);
    }
}
