package app.auto.task;

import com.ellerex.android.enums.FriendShip;
import com.ellerex.android.model.Friend;

import java.util.List;

/**
 * Puts the remarks that FriendChecker marked back to the friends' own names. Its result is
 * whether any remark was restored.
 */
public class FriendRestoreTask extends AbstractTask {
    public final List<Friend> friends;

    public FriendRestoreTask(List<Friend> friends) {
        this.friends = friends;
    }

    @Override
    protected Object run() throws InterruptedException {
        boolean restored = false;
        for (Friend friend : friends) {
            if (stopped) {
                break;
            }
            if (friend != null && (friend.ship == FriendShip.DELETED || friend.ship == FriendShip.BLOCKED)) {
                String marked = FriendChecker.markedRemark(friend);
                restored |= setRemark(marked, marked, friend.nick);
            }
        }
        backToHome();
        return restored;
    }
}
