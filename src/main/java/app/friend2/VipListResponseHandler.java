/*
 * Turns the server's VIP item list into a panel dialog. onClose runs first on every response. A
 * failed response becomes a centered long toast. A success fills a MessageDialog with a custom
 * view holding the title, an optional description, an invite-code entry and a height-capped list
 * of items. InviteCodeClickListener and VipItemBinder both receive the same dialog, context and
 * callbacks, so every action started from the panel shares them.
 */
package app.friend2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.recycler.BoundListAdapter;

import com.ellerex.android.R;
import com.ellerex.android.model.Response;
import com.ellerex.android.model.VipVO;
import com.ellerex.android.view.MaxHeightRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VipListResponseHandler extends Lambda implements Function1 {
    final Context context;
    private final Function0<Unit> onCancel;
    private final Function0<Unit> onClose;

    VipListResponseHandler(final Function0<Unit> onClose, final Context context, final Function0<Unit> onCancel) {
        super(1);
        this.onClose = onClose;
        this.context = context;
        this.onCancel = onCancel;
    }

    @Override
    public Object invoke(final Object o) {
        invoke((Response<VipVO>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(final Response<VipVO> vipResponse) {
        Intrinsics.checkNotNullParameter(vipResponse, "it");
        // This runs before the success check, so it fires on both outcomes; a null onClose is
        // simply skipped.
        if (onClose != null) {
            onClose.invoke();
        }
        if (!vipResponse.getSuccess()) {
            String msg = vipResponse.getMsg();
            Intrinsics.checkNotNullParameter(context, "context");
            if (msg == null) {
                msg = "网络状态不佳，请重试";
            }
            Intrinsics.checkNotNullParameter(msg, "text");
            final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            final VipVO data = vipResponse.getData();
            // A success with no data throws here rather than showing an empty panel.
            Intrinsics.checkNotNull(data);
            final MessageDialog customView = new MessageDialog(context);
            customView.setTitle(data.getTitle());
            final View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_vip_panel, null);
            final TextView textView = inflate.findViewById(R.id.dialog_description);
            // Optional views missing from the layout are skipped. The description line is hidden
            // when the text is null or empty, per TextUtils.isEmpty.
            if (textView != null) {
                final String description = data.getDescription();
                if (TextUtils.isEmpty(description)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(description);
                    textView.setVisibility(View.VISIBLE);
                }
            }
            final TextView inputCodeView = inflate.findViewById(R.id.dialog_input_code);
            if (inputCodeView != null) {
                inputCodeView.setOnClickListener(new InviteCodeClickListener(customView, context, onCancel, onClose));
            }
            // Unlike the other views this one is not null-checked, so the layout must contain
            // dialog_recycler_view.
            final MaxHeightRecyclerView maxHeightRecyclerView = inflate.findViewById(R.id.dialog_recycler_view);
            // Caps the list at three fifths of the screen height. Integer math multiplies first: a
            // 2000 px screen gives 1200, and 1999 gives 5997 / 5 = 1199.
            maxHeightRecyclerView.setMaxHeight(AppUtils.screenHeight * 3 / 5);
            BoundListAdapter.create(maxHeightRecyclerView, R.layout.dialog_vip_item, new VipItemBinder(customView, context, onCancel, onClose))
                    .replaceAll(data.getItems());
            customView.setCustomView(inflate);
            // The button returned by showConfirmButton is relabeled with the cancel text and
            // colored grey. Its action is a DismissRunnable for this dialog.
            final TextView cancelButton = customView.showConfirmButton(null, new DismissRunnable(customView));
            cancelButton.setText("取消");
            cancelButton.setTextColor(Color.parseColor("#999999"));
            customView.show();
        }
    }
}
