/*
 * Runnable that centers the dialog message when it fits on one line and aligns it to the start
 * otherwise. getLineCount returns 0 before the text is laid out, and that also counts as centered.
 */
package app.dialog;

import android.view.Gravity;

public final class MessageGravityUpdater implements Runnable
{
	public final MessageDialog dialog;

	public MessageGravityUpdater(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		boolean isCenter = dialog.message.getLineCount() <= 1;
		int gravity = isCenter ? Gravity.CENTER : Gravity.START;
		dialog.message.setGravity(gravity);
	}
}
