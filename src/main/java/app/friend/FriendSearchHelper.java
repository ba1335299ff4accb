package app.friend;

import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.finder.NodeSelection;
import app.auto.task.AbstractTask;

public final class FriendSearchHelper {
    /** The search result whose text is the nick or the extra keyword (an account), or null. */
    public static AccessibilityNodeInfo findSearchBox(AbstractTask task, String nick, String extra) {
        return NodeSelection.fromActiveWindow().selectByViewId(task.ids.homeSearchResult).nodes.stream()
                .filter(node -> node.getText() != null
                        && (nick.contentEquals(node.getText()) || (extra != null && extra.contentEquals(node.getText()))))
                .findFirst().orElse(null);
    }
}
