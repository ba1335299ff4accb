/*
 * Confirm-button handler: it closes the dialog and opens the permission's settings screen with the
 * permission's own activity and request code, so the returning result is matched in
 * onActivityResult.
 */
package e.d.a.a.permission;

import android.view.View;

import app.dialog.MessageDialog;

public final class GoToSettingsClickListener implements View.OnClickListener {
	public GoToSettingsClickListener(BasePermission permission, MessageDialog dialog) {
		this.permission = permission;
		this.dialog = dialog;
	}
	public final BasePermission permission;
	public final MessageDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		permission.openSettings(permission.context, permission.requestCode);
	}
}
