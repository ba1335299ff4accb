package app.recycler;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTracker
{
	public static final byte[] lock = new byte[0];
	public static ActivityTracker instance;
	/**
	 * Weak so the activity can still be collected; null when none is resumed.
	 */
	public WeakReference<Activity> currentActivity;
}
