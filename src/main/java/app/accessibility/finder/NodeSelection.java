package app.accessibility.finder;

import android.view.accessibility.AccessibilityNodeInfo;

import com.puke.accessibility.helper.DefaultAccessibilityService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Nodes of the active window chosen by view id or by a predicate, searched depth first.
 */
public final class NodeSelection {
    public final AccessibilityNodeInfo root;
    public final List<AccessibilityNodeInfo> nodes = new ArrayList<>();

    public NodeSelection(AccessibilityNodeInfo root) {
        this.root = root;
    }

    /** The active window of the connected service; empty when there is none. */
    public static NodeSelection fromActiveWindow() {
        DefaultAccessibilityService service = DefaultAccessibilityService.instance;
        return new NodeSelection(service == null ? null : service.getRootInActiveWindow());
    }

    public NodeSelection selectByViewId(String viewId) {
        return select(node -> viewId.equals(node.getViewIdResourceName()));
    }

    public NodeSelection select(Predicate<AccessibilityNodeInfo> predicate) {
        nodes.clear();
        collect(root, predicate);
        return this;
    }

    private void collect(AccessibilityNodeInfo node, Predicate<AccessibilityNodeInfo> predicate) {
        if (node == null) {
            return;
        }
        if (predicate.test(node)) {
            nodes.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), predicate);
        }
    }

    public boolean exists() {
        return !nodes.isEmpty();
    }

    public AccessibilityNodeInfo first() {
        return nodes.isEmpty() ? null : nodes.get(0);
    }
}
