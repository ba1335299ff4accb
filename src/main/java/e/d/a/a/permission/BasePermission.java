/*
 * Shared flow for one permission: request checks isGranted and either runs onGranted at once or
 * shows a dialog that sends the user to settings or reports denial. The callbacks are stored so
 * that onActivityResult, called when the settings screen returns with this permission's request
 * code, can re-check and run the right one. request must therefore come before onActivityResult.
 */
package e.d.a.a.permission;

import android.app.Activity;
import android.content.Intent;

import app.dialog.MessageDialog;

public abstract class BasePermission implements Permission {
	public Runnable onGranted;
	public Runnable onDenied;

	/**
	 * 用于弹出设置权限提示的Activity
	 */
	public final Activity context;

	/**
	 * 此权限的唯一标识
	 * 权限变更后，主要用于识别是此权限发生了变更
	 */
	public final int requestCode;

	@Override
	public void request(Runnable onGranted, Runnable onDenied) {
		// Kept for onActivityResult, which runs one of these after the user returns from settings.
		this.onGranted = onGranted;
		this.onDenied = onDenied;

		Activity context = this.context;
		if (isGranted(context)) {
			onGranted.run();
		} else {
			String title = String.format("请开启「%s」权限", getName());
			String message = getDescription();
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.confirmButton.setText("去设置");
			dialog.confirmButton.setOnClickListener(new GoToSettingsClickListener(this, dialog));
			dialog.cancelButton.setOnClickListener(new DismissClickListener(dialog, onDenied));
			dialog.show();
		}
	}

	public BasePermission(Activity context, int requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes belonging to other permissions are ignored and return false, so the caller can
		// offer the result to another permission.
		if (this.requestCode == requestCode) {
			Runnable runnable = null;
			if (isGranted(context)) {
				runnable = onGranted;
			} else {
				runnable = onDenied;
			}
			if (runnable != null) {
				runnable.run();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 确认当前是否已经开启此权限
	 */
	public abstract boolean isGranted(Activity context);

	/**
	 * 获取权限说明的描述
	 */
	public abstract String getDescription();

	/**
	 * 跳转至权限设置界面
	 */
	public abstract void openSettings(Activity activity, int requestCode);

}
