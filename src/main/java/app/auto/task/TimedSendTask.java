package app.auto.task;

import com.ellerex.android.model.TimerItem;

import java.util.List;

import app.friend2.TimerStore;

/**
 * Sends each saved timer row's content to its target in WeChat, then again every interval
 * seconds of that row, until the run is stopped. Its result is how many messages went out.
 */
public class TimedSendTask extends AbstractTask {
    @Override
    protected Object run() throws InterruptedException {
        List<TimerItem> items = TimerStore.getTimerList();
        long[] nextTimes = new long[items.size()];
        int sent = 0;
        while (!stopped) {
            for (int i = 0; i < items.size() && !stopped; i++) {
                TimerItem item = items.get(i);
                if (System.currentTimeMillis() >= nextTimes[i]) {
                    if (openChat(item.getTarget(), item.getTarget()) && send(item.getContent())) {
                        sent++;
                    }
                    nextTimes[i] = System.currentTimeMillis() + item.getInterval() * 1000L;
                }
            }
            Thread.sleep(POLL_MILLIS);
        }
        return sent;
    }
}
