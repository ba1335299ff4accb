/*
 * Click handler that closes the given MessageDialog; MessageDialog attaches it to its cancel
 * button.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener
{
	public final MessageDialog dialog;

	public CancelClickListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
