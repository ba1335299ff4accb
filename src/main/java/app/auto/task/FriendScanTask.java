package app.auto.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.ellerex.android.enums.FriendShip;
import com.ellerex.android.model.Friend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.accessibility.finder.NodeSelection;
import app.task.Callback;

/**
 * Walks WeChat's address book and returns its friends (nick, account, UN_CHECKED). The friend
 * count at the bottom of the list tells when it has them all.
 */
public class FriendScanTask extends AbstractTask {
    public static final Pattern NUMBER = Pattern.compile("(\\d+)");
    public static final String ACCOUNT_PREFIX = "微信号：";

    public void scan(Callback callback) {
        execute(callback);
    }

    @Override
    protected Object run() throws InterruptedException {
        return scanFriends();
    }

    public List<Friend> scanFriends() throws InterruptedException {
        List<Friend> friends = new ArrayList<>();
        if (!backToHome()) {
            return friends;
        }
        AccessibilityNodeInfo tab = waitForText("通讯录");
        if (tab == null || !click(tab)) {
            return friends;
        }
        int total = friendCount();
        Set<String> seen = new LinkedHashSet<>();
        while (!stopped && friends.size() < total) {
            List<String> nicks = new ArrayList<>();
            for (AccessibilityNodeInfo node : NodeSelection.fromActiveWindow().selectByViewId(ids.addressBookNick).nodes) {
                if (node.getText() != null && seen.add(node.getText().toString())) {
                    nicks.add(node.getText().toString());
                }
            }
            if (nicks.isEmpty()) {
                break;
            }
            for (String nick : nicks) {
                if (stopped) {
                    break;
                }
                Friend friend = new Friend();
                friend.nick = nick;
                friend.account = readAccount(nick);
                friend.ship = FriendShip.UN_CHECKED;
                friend.lastScanTime = System.currentTimeMillis();
                friends.add(friend);
            }
            scrollForward();
        }
        return friends;
    }

    /** The number in the address book's "N位联系人" footer; 0 when it is not there. */
    public int friendCount() throws InterruptedException {
        NodeSelection count = waitForId(ids.addressBookFriendCount);
        if (count == null || count.first().getText() == null) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(count.first().getText());
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }

    /** Opens the friend's profile from the address book, reads the account and comes back. */
    public String readAccount(String nick) throws InterruptedException {
        AccessibilityNodeInfo node = NodeSelection.fromActiveWindow().selectByViewId(ids.addressBookNick)
                .select(n -> ids.addressBookNick.equals(n.getViewIdResourceName()) && n.getText() != null && nick.contentEquals(n.getText()))
                .first();
        if (node == null || !click(node)) {
            return null;
        }
        NodeSelection account = waitForId(ids.friendAccount);
        String text = account == null || account.first().getText() == null ? null : account.first().getText().toString();
        back();
        waitForId(ids.addressBookNick);
        return text != null && text.startsWith(ACCOUNT_PREFIX) ? text.substring(ACCOUNT_PREFIX.length()) : text;
    }

    public void scrollForward() {
        AccessibilityNodeInfo list = NodeSelection.fromActiveWindow().select(AccessibilityNodeInfo::isScrollable).first();
        if (list != null) {
            list.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }
    }
}
