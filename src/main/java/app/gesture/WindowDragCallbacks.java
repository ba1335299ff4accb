/*
 * Adds a tap action and a long-press action to the window drag handling. A long press runs
 * onLongPressCallback, a single tap runs onTapCallback, and dragging still moves the window
 * through WindowDragListener. Either callback may be null, and then that gesture gets only the
 * default handling.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class WindowDragCallbacks extends WindowDragListener
{
	public final Runnable onTapCallback, onLongPressCallback;

	public WindowDragCallbacks(
			View view,
			WindowManager windowManager,
			WindowManager.LayoutParams layoutParams,
			Runnable onTapCallback,
			Runnable onLongPressCallback)
	{
		super(view, windowManager, layoutParams);
		this.onTapCallback = onTapCallback;
		this.onLongPressCallback = onLongPressCallback;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		if (onLongPressCallback != null)
			onLongPressCallback.run();
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		if (onTapCallback != null)
			onTapCallback.run();
		return super.onSingleTapUp(e);
	}
}
