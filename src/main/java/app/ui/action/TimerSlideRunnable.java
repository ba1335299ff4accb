package app.ui.action;

import androidx.recyclerview.widget.RecyclerView;

public final class TimerSlideRunnable
    implements Runnable {
  public final RecyclerView.ViewHolder holder;
  public final long duration;
  public final float distance;
  public TimerSlideRunnable(RecyclerView.ViewHolder holder, long j, float f) {
    this.holder = holder;
    this.duration = j;
    this.distance = f;
  }
  /**
   * Same swing as SlideOutRunnable: twice the duration to reach -distance, after which
   * SlideBackRunnable takes over.
   */
  @Override
  public final void run() {
    holder.itemView.animate().setDuration(2 * duration).translationX(-distance).withEndAction(new SlideBackRunnable(holder, duration)).start();
  }
}
