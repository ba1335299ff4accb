/*
 * Click handler that closes the given MessageDialog; MessageDialog attaches it to the confirm
 * button until showConfirmButton replaces it.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener
{
	public final MessageDialog dialog;

	public ConfirmClickListener(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
