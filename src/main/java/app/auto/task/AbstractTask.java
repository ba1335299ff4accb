package app.auto.task;

import android.accessibilityservice.AccessibilityService;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ellerex.android.model.Ids;
import com.puke.accessibility.helper.DefaultAccessibilityService;

import java.util.function.Supplier;

import app.accessibility.finder.NodeSelection;
import app.friend.EditTextPredicate;
import app.friend.HomeSearchSupplier;
import app.friend2.VipManager;
import app.task.BackgroundTask;

/**
 * The steps every WeChat task shares, on the view ids that the check-friend gate handed over.
 */
public abstract class AbstractTask extends BackgroundTask {
    public static final long POLL_MILLIS = 100;
    public static final long WAIT_MILLIS = 5000;

    public final Ids ids = VipManager.scriptInfo.getIds();

    /** Polls until the supplier gives something, the wait is over or the task is stopped. */
    public <T> T waitFor(Supplier<T> supplier, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!stopped) {
            T value = supplier.get();
            if (value != null || System.currentTimeMillis() >= end) {
                return value;
            }
            Thread.sleep(POLL_MILLIS);
        }
        return null;
    }

    public NodeSelection waitForId(String viewId) throws InterruptedException {
        return waitFor(() -> {
            NodeSelection selection = NodeSelection.fromActiveWindow().selectByViewId(viewId);
            return selection.exists() ? selection : null;
        }, WAIT_MILLIS);
    }

    public AccessibilityNodeInfo waitForText(String text) throws InterruptedException {
        return waitFor(() -> NodeSelection.fromActiveWindow()
                .select(node -> node.getText() != null && text.contentEquals(node.getText())).first(), WAIT_MILLIS);
    }

    /** Clicks the node, or the nearest clickable node above it. */
    public boolean click(AccessibilityNodeInfo node) {
        while (node != null && !node.isClickable()) {
            node = node.getParent();
        }
        return node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    public boolean input(AccessibilityNodeInfo node, String text) {
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        return node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }

    public void back() throws InterruptedException {
        DefaultAccessibilityService service = DefaultAccessibilityService.instance;
        if (service != null) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
        Thread.sleep(POLL_MILLIS);
    }

    /** Goes back until WeChat's home search shows; false when it never does. */
    public boolean backToHome() throws InterruptedException {
        for (int i = 0; i < 6 && !stopped; i++) {
            if (new HomeSearchSupplier(this).get() != null) {
                return true;
            }
            back();
        }
        return false;
    }

    /** Searches a keyword from home and opens the chat of the result whose text is nick or extra. */
    public boolean openChat(String keyword, String nick) throws InterruptedException {
        if (!backToHome()) {
            return false;
        }
        NodeSelection search = (NodeSelection) new HomeSearchSupplier(this).get();
        click(search.first());
        AccessibilityNodeInfo editText = waitFor(() -> NodeSelection.fromActiveWindow().select(EditTextPredicate.INSTANCE).first(), WAIT_MILLIS);
        if (editText == null) {
            return false;
        }
        input(editText, keyword);
        AccessibilityNodeInfo result = (AccessibilityNodeInfo) waitFor(new app.friend.FindResultSupplier(this, nick, keyword), WAIT_MILLIS);
        return result != null && click(result) && waitForId(ids.chatInput) != null;
    }

    /** Types the text into the open chat and sends it. */
    public boolean send(String text) throws InterruptedException {
        NodeSelection chatInput = waitForId(ids.chatInput);
        if (chatInput == null) {
            return false;
        }
        input(chatInput.first(), text);
        NodeSelection sendButton = waitForId(ids.chatSend);
        return sendButton != null && click(sendButton.first());
    }

    /** Opens the friend's profile from the chat and sets the remark. */
    public boolean setRemark(String keyword, String nick, String remark) throws InterruptedException {
        if (!openChat(keyword, nick)) {
            return false;
        }
        NodeSelection more = waitForId(ids.chatMore);
        if (more == null || !click(more.first())) {
            return false;
        }
        NodeSelection avatar = waitForId(ids.chatInfoAvatar);
        if (avatar == null || !click(avatar.first())) {
            return false;
        }
        NodeSelection setRemark = waitForId(ids.friendSetRemark);
        if (setRemark == null || !click(setRemark.first())) {
            return false;
        }
        AccessibilityNodeInfo editText = waitFor(() -> NodeSelection.fromActiveWindow().select(EditTextPredicate.INSTANCE).first(), WAIT_MILLIS);
        AccessibilityNodeInfo done = waitForText("完成");
        boolean changed = editText != null && done != null && input(editText, remark) && click(done);
        backToHome();
        return changed;
    }
}
