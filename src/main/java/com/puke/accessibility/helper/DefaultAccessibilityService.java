package com.puke.accessibility.helper;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import app.accessibility.AccessibilityDispatcher;

/**
 * The app's accessibility service: forwards every event and key event to AccessibilityDispatcher
 * and gives the automation the active window (NodeSelection).
 */
public class DefaultAccessibilityService extends AccessibilityService {
    /** The connected service, or null while none is connected. */
    public static volatile DefaultAccessibilityService instance;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityDispatcher.getInstance().dispatchAccessibilityEvent(event);
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        AccessibilityDispatcher.getInstance().dispatchKeyEvent(event);
        return super.onKeyEvent(event);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
