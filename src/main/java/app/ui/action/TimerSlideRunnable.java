package app.ui.action;

import androidx.recyclerview.widget.RecyclerView;

// 辅助类 - 定时滑动执行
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
    RecyclerView.ViewHolder holder = this.holder;
    long j = this.duration;
    float f = this.distance;
    holder.itemView.animate().setDuration(2 * j).translationX(-f).withEndAction(new SlideBackRunnable(holder, j)).start();
  }
}
