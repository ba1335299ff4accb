package app.ui.action;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.accessibility.finder.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adds one setting row to the container: its label, and a tap that runs its action.
 */
public final class SettingItemRenderer implements Function1<ViewGroup, Unit> {
    public final BaseActivity activity;
    public final Function0<?> action;
    public final CharSequence label;

    public SettingItemRenderer(BaseActivity activity, Function0<?> action, CharSequence label) {
        this.activity = activity;
        this.action = action;
        this.label = label;
    }

    @Override
    public Unit invoke(ViewGroup container) {
        TextView row = new TextView(activity);
        row.setText(label);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(AppUtils.dp(16), 0, AppUtils.dp(16), 0);
        row.setOnClickListener(new InvokeClickListener(action));
        container.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp(52)));
        return Unit.INSTANCE;
    }
}
