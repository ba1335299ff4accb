package app.gesture;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class WindowDragListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
{
	public final GestureDetector gestureDetector;
	public final WindowManager.LayoutParams layoutParams;
	public int startX, startY;

	/**
	 * windowManager is not stored; this class only changes layoutParams, and the caller must apply
	 * them to the window.
	 */
	public WindowDragListener(View view, WindowManager windowManager, WindowManager.LayoutParams params)
	{
		this.layoutParams = params;
		gestureDetector = new GestureDetector(view.getContext(), this);
	}

	@Override
	public boolean onDown(MotionEvent event)
	{
		// Snapshot of the window position at touch-down; scroll offsets are measured from it.
		startX = layoutParams.x;
		startY = layoutParams.y;
		return super.onDown(event);
	}

	@Override
	public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
	{
		// Raw screen coordinates stay stable while the window moves under the finger. Start x 100,
		// down 50, move 80 gives x 130.
		layoutParams.x = (int) (moveEvent.getRawX() - downEvent.getRawX() + startX);
		layoutParams.y = (int) (moveEvent.getRawY() - downEvent.getRawY() + startY);
		return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}
}
