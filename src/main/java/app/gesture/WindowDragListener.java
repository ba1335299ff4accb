/*
 * Moves a window that was added through WindowManager as its view is dragged. onTouch feeds each
 * touch to a GestureDetector. The detector calls onDown, which stores the window's starting
 * position, and onScroll, which shifts the window by the finger's total travel and pushes each
 * change back with updateViewLayout.
 */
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
	public final View view;
	public final WindowManager windowManager;
	/**
	 * Window position captured on each press; onScroll offsets from it.
	 */
	public int startX, startY;

	/**
	 * Each drag step changes layoutParams and applies them to the view's window through
	 * windowManager.
	 */
	public WindowDragListener(View view, WindowManager windowManager, WindowManager.LayoutParams params)
	{
		this.layoutParams = params;
		this.view = view;
		this.windowManager = windowManager;
		gestureDetector = new GestureDetector(view.getContext(), this);
	}

	@Override
	public boolean onDown(MotionEvent event)
	{
		startX = layoutParams.x;
		startY = layoutParams.y;
		return super.onDown(event);
	}

	@Override
	public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
	{
		// Uses total travel since the press, not the per-step distanceX and distanceY, so rounding
		// does not build up. With startX 100, a press at rawX 50 and a move to rawX 80, x becomes
		// 130.
		layoutParams.x = (int) (moveEvent.getRawX() - downEvent.getRawX() + startX);
		layoutParams.y = (int) (moveEvent.getRawY() - downEvent.getRawY() + startY);
		windowManager.updateViewLayout(view, layoutParams);
		return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}
}
