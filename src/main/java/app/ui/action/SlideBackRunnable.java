package app.ui.action;

import androidx.recyclerview.widget.RecyclerView;

public final class SlideBackRunnable
    implements Runnable {
  public final RecyclerView.ViewHolder holder;
  public final long duration;
  public SlideBackRunnable(RecyclerView.ViewHolder holder, long j) {
    this.holder = holder;
    this.duration = j;
  }
  /**
   * Last leg of the shake: returns the row to translationX 0 over a single duration.
   */
  @Override
  public final void run() {
    holder.itemView.animate().setDuration(duration).translationX(0.0f).start();
  }
}
