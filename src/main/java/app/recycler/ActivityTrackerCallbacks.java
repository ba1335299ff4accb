/*
 * Keeps ActivityTracker.currentActivity pointing at the resumed activity: resuming sets it, and
 * pausing clears it only if the paused activity is still the current one.
 */
package app.recycler;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTrackerCallbacks extends SimpleActivityLifecycleCallbacks
{
	public final ActivityTracker tracker;

	public ActivityTrackerCallbacks(ActivityTracker tracker)
	{
		this.tracker = tracker;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		Activity cur = tracker.currentActivity == null ?
				null :
				tracker.currentActivity.get();
		// The identity check keeps a newer activity: if B resumed before A pauses, A's pause
		// leaves B in place.
		if (cur == activity)
			tracker.currentActivity = null;
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		tracker.currentActivity = new WeakReference<>(activity);
	}
}
