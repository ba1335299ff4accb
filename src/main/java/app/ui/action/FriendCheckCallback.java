package app.ui.action;

import android.view.Gravity;
import android.widget.Toast;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.model.Friend;

import app.friend2.FriendStore;
import app.task.Callback;

/**
 * The end of a single friend's check: the friend is stored with its new status and the tabs are
 * rebuilt.
 */
public final class FriendCheckCallback implements Callback {
    public final CheckActivity activity;
    public final Friend friend;

    public FriendCheckCallback(CheckActivity activity, Friend friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void onCompleted(Object result) {
        FriendStore.getInstance().updateFriend(friend);
        activity.refreshTabs();
        Toast toast = Toast.makeText(activity, friend.nick + ": " + friend.ship.desc, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
