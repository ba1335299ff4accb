/*
 * Callbacks that AccessibilityDispatcher calls: one for each accessibility event type it sorts, a
 * catch-all onAccessibilityEvent that follows each of them and also receives unsorted types, and
 * onKeyEvent for key events. Implementers must supply all of them; AccessibilityListenerAdapter
 * gives empty defaults.
 */
package app.accessibility;

import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

public interface AccessibilityListener
{
	/**
	 * Receives every accessibility event, including those with a dedicated callback, which has
	 * already run by then.
	 */
	void onAccessibilityEvent(AccessibilityEvent event);

	void onViewClicked(AccessibilityEvent event);

	void onViewLongClicked(AccessibilityEvent event);

	void onViewSelected(AccessibilityEvent event);

	void onViewFocused(AccessibilityEvent event);

	void onTextChanged(AccessibilityEvent event);

	void onScrolled(AccessibilityEvent event);

	void onHoverEnter(AccessibilityEvent event);

	void onHoverExit(AccessibilityEvent event);

	void onSelectionChanged(AccessibilityEvent event);

	void onTouchExplorationGestureStart(AccessibilityEvent event);

	void onWindowStateChanged(AccessibilityEvent event);

	void onContentChanged(AccessibilityEvent event);

	void onGestureDetectionStart(AccessibilityEvent event);

	void onTouchInteractionStart(AccessibilityEvent event);

	void onTouchInteractionEnd(AccessibilityEvent event);

	void onTouchExplorationGestureEnd(AccessibilityEvent event);

	void onGestureDetectionEnd(AccessibilityEvent event);

	void onWindowsChanged(AccessibilityEvent event);

	void onKeyEvent(KeyEvent event);

	void onNotificationStateChanged(AccessibilityEvent event);
}
