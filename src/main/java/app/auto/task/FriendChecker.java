package app.auto.task;

import android.view.accessibility.AccessibilityNodeInfo;

import com.ellerex.android.enums.FriendShip;
import com.ellerex.android.model.Friend;

import java.util.List;
import java.util.stream.Collectors;

import app.accessibility.finder.NodeSelection;
import app.friend2.FriendStore;

/**
 * Checks friends one by one: finds each by search, opens the chat, starts a transfer and reads
 * WeChat's answer, which tells the relationship. A friend found deleted or blocked gets its remark
 * marked, so it can be found in WeChat (FriendRestoreTask puts it back).
 */
public class FriendChecker extends AbstractTask {
    public static final String TRANSFER = "转账";
    public static final String TRANSFER_AMOUNT = "0.01";

    public static class Options {
        /** The friends to check; null checks the stored unfinished ones, or a fresh scan. */
        public List<Friend> target;
        /** Goes on to the next friend after one is checked. */
        public boolean autoNext = true;
        /** Stores each friend as soon as it is checked, so a check can be continued. */
        public boolean saveProgress = true;
    }

    public final Options options;

    public FriendChecker(Options options) {
        this.options = options;
    }

    @Override
    protected Object run() throws InterruptedException {
        List<Friend> targets = targets();
        for (Friend friend : targets) {
            if (stopped) {
                break;
            }
            check(friend);
            if (options.saveProgress && !stopped) {
                FriendStore.getInstance().updateFriend(friend);
            }
            if (!options.autoNext) {
                break;
            }
        }
        backToHome();
        return targets;
    }

    public List<Friend> targets() throws InterruptedException {
        if (options.target != null) {
            return options.target;
        }
        List<Friend> stored = FriendStore.getInstance().getFriends();
        if (!stored.isEmpty()) {
            return stored.stream()
                    .filter(f -> f.ship == FriendShip.UN_CHECKED || f.ship == FriendShip.UNKNOWN)
                    .collect(Collectors.toList());
        }
        List<Friend> scanned = new FriendScanTask().scanFriends();
        if (options.saveProgress) {
            FriendStore.getInstance().saveFriends(scanned);
        }
        return scanned;
    }

    /** Sets the friend's ship and lastCheckTime; UNKNOWN when WeChat gives nothing readable. */
    public void check(Friend friend) throws InterruptedException {
        FriendShip ship = FriendShip.UNKNOWN;
        if (openChat(friend.getSearchKeyword(), friend.nick) && startTransfer()) {
            ship = waitFor(this::readAnswer, WAIT_MILLIS);
            if (ship == null) {
                ship = FriendShip.UNKNOWN;
            }
        }
        if (stopped) {
            return;
        }
        friend.ship = ship;
        friend.lastCheckTime = System.currentTimeMillis();
        if (ship == FriendShip.DELETED || ship == FriendShip.BLOCKED) {
            setRemark(friend.getSearchKeyword(), friend.nick, markedRemark(friend));
        }
    }

    /** Chat -> plus -> transfer -> amount -> confirm pay. */
    public boolean startTransfer() throws InterruptedException {
        NodeSelection plus = waitForId(ids.chatPlus);
        if (plus == null || !click(plus.first())) {
            return false;
        }
        AccessibilityNodeInfo transfer = waitForText(TRANSFER);
        if (transfer == null || !click(transfer)) {
            return false;
        }
        NodeSelection pay = waitForId(ids.payConfirmPay);
        if (pay == null) {
            return false;
        }
        AccessibilityNodeInfo amount = NodeSelection.fromActiveWindow().select(app.friend.EditTextPredicate.INSTANCE).first();
        if (amount != null) {
            input(amount, TRANSFER_AMOUNT);
        }
        return click(pay.first());
    }

    /** What WeChat answered the transfer with, or null while nothing readable shows. */
    public FriendShip readAnswer() {
        for (AccessibilityNodeInfo node : NodeSelection.fromActiveWindow().select(n -> n.getText() != null).nodes) {
            FriendShip ship = classify(node.getText().toString());
            if (ship != null) {
                return ship;
            }
        }
        return null;
    }

    public static FriendShip classify(String text) {
        if (text.contains("支付密码")) {
            return FriendShip.NORMAL;
        } else if (text.contains("不是收款方好友") || text.contains("不是对方的好友")) {
            return FriendShip.DELETED;
        } else if (text.contains("拒收")) {
            return FriendShip.BLOCKED;
        } else if (text.contains("冻结") || text.contains("限制登录")) {
            return FriendShip.FREEZE;
        } else if (text.contains("注销")) {
            return FriendShip.UNREGISTER;
        }
        return null;
    }

    /** The remark a deleted or blocked friend gets, e.g. "删除-Tom". */
    public static String markedRemark(Friend friend) {
        return friend.ship.desc + "-" + friend.nick;
    }
}
