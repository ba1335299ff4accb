/*
 * Row callback that hands the tapped friend to VipManager.checkFriend with the activity's loading
 * view and a ShowFriendCheckAction for that friend.
 */
package com.ellerex.android.activity

import com.ellerex.android.model.Friend

import app.friend2.VipManager
import app.ui.action.ShowFriendCheckAction

class SingleCheckCallback(private val activity: CheckActivity) : Function1<Friend,Unit> {
    override fun invoke(friend: Friend) {
        VipManager.companion.checkFriend(activity, activity.loadingView, ShowFriendCheckAction(activity, friend))
    }
}
