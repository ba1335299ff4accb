package com.ellerex.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ellerex.android.R;
import com.ellerex.android.model.TimerItem;

import app.friend2.TimerStore;
import app.ui.action.ScrollAnimRunnable;
import app.ui.action.LoadTimerAction;
import app.ui.action.PermissionActivity;
import app.ui.action.TimerItemBinder;
import app.recycler.BoundListAdapter;
import app.thread.ThreadUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Editor for the timer list. Every add, save and run goes through validateItems first.
 */
public final class TimerActivity extends PermissionActivity {

    public BoundListAdapter<TimerItem> timerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);

        final BoundListAdapter<TimerItem> adapter = BoundListAdapter.create(
                findViewById(R.id.timer_recycler_view),
                R.layout.item_timer,
                new TimerItemBinder(this));
        // The list starts out filled from TimerStore.
        adapter.replaceAll(TimerStore.getTimerList());
        timerList = adapter;
    }

    /**
     * 新增一条定时执行任务
     */
    public final void onAddTimerSend(View view) {
        // A new row can only be added when every existing row is complete.
        validateItems(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                BoundListAdapter<TimerItem> timerList = TimerActivity.this.timerList;
                if (timerList != null) {
                    timerList.insert(timerList.adapter.getItemCount(), new TimerItem());
                    timerList.recyclerView.smoothScrollBy(0, Integer.MAX_VALUE);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 保存当前列表
     */
    public final void onSave(View view) {
        validateItems(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                BoundListAdapter<TimerItem> timerList = TimerActivity.this.timerList;
                if (timerList != null) {
                    TimerStore.saveTimerList(timerList.getItems());
                    TimerActivity.this.showToast("已保存");
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 按照当前内容执行发送任务
     */
    public final void onRun(View view) {
        validateItems(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                BoundListAdapter<TimerItem> timerList = TimerActivity.this.timerList;
                if (timerList != null) {
                    // Running also stores the list, so the edits are kept even without pressing
                    // save.
                    TimerStore.saveTimerList(timerList.getItems());
                }
                checkVip$default(TimerActivity.this, null, new LoadTimerAction(TimerActivity.this), 1, null);
                return Unit.INSTANCE;
            }
        });
    }

    // 逐项校验，遇到未填完整的项时提示并定位到该项，全部有效才执行回调
    public final void validateItems(Function0<Unit> onSuccess) {
        final BoundListAdapter<TimerItem> timerList = this.timerList;
        if (timerList != null) {
            int index = 0;
            for (TimerItem timerItem : timerList.getItems()) {
                // The index is captured before the increment, so it is the 0-based position of the
                // row that failed.
                final int currentIndex = index;
                index++;
                Integer interval = timerItem.getInterval();
                if (TextUtils.isEmpty(timerItem.getTarget())
                        || TextUtils.isEmpty(timerItem.getContent())
                        || (interval == null ? 0 : interval)
                        == 0) {
                    showToast("内容不能为空");
                    BoundListAdapter<TimerItem> adapter = this.timerList;
                    if (adapter != null) {
                        adapter.recyclerView.smoothScrollToPosition(currentIndex);
                        ThreadUtils.runOnUiThreadDelayed(200, new ScrollAnimRunnable(adapter, currentIndex));
                    }
                    // Only the first incomplete row is reported. The check stops there and
                    // onSuccess is not called.
                    return;
                }
            }
        }
        onSuccess.invoke();
    }

    public static final int initialIndex = 0;
}
