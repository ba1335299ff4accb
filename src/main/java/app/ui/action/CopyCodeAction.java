package app.ui.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ellerex.android.activity.SettingActivity;
import com.ellerex.android.model.Code;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Puts the invite code on the clipboard. */
public final class CopyCodeAction implements Function0<Unit> {
    public final Code code;
    public final SettingActivity activity;

    public CopyCodeAction(Code code, SettingActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code.getId()));
        activity.showToast("已复制邀请码: " + code.getId());
        return Unit.INSTANCE;
    }
}
