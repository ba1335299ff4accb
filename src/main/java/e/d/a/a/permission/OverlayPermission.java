/*
 * Permission step for drawing over other apps, using request code 1 and checked with
 * Settings.canDrawOverlays.
 */
package e.d.a.a.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class OverlayPermission extends BasePermission {
	public OverlayPermission(Activity activity) {
		super(activity, 1);
	}

	@Override
	public String getName() {
		return "悬浮窗";
	}

	@Override
	public String getDescription() {
		return "去设置 > 开启";
	}

	@Override
	public boolean isGranted(Activity context) {
		return Settings.canDrawOverlays(context);
	}

	@Override
	public void openSettings(Activity context, int requestCode) {
		//【跳转权限设置界面】
		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
		// The package URI opens the overlay screen for this app only; it is "package:" followed by
		// the app's package name.
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		context.startActivityForResult(intent, requestCode);
	}
}
