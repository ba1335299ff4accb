/*
 * Deferred step passed to VipManager by checkVip$default. When invoked, it runs the permission
 * chain and then PermissionTipsAction, whose dialog runs the grant block on confirm.
 */
package app.ui.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements Function0 {
    public final PermissionActivity context;
    public final Function0<Unit> grantBlock;

    public PermissionRequestAction(PermissionActivity permissionActivity, Function0<Unit> grantBlock) {
        super(0);
        this.context = permissionActivity;
        this.grantBlock = grantBlock;
    }

    @Override
    public final Object invoke() {
        context.runWithPermission(new PermissionTipsAction(context, grantBlock));
        return Unit.INSTANCE;
    }
}
