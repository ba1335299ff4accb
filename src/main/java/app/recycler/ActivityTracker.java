/*
 * Keeps a weak reference to the application's most recently resumed activity once register has
 * been called, and returns it from getCurrentActivity. ActivityTrackerCallbacks writes
 * currentActivity as activities resume and pause. The weak reference lets a finished activity be
 * collected.
 */
package app.recycler;

import android.app.Activity;

import android.app.Application;

import java.lang.ref.WeakReference;

public class ActivityTracker
{
	public static final byte[] lock = new byte[0];
	public static ActivityTracker instance;
	public WeakReference<Activity> currentActivity;

	public static ActivityTracker getInstance()
	{
		if (instance == null)
		{
			synchronized (lock)
			{
				if (instance == null)
					instance = new ActivityTracker();
			}
		}
		return instance;
	}

	/**
	 * Follows the application's activities from now on.
	 */
	public void register(Application application)
	{
		// Each call adds another callbacks object, so calling it twice handles every lifecycle
		// change twice.
		application.registerActivityLifecycleCallbacks(new ActivityTrackerCallbacks(this));
	}

	public Activity getCurrentActivity()
	{
		// Null when nothing has resumed, when the current activity has paused, or when it has been
		// garbage-collected.
		return currentActivity == null ? null : currentActivity.get();
	}
}
