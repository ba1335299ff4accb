/*
 * Fans accessibility and key events out to every registered AccessibilityListener. Listeners join
 * and leave through registerObserver and unregisterObserver, inherited from
 * android.database.Observable, whose mObservers list the dispatch loops read; a shared instance
 * comes from getInstance. For each listener in registration order, dispatchAccessibilityEvent
 * first calls the one callback that matches the event type and then onAccessibilityEvent, so a
 * listener sees the specific callback before the generic one. Key events skip the type switch and
 * go straight to onKeyEvent.
 */
package app.accessibility;

import android.database.Observable;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

/**
 * 直接分类转发事件
 */
public class AccessibilityDispatcher extends Observable<AccessibilityListener>
{
	/**
	 * 用于同步的锁对象
	 */
	public static final byte[] lock = new byte[0];
	/**
	 * Set on the first getInstance call and never reset by this class.
	 */
	public static AccessibilityDispatcher instance;

	public static AccessibilityDispatcher getInstance()
	{
		// The outer check avoids taking the lock once the instance exists; the inner one stops two
		// threads that both saw null from creating two dispatchers.
		if (instance == null)
		{
			synchronized (lock)
			{
				if (instance == null)
					instance = new AccessibilityDispatcher();
			}
		}
		return instance;
	}

	public void dispatchAccessibilityEvent(AccessibilityEvent event)
	{
		// Each listener handles the event fully, specific callback then onAccessibilityEvent,
		// before the next listener gets it.
		for (AccessibilityListener listener : mObservers)
		{
			// Event types not listed here, for example TYPE_ANNOUNCEMENT, match no case and reach
			// the listener only through onAccessibilityEvent.
			switch (event.getEventType())
			{
				case AccessibilityEvent.TYPE_VIEW_CLICKED:
				{
					if (listener != null)
						listener.onViewClicked(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_FOCUSED:
				{
					if (listener != null)
						listener.onViewFocused(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_HOVER_ENTER:
				{
					if (listener != null)
						listener.onHoverEnter(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_HOVER_EXIT:
				{
					if (listener != null)
						listener.onHoverExit(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
				{
					if (listener != null)
						listener.onViewLongClicked(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_SCROLLED:
				{
					if (listener != null)
						listener.onScrolled(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_SELECTED:
				{
					if (listener != null)
						listener.onViewSelected(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
				{
					if (listener != null)
						listener.onTextChanged(event);
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
				{
					if (listener != null)
						listener.onSelectionChanged(event);
					break;
				}
				case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
				{
					if (listener != null)
						listener.onContentChanged(event);
					break;
				}
				case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
				{
					if (listener != null)
						listener.onWindowStateChanged(event);
					break;
				}
				case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START:
				{
					if (listener != null)
						listener.onTouchExplorationGestureStart(event);
					break;
				}
				case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END:
				{
					if (listener != null)
						listener.onTouchExplorationGestureEnd(event);
					break;
				}
				case AccessibilityEvent.TYPE_GESTURE_DETECTION_START:
				{
					if (listener != null)
						listener.onGestureDetectionStart(event);
					break;
				}
				case AccessibilityEvent.TYPE_GESTURE_DETECTION_END:
				{
					if (listener != null)
						listener.onGestureDetectionEnd(event);
					break;
				}
				case AccessibilityEvent.TYPE_TOUCH_INTERACTION_START:
				{
					if (listener != null)
						listener.onTouchInteractionStart(event);
					break;
				}
				case AccessibilityEvent.TYPE_TOUCH_INTERACTION_END:
				{
					if (listener != null)
						listener.onTouchInteractionEnd(event);
					break;
				}
				case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
				{
					if (listener != null)
						listener.onNotificationStateChanged(event);
					break;
				}
				case AccessibilityEvent.TYPE_WINDOWS_CHANGED:
				{
					if (listener != null)
						listener.onWindowsChanged(event);
					break;
				}
			}
			// Runs for every event type, after the specific callback if one matched.
			if (listener != null)
				listener.onAccessibilityEvent(event);
		}
	}

	public void dispatchKeyEvent(KeyEvent event)
	{
		// No filtering by key or action: each listener gets every key event.
		for (AccessibilityListener listener : mObservers)
			listener.onKeyEvent(event);
	}
}
