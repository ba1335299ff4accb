/*
 * Base activity that runs a block only after a fixed chain of three permission checks, with
 * OverlayPermission first and AccessibilityPermission last. runWithPermission starts the chain
 * from its first entry with a fresh iterator. onActivityResult offers each returned result to the
 * permissions in the same order. checkVip$default checks the friend state through VipManager,
 * handing it a PermissionRequestAction that leads back into runWithPermission.
 */
package app.ui.action;

import android.content.Intent;

import com.ellerex.android.view.LoadingView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import e.d.a.a.permission.AccessibilityPermission;
import e.d.a.a.permission.MiuiPopupPermission;
import e.d.a.a.permission.OverlayPermission;
import e.d.a.a.permission.Permission;
import e.d.a.a.permission.PermissionChain;
import e.d.a.a.permission.PermissionToastConsumer;
import app.friend2.VipManager;
import kotlin.jvm.functions.Function0;

public class PermissionActivity extends BaseActivity {
    public final PermissionChain permissionChecker = new PermissionChain(Arrays.asList(new Permission[]{new OverlayPermission(this),
            new MiuiPopupPermission(this), new AccessibilityPermission(this)}));

    /**
     * Bit 0 of mask marks the loadingView argument as defaulted, in which case null is passed
     * instead; a mask of 1 drops any view given.
     */
    public static void checkVip$default(PermissionActivity activity, LoadingView loadingView, Function0 passListener, int mask, Object unused) {
        int loadingViewDefaulted = mask & 1;
        Objects.requireNonNull(activity);
        VipManager.companion.checkFriend(activity, loadingViewDefaulted != 0 ? null : loadingView, new PermissionRequestAction(activity, passListener));
    }

    public final void runWithPermission(Function0 grantBlock) {
        InvokeBlockRunnable onGranted = new InvokeBlockRunnable(grantBlock);
        // A new iterator is taken on each call, so every run starts at the first permission;
        // PermissionToastConsumer.instance goes to checkNext as its other consumer.
        permissionChecker.checkNext(permissionChecker.permissions.iterator(), onGranted, PermissionToastConsumer.instance);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        List<Permission> permissions = permissionChecker.permissions;
        if (permissions != null && !permissions.isEmpty()) {
            Iterator<Permission> iterator = permissions.iterator();
            // stop at the first permission that handles the result
            while (iterator.hasNext() && !iterator.next().onActivityResult(requestCode, resultCode, intent)) {}
        }
    }
}
