/*
 * Requests permissions one at a time. Each grant re-enters checkNext through
 * ContinueCheckRunnable, and the first denial passes that permission to onDenied and stops the
 * chain. An exhausted iterator, including one from an empty list, runs onDone.
 */
package e.d.a.a.permission;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public class PermissionChain {

	public final List<Permission> permissions;

	public PermissionChain(List<Permission> permissions) {
		this.permissions = permissions;
	}

	// 依次请求每个权限，全部授予后调用 onDone；某个权限被拒绝时交给 onDenied
	public final void checkNext(Iterator<Permission> iterator, Runnable onDone, Consumer<Permission> onDenied) {
		if (iterator.hasNext()) {
			Permission permission = iterator.next();
			permission.request(new ContinueCheckRunnable(this, iterator, onDone, onDenied), () -> {
				onDenied.accept(permission);
			});
		} else {
			if (onDone != null) {
				onDone.run();
			}
		}
	}
}
