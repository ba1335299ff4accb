/*
 * Imitates a chat app for Robolectric runs: screens are suppliers of AccessibilityNodeInfo trees
 * kept on a stack, and every refresh sets the top one as the service's active window root.
 * Listeners on the nodes answer clicks and set-text actions under this object's lock, pushing,
 * replacing or redrawing screens. A daemon thread polls the service's recorded global actions and
 * pops one screen per back, but never the home screen. Friends are keyed by nick in insertion
 * order and feed every screen, and the answer to a transfer depends only on the friend's
 * relationship. The constructor marks the service as enabled and running and calls its
 * onServiceConnected by reflection, so it must run before any screen is shown.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.alibaba.fastjson.JSONObject;
import com.puke.accessibility.helper.DefaultAccessibilityService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * STAND-IN for the WeChat app, the host the automation drives, which can't be had: it shows
 * WeChat-like screens as AccessibilityNodeInfo trees in the app's accessibility service's active
 * window, with the view ids of backend.json's "ids", and answers the clicks, text and back actions
 * the tasks perform by moving to the next screen. It holds friends, each with a relationship that
 * decides WeChat's answer to a transfer, and records what each chat received.
 */
public final class WeChat {
    public enum Relationship { NORMAL, DELETED, BLOCKED, FROZEN, DEREGISTERED, SILENT }

    public static final class Friend {
        public final String nick;
        public final String account;
        public final Relationship relationship;
        public String remark;
        /** What the app sent into this friend's chat. */
        public final List<String> received = Collections.synchronizedList(new ArrayList<>());
        /** The chat's messages, oldest first. */
        public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
        public boolean unread;

        Friend(String nick, String account, Relationship relationship) {
            this.nick = nick;
            this.account = account;
            this.relationship = relationship;
        }

        public String displayName() {
            return remark != null ? remark : nick;
        }
    }

    public static final int PAGE_SIZE = 3;

    public final JSONObject ids;
    public final Map<String, Friend> friends = new LinkedHashMap<>();
    public final DefaultAccessibilityService service;
    private final Deque<Supplier<AccessibilityNodeInfo>> screens = new ArrayDeque<>();
    private int backsSeen;
    private volatile boolean running = true;

    /** Connects the app's accessibility service (enabled and running) and shows WeChat's home. */
    public WeChat(JSONObject ids) throws Exception {
        this.ids = ids;
        Context context = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, DefaultAccessibilityService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        service = Robolectric.setupService(DefaultAccessibilityService.class);
        Method connected = DefaultAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        open(this::home);
        Thread watcher = new Thread(this::watchBack, "wechat-back");
        watcher.setDaemon(true);
        watcher.start();
    }

    public synchronized Friend addFriend(String nick, String account, Relationship relationship) {
        Friend friend = new Friend(nick, account, relationship);
        friends.put(nick, friend);
        refresh();
        return friend;
    }

    /** A friend sends a message: it shows in their chat and flags it on the home screen. */
    public synchronized void deliver(String nick, String text) {
        Friend friend = friends.get(nick);
        friend.messages.add(text);
        friend.unread = true;
        refresh();
    }

    public void disconnect() {
        running = false;
        DefaultAccessibilityService.instance = null;
    }

    // --- navigation

    private synchronized void open(Supplier<AccessibilityNodeInfo> screen) {
        screens.push(screen);
        refresh();
    }

    private synchronized void refresh() {
        shadowOf(service).setRootInActiveWindow(screens.peek().get());
    }

