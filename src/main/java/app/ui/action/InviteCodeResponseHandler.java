/*
 * Handles the invite-code response by first hiding the loading view. On failure it shows the
 * server message, or a fixed fallback when there is none, as a centered long toast. On success it
 * formats the code id, price and day count into a titled MessageDialog whose confirm button runs
 * CopyCodeAction through DialogDismissAction and whose cancel button just closes it.
 */
package app.ui.action;

import android.view.Gravity;
import android.widget.Toast;

import com.ellerex.android.activity.SettingActivity;
import com.ellerex.android.model.Code;
import com.ellerex.android.model.Response;
import com.ellerex.android.view.LoadingView;

import java.util.Arrays;

import app.dialog.MessageDialog;
import app.network.DialogDismissAction;
import app.shared.util.outline.Outlined;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteCodeResponseHandler extends Lambda implements Function1 {
    public final SettingActivity activity;

    public InviteCodeResponseHandler(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast unchecked to Response; a null argument would throw at getSuccess
        // below.
        Response response = (Response) obj;
        LoadingView loadingView = this.activity.loadingView;
        if (loadingView != null) {
            loadingView.hide();
        }
        if (!response.getSuccess()) {
            String msg = response.getMsg();
            if (msg == null) {
                // Fallback text used only when a failed response carries no message.
                msg = "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u91cd\u8bd5";
            }
            // Long toast, centered on screen.
            Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Code data = (Code) response.getData();
            // A successful response must carry data; checkNotNull throws if it is null.
            Intrinsics.checkNotNull(data);
            Object[] objArr = new Object[1];
            Long price = data.getPrice();
            // price is stored in cents
            objArr[0] = price == null ? null : Float.valueOf(price.longValue() / 100.0F);
            String format = String.format("%.2f\u5143", Arrays.copyOf(objArr, 1));
            // The code id, formatted price and day count each go on their own line of the dialog
            // text.
            String message = Outlined.newBuilder("\u9080\u8bf7\u7801: ").append(data.getId())
                    .append("\n\u4f18\u60e0\u4ef7: ").append(format).append("\n\u65f6\u957f: ").append(data.getVipDay())
                    .append("\u5929\n\u662f\u5426\u8fdb\u884c\u590d\u5236?").toString();
            // CopyCodeAction receives the whole Code, and only the confirm button reaches it.
            CopyCodeAction copyCodeAction = new CopyCodeAction(data, activity);
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setTitle("\u9080\u8bf7\u7801\u5df2\u751f\u6210");
            messageDialog.message.setText(message);
            Outlined.applyMessageGravity(messageDialog, messageDialog.message);
            messageDialog.confirmButton.setOnClickListener(new DialogDismissAction(messageDialog, copyCodeAction));
            Outlined.showWithCancel(messageDialog, null, messageDialog.cancelButton);
        }
        return Unit.INSTANCE;
    }
}
