/*
 * Permission step for showing screens from the background, using request code 3. isGranted reads
 * the operation's mode by calling the AppOpsManager method checkOpNoThrow through reflection.
 * openSettings tries several vendor permission screens in turn before falling back to the general
 * settings screen.
 */
package e.d.a.a.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.lang.reflect.Method;

public class MiuiPopupPermission extends BasePermission {
	public MiuiPopupPermission(Activity activity) {
		super(activity, 3);
	}

	@Override
	public String getName() {
		return "后台弹出界面";
	}

	@Override
	public String getDescription() {
		return "去设置 > 后台弹出界面 > 开启";
	}

	@Override
	public boolean isGranted(Activity context) {
		// Starts as true, so if the reflective lookup or call fails, the permission is treated as
		// granted and the chain moves on.
		boolean result = true;
		try {
			// 通过反射调用 checkOpNoThrow 查询此权限的状态
			AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			Class clazz = ops.getClass();
			Class[] argClasses = new Class[]{int.class, int.class, String.class};
			Method method = clazz.getMethod("checkOpNoThrow", argClasses);

			int op = 10021;
			Object[] args = new Object[]{op, android.os.Process.myUid(), context.getPackageName()};
			int mode = (int) method.invoke(ops, args);

			// Only MODE_ALLOWED counts as granted; any other mode means the user must enable the
			// permission.
			result = mode == AppOpsManager.MODE_ALLOWED;
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void openSettings(Activity context, int requestCode) {
		//【跳转权限设置界面】
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
		intent.setComponent(componentName);
		intent.putExtra("extra_pkgname", context.getPackageName());
		// Each failed launch falls through to the next intent, and all of them use the same
		// request code; the final general settings launch has no further fallback.
		try {
			context.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.putExtra("packageName", context.getPackageName());
			try {
				context.startActivityForResult(intent, requestCode);
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					intent = new Intent();
					ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
					intent.setComponent(comp);
					context.startActivityForResult(intent, requestCode);
				} catch (Exception exx) {
					exx.printStackTrace();
					intent = new Intent(Settings.ACTION_SETTINGS);
					context.startActivityForResult(intent, requestCode);
				}
			}
		}
	}
}
