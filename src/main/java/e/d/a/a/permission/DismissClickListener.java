/*
 * Cancel-button handler: it closes the dialog, then runs the stored callback if one was given;
 * BasePermission passes its onDenied here.
 */
package e.d.a.a.permission;

import android.view.View;

import app.dialog.MessageDialog;

public final class DismissClickListener implements View.OnClickListener {
	public DismissClickListener(MessageDialog dialog, Runnable onConfirm) {
		this.dialog = dialog;
		this.onConfirm = onConfirm;
	}
	public final MessageDialog dialog;
	public final Runnable onConfirm;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		if (onConfirm != null) {
			onConfirm.run();
		}
	}
}
