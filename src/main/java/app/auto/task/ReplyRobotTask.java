package app.auto.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.ellerex.android.model.ReplyItem;

import java.util.List;

import app.accessibility.finder.NodeSelection;
import app.friend2.ReplyReceiveMatcher;
import app.friend2.ReplyStore;

/**
 * The auto-reply robot: watches WeChat's new-message flags; in a chat whose name is a target it
 * answers the last message with the reply of the matching pair, or with the not-match reply when
 * one is set. Runs until stopped; its result is how many replies went out.
 */
public class ReplyRobotTask extends AbstractTask {
    @Override
    protected Object run() throws InterruptedException {
        List<String> targets = ReplyStore.getReplyTargetList();
        int replied = 0;
        while (!stopped) {
            backToHome();
            AccessibilityNodeInfo flag = NodeSelection.fromActiveWindow().selectByViewId(ids.homeNewMessageFlag).first();
            if (flag != null && click(flag)) {
                String reply = replyFor(targets);
                if (reply != null && send(reply)) {
                    replied++;
                }
            }
            Thread.sleep(POLL_MILLIS);
        }
        return replied;
    }

    /** The answer for the open chat, or null when it is not a target's or nothing matches. */
    public String replyFor(List<String> targets) throws InterruptedException {
        NodeSelection name = waitForId(ids.chatTargetName);
        if (name == null || name.first().getText() == null || !targets.contains(name.first().getText().toString())) {
            return null;
        }
        List<AccessibilityNodeInfo> bodies = NodeSelection.fromActiveWindow().selectByViewId(ids.chatMessageBody).nodes;
        if (bodies.isEmpty()) {
            return null;
        }
        CharSequence last = bodies.get(bodies.size() - 1).getText();
        ReplyItem item = (ReplyItem) ReplyStore.getReplyList().stream()
                .filter(new ReplyReceiveMatcher(last == null ? null : last.toString()))
                .findFirst().orElse(null);
        return item != null ? item.getReply() : ReplyStore.getNotMatchReply();
    }
}
