package app.ui.action;

import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.finder.AppUtils;
import app.recycler.BoundListAdapter;

public final class ScrollAnimRunnable
    implements Runnable {
  public final BoundListAdapter adapter;
  public final int position;
  public ScrollAnimRunnable(BoundListAdapter boundListAdapter, int i) {
    this.adapter = boundListAdapter;
    this.position = i;
  }
  @Override
  public final void run() {
    float distance = AppUtils.dpToPx(12.0f);
    RecyclerView.ViewHolder viewHolder = adapter.recyclerView.findViewHolderForAdapterPosition(position);
    // A row that is off screen has no holder, so nothing animates.
    if (viewHolder != null) {
      viewHolder.itemView.animate().setDuration(150L).translationX(distance).withEndAction(new SlideOutRunnable(viewHolder, 150L, distance)).start();
    }
  }
}
