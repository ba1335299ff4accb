package bytes;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A timeout watched by a background thread: between enter() and exit(), timedOut() runs once the
 * time is up, so a subclass can end the stalled operation (SocketAsyncTimeout closes its socket).
 */
public class AsyncTimeout extends Timeout {
    public static final Timer WATCHDOG = new Timer("AsyncTimeout watchdog", true);

    public TimerTask task;
    public volatile boolean timedOutFlag;

    public synchronized void enter() {
        timedOutFlag = false;
        if (timeoutNanos == 0) {
            return;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                timedOutFlag = true;
                timedOut();
            }
        };
        WATCHDOG.schedule(task, Math.max(1, timeoutNanos / 1_000_000));
    }

    /** Stops watching; true when the time ran out first. */
    public synchronized boolean exit() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        return timedOutFlag;
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    public void timedOut() {
    }
}
