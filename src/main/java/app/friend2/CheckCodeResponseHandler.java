package app.friend2;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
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

/**
 * Handles the invite-code check. On success it asks the user to confirm the code's days and price
 * before ordering; on failure it shows the server message as a toast.
 */
final class CheckCodeResponseHandler extends Lambda implements Function1 {
    final Context context;
    private final String code;
    private final Dialog dialog;
    private final Function0<Unit> onFail;
    private final Function0<Unit> onSuccess;

    CheckCodeResponseHandler(final Context $context, final Dialog $dialog, final String $code, final Function0 onSuccess, final Function0<Unit> onFail) {
        super(1);
        this.context = $context;
        this.dialog = $dialog;
        this.code = $code;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public Object invoke(final Object o) {
        invoke((Response<CheckCodeVO>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(final Response<CheckCodeVO> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // On failure the input dialog is left as it is, so another code can be entered.
        if (!it.getSuccess()) {
            final Context context = this.context;
            String it2 = it.getMsg();
            Intrinsics.checkNotNullParameter(context, "context");
            if (it2 == null) {
                it2 = "网络状态不佳，请重试";
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(it2, "text");
            final Toast toast = Toast.makeText(context, it2, 1);
            toast.setGravity(17, 0, 0);
            toast.show();
            return;
        }
        final CheckCodeVO data = it.getData();
        final Integer day = (data != null) ? data.getVipDay() : null;
        // A successful response must carry both vipDay and price. A missing value throws here
        // instead of showing the dialog.
        Intrinsics.checkNotNull(day);
        final int intValue = day;
        final CheckCodeVO data2 = it.getData();
        final Long price = (data2 != null) ? data2.getPrice() : null;
        Intrinsics.checkNotNull(price);
        final long longValue = price;
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) "该邀请码时长为");
        // Colour -65536 is opaque red. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the text appended
        // afterwards does not inherit the style.
        spannableStringBuilder.append((CharSequence) String.valueOf(intValue), new TextColorSpan(-65536, true), 33);
        spannableStringBuilder.append((CharSequence) "天，价格为");
        spannableStringBuilder.append((CharSequence) AppUtils.formatPrice(longValue), new TextColorSpan(-65536, true), 33);
        spannableStringBuilder.append((CharSequence) "元，现在是否使用？");
        final Context context2 = this.context;
        final DismissAndSubmit dismissAndSubmit = new DismissAndSubmit(this.dialog, this.context, this.code, this.onSuccess, this.onFail);
        Intrinsics.checkNotNullParameter(context2, "context");
        final MessageDialog messageDialog = new MessageDialog(context2);
        // A null title leaves only the message.
        messageDialog.setTitle((CharSequence) null);
        messageDialog.message.setText(spannableStringBuilder);
        Outlined.applyMessageGravity(messageDialog, messageDialog.message);
        // Confirm runs DismissAndSubmit through DialogDismissAction. DismissAndSubmit then closes
        // the code input dialog and submits the order.
        messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, dismissAndSubmit));
        Outlined.showWithCancel(messageDialog, null, messageDialog.cancelButton);
    }
}
