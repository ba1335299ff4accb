/*
 * Shared denial handler for PermissionChain that shows a short toast naming the permission the
 * user did not enable, using the application context.
 */
package e.d.a.a.permission;

import android.widget.Toast;

import app.accessibility.finder.AppUtils;

import java.util.function.Consumer;

public final class PermissionToastConsumer implements Consumer<Permission> {
	public static final PermissionToastConsumer instance = new PermissionToastConsumer();

	@Override
	public final void accept(Permission permission) {
		String text = String.format("未开启「%s」权限", permission.getName());
		Toast.makeText(AppUtils.context, text, Toast.LENGTH_SHORT).show();
	}
}
