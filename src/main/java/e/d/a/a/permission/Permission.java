package e.d.a.a.permission;

import android.content.Intent;

/**
 * A single permission that can be checked and requested.
 */
public interface Permission {

	/**
	 * 处理设置界面返回的结果，requestCode 属于此权限时返回 true
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * 向用户申请或提示用户授予此权限。
	 *
	 * @param onGranted 权限已授予时被调用
	 * @param onDenied  权限未授予时被调用
	 */
	void request(Runnable onGranted, Runnable onDenied);

	/**
	 * 获取权限名称
	 */
	String getName();

}
