/*
 * Handles the server's answer to an invitation-code check and, on success, asks the user to
 * confirm using the code. A failed response ends in a centered long toast. A successful one must
 * carry a day count and a price, which are shown in red bold inside a confirmation MessageDialog.
 * Confirming hands control to DismissAndSubmit. It gets the same input dialog, code and callbacks
 * this handler was built with, so the code is always checked before it is submitted.
 */
package app.friend2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.network.DialogDismissAction;
import app.shared.util.outline.Outlined;
import textstyle.TextColorSpan;

import com.ellerex.android.model.CheckCodeVO;
import com.ellerex.android.model.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CheckCodeResponseHandler extends Lambda implements Function1 {
    final Context context;
    private final String code;
    /**
     * The dialog the code was typed into. It is not dismissed here; DismissAndSubmit closes it
     * when the user confirms.
     */
    private final Dialog dialog;
    private final Function0<Unit> onFail;
    private final Function0<Unit> onSuccess;

    CheckCodeResponseHandler(final Context context, final Dialog dialog, final String code, final Function0 onSuccess, final Function0<Unit> onFail) {
        super(1);
        this.context = context;
        this.dialog = dialog;
        this.code = code;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public Object invoke(final Object o) {
        // The untyped Function1 entry casts its argument, so anything other than a Response throws
        // ClassCastException. It returns Unit as a Kotlin lambda must.
        invoke((Response<CheckCodeVO>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(final Response<CheckCodeVO> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.getSuccess()) {
            String msg = it.getMsg();
            Intrinsics.checkNotNullParameter(context, "context");
            // A null server message falls back to a fixed retry prompt, so the toast never gets
            // null text.
            if (msg == null) {
                msg = "网络状态不佳，请重试";
            }
            Intrinsics.checkNotNullParameter(msg, "text");
            final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Returning here means a failed check shows no confirmation dialog and runs neither
            // callback.
            return;
        }
        final CheckCodeVO data = it.getData();
        final Integer day = (data != null) ? data.getVipDay() : null;
        // Day and price are both required on success. A missing data object, day or price throws a
        // NullPointerException from checkNotNull instead of showing a partial message.
        Intrinsics.checkNotNull(day);
        final Long price = (data != null) ? data.getPrice() : null;
        Intrinsics.checkNotNull(price);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("该邀请码时长为");
        // SPAN_EXCLUSIVE_EXCLUSIVE, so the text appended afterwards does not inherit the red bold
        // style.
        spannableStringBuilder.append(String.valueOf(day), new TextColorSpan(Color.RED, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("天，价格为");
        // With day 30, the text reads the fixed prefix, then "30" in red bold, then the price as
        // formatted by AppUtils.formatPrice, also red bold, then the closing question.
        spannableStringBuilder.append(AppUtils.formatPrice(price), new TextColorSpan(Color.RED, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("元，现在是否使用？");
        final DismissAndSubmit dismissAndSubmit = new DismissAndSubmit(this.dialog, this.context, this.code, this.onSuccess, this.onFail);
        final MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setTitle(null);
        messageDialog.message.setText(spannableStringBuilder);
        Outlined.applyMessageGravity(messageDialog, messageDialog.message);
        // The confirm button pairs this confirmation dialog with DismissAndSubmit, so the submit
        // only starts from a confirm click.
        messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, dismissAndSubmit));
        Outlined.showWithCancel(messageDialog, null, messageDialog.cancelButton);
    }
}
