package app.ui.action;

import com.ellerex.android.activity.TimerActivity;

import app.task.Callback;

public final class TimerCompletionCallback implements Callback {
    public final TimerActivity activity;

    public TimerCompletionCallback(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Object result) {
        activity.showToast("运行结束");
    }
}
