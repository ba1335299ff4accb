package app.ui.action;

import app.auto.task.TimedSendTask;
import app.task.BackgroundTask;

import com.ellerex.android.activity.TimerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadTimerAction
    extends Lambda implements Function0 {
  public final TimerActivity activity;
  public LoadTimerAction(TimerActivity timerActivity) {
    super(0);
    this.activity = timerActivity;
  }
  /**
   * Runs a TimedSendTask with default settings. TimerCompletionCallback receives its result
   * together with this activity.
   */
  @Override
  public Object invoke() {
    BackgroundTask task = new TimedSendTask();
    task.execute(new TimerCompletionCallback(activity));
    return Unit.INSTANCE;
  }
}
