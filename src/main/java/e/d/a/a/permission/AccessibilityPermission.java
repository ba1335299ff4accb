/*
 * Permission step for the app's accessibility service, using request code 2. It counts as granted
 * only when accessibility is enabled on the device and DefaultAccessibilityService from this app's
 * package is among the running services. Otherwise BasePermission shows a dialog whose text comes
 * from getDescription, and openSettings takes the user to the accessibility settings screen.
 */
package e.d.a.a.permission;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import app.accessibility.finder.AppUtils;

import com.puke.accessibility.helper.DefaultAccessibilityService;

import e.d.a.a.log.AppLog;

import java.util.List;

public class AccessibilityPermission extends BasePermission {
	public static final String TAG = "f";

	public AccessibilityPermission(Activity activity) {
		super(activity, 2);
	}

	@Override
	public String getName() {
		return "无障碍";
	}

	@Override
	public boolean isGranted(Activity activity) {
		// This flag is system-wide and is true when any accessibility service is on, so a second
		// check is needed for this app's own service.
		boolean isServiceEnabled = ((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
		if (isServiceEnabled) {
			ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			// At most 1000 entries are returned, and a match must agree on both class name and
			// package.
			List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(1000);
			String asName = DefaultAccessibilityService.class.getCanonicalName();
			boolean isServiceRunning = false;
			for (int i = 0; i < services.size(); i++) {
				ActivityManager.RunningServiceInfo service = services.get(i);
				ComponentName serviceName = service.service;
				if (serviceName.getClassName().equals(asName) && activity.getPackageName().equals(serviceName.getPackageName())) {
					isServiceRunning = true;
					AppLog.info(TAG, "isServiceRunning=true");
					break;
				}
			}
			if (!isServiceRunning) {
				AppLog.info(TAG, "isServiceRunning=false");
			}
			return isServiceRunning;
		} else {
			return false;
		}
	}

	@Override
	public String getDescription() {
		String appName = "";
		try {
			appName = String.valueOf(AppUtils.context.getPackageManager().getApplicationLabel(AppUtils.context.getApplicationInfo()));
		} catch (Throwable e) {
		}
		// If reading the app label fails, the instructions are still returned without the app
		// name.
		return String.format("去设置 > 已安装的服务 > %s > 开启", appName);
	}

	@Override
	public void openSettings(Activity activity, int requestCode) {
		try {
			// Falls back to the main settings screen if the accessibility screen cannot be opened;
			// both use the same request code, so the result still reaches onActivityResult.
			activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
		}
	}
}
