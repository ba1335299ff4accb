package app.friend;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.android.R;
import com.ellerex.android.model.Friend;

import app.recycler.BoundListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds an item_friend row: the nick and the status; a tap asks to check that friend alone.
 */
public final class FriendViewBinder implements BoundListAdapter.ItemBinder<Friend> {
    public final RecyclerView recyclerView;
    public final Function1<Friend, Unit> checkSingleCallback;

    public FriendViewBinder(RecyclerView recyclerView, Function1<Friend, Unit> checkSingleCallback) {
        this.recyclerView = recyclerView;
        this.checkSingleCallback = checkSingleCallback;
    }

    @Override
    public void bind(BoundListAdapter.ItemViewHolder holder, Friend friend, int position, int total) {
        ((TextView) holder.findView(R.id.item_nick)).setText(friend.nick);
        ((TextView) holder.findView(R.id.item_ship)).setText(friend.ship == null ? "" : friend.ship.desc);
        holder.itemView.setOnClickListener(new FriendItemClickListener(recyclerView, friend, checkSingleCallback));
    }
}
