package app.ui.action;

import androidx.recyclerview.widget.RecyclerView;

public final class SlideOutRunnable
    implements Runnable {
  public final RecyclerView.ViewHolder holder;
  public final long duration;
  public final float distance;
  public SlideOutRunnable(RecyclerView.ViewHolder holder, long j, float f) {
    this.holder = holder;
    this.duration = j;
    this.distance = f;
  }
  /**
   * The duration is doubled because the row travels from +distance to -distance, twice the first
   * leg's span. For example, 150 ms becomes 300 ms. SlideBackRunnable then recenters it.
   */
  @Override
  public final void run() {
    holder.itemView.animate().setDuration(2 * duration).translationX(-distance).withEndAction(new SlideBackRunnable(holder, duration)).start();
  }
}
