/*
 * Implements every AccessibilityListener callback as an empty method. A subclass registered with
 * AccessibilityDispatcher can then override only the events it cares about and silently ignore the
 * rest.
 */
package app.accessibility;

import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityListenerAdapter implements AccessibilityListener
{

	/**
	 * Overriding only this method is enough to see all accessibility event types, since the
	 * dispatcher calls it for each one after any type-specific callback.
	 */
	@Override
	public void onAccessibilityEvent(AccessibilityEvent event)
	{

	}

	@Override
	public void onViewClicked(AccessibilityEvent event)
	{

	}

	@Override
	public void onViewLongClicked(AccessibilityEvent event)
	{

	}

	@Override
	public void onViewSelected(AccessibilityEvent event)
	{

	}

	@Override
	public void onViewFocused(AccessibilityEvent event)
	{

	}

	@Override
	public void onTextChanged(AccessibilityEvent event)
	{

	}

	@Override
	public void onScrolled(AccessibilityEvent event)
	{

	}

	@Override
	public void onHoverEnter(AccessibilityEvent event)
	{

	}

	@Override
	public void onHoverExit(AccessibilityEvent event)
	{

	}

	@Override
	public void onSelectionChanged(AccessibilityEvent event)
	{

	}

	@Override
	public void onTouchExplorationGestureStart(AccessibilityEvent event)
	{

	}

	@Override
	public void onWindowStateChanged(AccessibilityEvent event)
	{

	}

	@Override
	public void onContentChanged(AccessibilityEvent event)
	{

	}

	@Override
	public void onGestureDetectionStart(AccessibilityEvent event)
	{

	}

	@Override
	public void onTouchInteractionStart(AccessibilityEvent event)
	{

	}

	@Override
	public void onTouchInteractionEnd(AccessibilityEvent event)
	{

	}

	@Override
	public void onTouchExplorationGestureEnd(AccessibilityEvent event)
	{

	}

	@Override
	public void onGestureDetectionEnd(AccessibilityEvent event)
	{

	}

	@Override
	public void onWindowsChanged(AccessibilityEvent event)
	{

	}

	/**
	 * Key events arrive here through dispatchKeyEvent, separately from the accessibility event
	 * switch.
	 */
	@Override
	public void onKeyEvent(KeyEvent event)
	{

	}

	@Override
	public void onNotificationStateChanged(AccessibilityEvent event)
	{

	}
}
