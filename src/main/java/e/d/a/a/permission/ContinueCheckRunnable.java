/*
 * Resumes a PermissionChain after one permission is granted by calling checkNext with the same
 * shared iterator, so the chain continues from the next permission in the list.
 */
package e.d.a.a.permission;

import java.util.Iterator;
import java.util.function.Consumer;

public final class ContinueCheckRunnable implements Runnable {
	public ContinueCheckRunnable(PermissionChain chain, Iterator<Permission> iterator, Runnable onDone, Consumer<Permission> onDenied) {
		this.chain = chain;
		this.iterator = iterator;
		this.onDone = onDone;
		this.onDenied = onDenied;
	}
	public final PermissionChain chain;
	public final Iterator<Permission> iterator;
	public final Runnable onDone;
	public final Consumer<Permission> onDenied;

	@Override
	public final void run() {
		chain.checkNext(iterator, onDone, onDenied);
	}
}
