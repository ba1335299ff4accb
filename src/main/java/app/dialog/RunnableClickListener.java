/*
 * Adapts a Runnable to a click listener; showConfirmButton uses it, and a null Runnable makes
 * clicks do nothing.
 */
package app.dialog;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener
{
	public final Runnable runnable;

	public RunnableClickListener(Runnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onClick(View v)
	{
		if (runnable != null)
			runnable.run();
	}
}