    /** Back is a global action of the service: each one seen pops a screen, home stays. */
    private void watchBack() {
        while (running) {
            synchronized (this) {
                List<Integer> actions = shadowOf(service).getGlobalActionsPerformed();
                while (backsSeen < actions.size()) {
                    if (actions.get(backsSeen++) == AccessibilityService.GLOBAL_ACTION_BACK && screens.size() > 1) {
                        screens.pop();
                        refresh();
                    }
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // --- screens

    private AccessibilityNodeInfo home() {
        AccessibilityNodeInfo root = node(null, null, false);
        shadowOf(root).addChild(node("homeSearch", "搜索", true, () -> searchResults("")));
        shadowOf(root).addChild(node(null, "通讯录", true, () -> contacts(0)));
        for (Friend friend : friends.values()) {
            if (friend.unread) {
                AccessibilityNodeInfo row = node(null, null, true, () -> {
                    friend.unread = false;
                    return chat(friend);
                });
                shadowOf(row).addChild(node(null, friend.displayName(), false));
                shadowOf(row).addChild(node("homeNewMessageFlag", "1", false));
                shadowOf(root).addChild(row);
            }
        }
        return root;
    }

    private AccessibilityNodeInfo searchResults(String keyword) {
        AccessibilityNodeInfo root = node(null, null, false);
        AccessibilityNodeInfo input = node(null, keyword, false);
        input.setClassName("android.widget.EditText");
        input.setEditable(true);
        listen(input, text -> {
            screens.pop();
            screens.push(() -> searchResults(text));
            refresh();
        });
        shadowOf(root).addChild(input);
        if (!keyword.isEmpty()) {
            for (Friend friend : friends.values()) {
                if (friend.displayName().contains(keyword) || friend.nick.contains(keyword) || keyword.equals(friend.account)) {
                    shadowOf(root).addChild(node("homeSearchResult", friend.displayName(), true, () -> chat(friend)));
                }
            }
        }
        return root;
    }

    private AccessibilityNodeInfo chat(Friend friend) {
        AccessibilityNodeInfo root = node(null, null, false);
        shadowOf(root).addChild(node("chatTargetName", friend.displayName(), false));
        for (String message : new ArrayList<>(friend.messages)) {
            shadowOf(root).addChild(node("chatMessageBody", message, false));
        }
        AccessibilityNodeInfo input = node("chatInput", "", false);
        input.setClassName("android.widget.EditText");
        input.setEditable(true);
        listen(input, input::setText);
        shadowOf(root).addChild(input);
        shadowOf(root).addChild(node("chatSend", "发送", true, () -> {
            String text = String.valueOf(input.getText());
            friend.received.add(text);
            friend.messages.add(text);
            return null;
        }));
        shadowOf(root).addChild(node("chatPlus", "+", true, () -> {
            shadowOf(root).addChild(node(null, "转账", true, () -> transfer(friend)));
            return null;
        }));
        shadowOf(root).addChild(node("chatMore", "...", true, () -> chatInfo(friend)));
        return root;
    }

    private AccessibilityNodeInfo transfer(Friend friend) {
        AccessibilityNodeInfo root = node(null, null, false);
        AccessibilityNodeInfo amount = node(null, "", false);
        amount.setClassName("android.widget.EditText");
        listen(amount, amount::setText);
        shadowOf(root).addChild(amount);
        // The typed amount is never read, so every transfer to a friend gets the same answer
        // whatever amount is entered, including none.
        shadowOf(root).addChild(node("payConfirmPay", "转账", true, () -> {
            String answer = answer(friend.relationship);
            if (answer != null) {
                shadowOf(root).addChild(node(null, answer, false));
            }
            return null;
        }));
        return root;
    }

    /** WeChat's answer to a transfer; a SILENT friend gets none. */
    public static String answer(Relationship relationship) {
        switch (relationship) {
            case NORMAL: return "请输入支付密码";
            case DELETED: return "你不是收款方好友，对方添加你为好友后才能发起转账";
            case BLOCKED: return "对方已拒收你的转账";
            case FROZEN: return "对方微信号已被冻结";
            case DEREGISTERED: return "对方账号已注销";
            default: return null;
        }
    }

    private AccessibilityNodeInfo chatInfo(Friend friend) {
        AccessibilityNodeInfo root = node(null, null, false);
        shadowOf(root).addChild(node("chatInfoAvatar", friend.displayName(), true, () -> profile(friend)));
        return root;
    }

    private AccessibilityNodeInfo profile(Friend friend) {
        AccessibilityNodeInfo root = node(null, null, false);
        shadowOf(root).addChild(node(null, friend.displayName(), false));
        shadowOf(root).addChild(node("friendAccount", "微信号：" + friend.account, false));
        shadowOf(root).addChild(node("friendSetRemark", "设置备注", true, () -> remark(friend)));
        shadowOf(root).addChild(node("friendSendMessage", "发消息", true, () -> chat(friend)));
        return root;
    }

    private AccessibilityNodeInfo remark(Friend friend) {
        AccessibilityNodeInfo root = node(null, null, false);
        AccessibilityNodeInfo input = node(null, friend.displayName(), false);
        input.setClassName("android.widget.EditText");
        listen(input, input::setText);
        shadowOf(root).addChild(input);
        shadowOf(root).addChild(node(null, "完成", true, () -> {
            String text = String.valueOf(input.getText());
            friend.remark = text.equals(friend.nick) ? null : text;
            screens.pop();
            return null;
        }));
        return root;
    }

    private AccessibilityNodeInfo contacts(int page) {
        List<Friend> sorted = new ArrayList<>(friends.values());
        sorted.sort((a, b) -> a.displayName().compareTo(b.displayName()));
        AccessibilityNodeInfo root = node(null, null, false);
        shadowOf(root).addChild(node("addressBookFriendCount", sorted.size() + "位联系人", false));
        AccessibilityNodeInfo list = node(null, null, false);
        list.setScrollable(true);
        shadowOf(list).setOnPerformActionListener((action, arguments) -> {
            // The list scrolls only by swapping in the next whole page of PAGE_SIZE rows. Past the
            // last page it returns false; for example, with 7 friends, page 2 shows one row and
            // stops there.
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD && (page + 1) * PAGE_SIZE < sorted.size()) {
                screens.pop();
                screens.push(() -> contacts(page + 1));
                refresh();
                return true;
            }
            return false;
        });
        for (Friend friend : sorted.subList(page * PAGE_SIZE, Math.min(sorted.size(), (page + 1) * PAGE_SIZE))) {
            shadowOf(list).addChild(node("addressBookNick", friend.displayName(), true, () -> profile(friend)));
        }
        shadowOf(root).addChild(list);
        return root;
    }

    // --- nodes

    private AccessibilityNodeInfo node(String idName, String text, boolean clickable) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        if (idName != null) {
            node.setViewIdResourceName(ids.getString(idName));
        }
        node.setText(text);
        node.setClassName("android.widget.TextView");
        node.setClickable(clickable);
        return node;
    }

    /** A clickable node; a click opens the screen the supplier builds, or just redraws when it gives null. */
    private AccessibilityNodeInfo node(String idName, String text, boolean clickable, Supplier<AccessibilityNodeInfo> onClick) {
        AccessibilityNodeInfo node = node(idName, text, clickable);
        shadowOf(node).setOnPerformActionListener((action, arguments) -> {
            if (action != AccessibilityNodeInfo.ACTION_CLICK) {
                return false;
            }
            synchronized (this) {
                AccessibilityNodeInfo next = onClick.get();
                if (next != null) {
                    AccessibilityNodeInfo built = next;
                    screens.push(() -> built);
                }
                refresh();
            }
            return true;
        });
        return node;
    }

    /** An edit field: set-text actions hand their text on. */
    private void listen(AccessibilityNodeInfo node, java.util.function.Consumer<String> onText) {
        shadowOf(node).setOnPerformActionListener((action, arguments) -> {
            if (action != AccessibilityNodeInfo.ACTION_SET_TEXT) {
                return false;
            }
            synchronized (this) {
                onText.accept(String.valueOf(arguments.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE)));
            }
            return true;
        });
    }
}
