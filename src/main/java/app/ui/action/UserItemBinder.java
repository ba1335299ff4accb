/*
 * Binds one User to a list row. The phone label is colored by check status, and four time rows are
 * shown only for non-zero timestamps. The OS version and VIP status get their own views. A click
 * on the row goes to VipStatusClickListener with this user. Position and itemCount set the margins
 * and dividers: the first row gets extra top space and an upper divider, and the last row gets
 * extra bottom space and a full-width lower divider.
 */
package app.ui.action;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellerex.android.R;
import com.ellerex.android.activity.UserActivity;
import com.ellerex.android.model.User;

import app.accessibility.finder.AppUtils;
import app.recycler.BoundListAdapter;
import app.network.DateUtil;

public final class UserItemBinder implements BoundListAdapter.ItemBinder {
    public final UserActivity activity;

    public UserItemBinder(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void bind(BoundListAdapter.ItemViewHolder itemViewHolder, Object item, int position, int itemCount) {
        // Unchecked cast: the adapter must hold User items.
        User model = (User) item;
        TextView textView = (TextView) itemViewHolder.findView(R.id.item_phone);
        // The label may take at most half of AppUtils.screenWidth; on a 1080-pixel-wide screen
        // that is 540.
        textView.setMaxWidth(AppUtils.screenWidth / 2);
        // String concatenation prints a null brand or model as the text null.
        textView.setText(model.getPhoneBrand() + "-" + model.getPhoneModel());
        Integer checkStatus = model.getCheckStatus();
        // A null check status is treated as 0.
        int status = checkStatus == null ? 0 : checkStatus;
        // 0 gives dark grey, 1 the primary color and 2 red. Any other value leaves the color as it
        // was.
        if (status != 0) {
            if (status != 1) {
                if (status == 2) {
                    textView.setTextColor(Color.RED);
                }
            } else {
                textView.setTextColor(activity.getColor(R.color.colorPrimary));
            }
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }

        Long createdAt = model.getCreatedAt();
        TextView createTimeView = (TextView) itemViewHolder.findView(R.id.item_create_time);
        if (createTimeView != null) {
            // A null or zero timestamp hides the row; otherwise it is shown with the formatted
            // time.
            if (createdAt != null && createdAt.longValue() != 0L) {
                createTimeView.setVisibility(View.VISIBLE);
                // formatRelativeDate gets the boxed timestamp; the next two time rows follow the
                // same show-or-hide pattern.
                createTimeView.setText("\u9996\u6b21\u767b\u5f55:  " + DateUtil.formatRelativeDate(createdAt));
            } else {
                createTimeView.setVisibility(View.GONE);
            }
        }

        Long recentOrderTime = model.getRecentOrderTime();
        TextView orderTimeView = (TextView) itemViewHolder.findView(R.id.item_last_order_time);
        if (orderTimeView != null) {
            if (recentOrderTime != null && recentOrderTime.longValue() != 0L) {
                orderTimeView.setVisibility(View.VISIBLE);
                orderTimeView.setText("\u6700\u8fd1\u4e0b\u5355:  " + DateUtil.formatRelativeDate(recentOrderTime));
            } else {
                orderTimeView.setVisibility(View.GONE);
            }
        }

        Long lastLoginTime = model.getLastLoginTime();
        TextView loginTimeView = (TextView) itemViewHolder.findView(R.id.item_last_login_time);
        if (loginTimeView != null) {
            if (lastLoginTime != null && lastLoginTime.longValue() != 0L) {
                loginTimeView.setVisibility(View.VISIBLE);
                loginTimeView.setText("\u4e0a\u6b21\u767b\u5f55:  " + DateUtil.formatRelativeDate(lastLoginTime));
            } else {
                loginTimeView.setVisibility(View.GONE);
            }
        }

        Long vipExpiredAt = model.getVipExpiredAt();
        TextView vipExpireView = (TextView) itemViewHolder.findView(R.id.item_vip_expire_time);
        if (vipExpireView != null) {
            if (vipExpiredAt != null && vipExpiredAt.longValue() != 0L) {
                // A null VIP status still shows the expiry; only a status of exactly 0 hides it.
                Integer vipState = model.getVipStatus();
                // the expiry date is hidden for users who never paid
                if (vipState == null || vipState.intValue() != 0) {
                    vipExpireView.setVisibility(View.VISIBLE);
                    vipExpireView.setText("VIP\u8fc7\u671f:  " + DateUtil.formatRelativeDate(vipExpiredAt));
                } else {
                    vipExpireView.setVisibility(View.GONE);
                }
            } else {
                vipExpireView.setVisibility(View.GONE);
            }
        }

        TextView osVersionView = (TextView) itemViewHolder.findView(R.id.item_os_version);
        // Unlike the time rows, this view has no null check, so every row layout must contain
        // item_os_version.
        if (TextUtils.isEmpty(model.getOsVersion())) {
            osVersionView.setVisibility(View.GONE);
        } else {
            osVersionView.setVisibility(View.VISIBLE);
            osVersionView.setText(model.getOsVersion());
        }

        TextView vipStatusView = (TextView) itemViewHolder.findView(R.id.item_vip_status);
        Integer vipStatus = model.getVipStatus();
        // Statuses 0, 1 and 2 each set their own text; null or any other value leaves the view's
        // previous text untouched.
        if (vipStatus == null || vipStatus.intValue() != 0) {
            if (vipStatus == null || vipStatus.intValue() != 1) {
                if (vipStatus != null && vipStatus.intValue() == 2) {
                    vipStatusView.setText("VIP\u5df2\u8fc7\u671f");
                }
            } else {
                vipStatusView.setText("VIP\u4f1a\u5458");
            }
        } else {
            vipStatusView.setText("\u672a\u5145\u503c");
        }

        View itemView = itemViewHolder.itemView;
        // A new listener carrying this user replaces any set earlier on the view, so clicks report
        // the user bound last.
        itemView.setOnClickListener(new VipStatusClickListener(activity, model));
        boolean isFirst = position == 0;
        // Example: with 5 items, position 0 is first and position 4 is last; with 1 item the row
        // is both and gets both margins.
        boolean isLast = position == itemCount - 1;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            // The cast needs MarginLayoutParams from the parent; any other params type throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Middle rows get 0 for both margins, which clears values left from an earlier first
            // or last binding of this view.
            marginLayoutParams.topMargin = isFirst ? AppUtils.dp(12.0f) : 0;
            marginLayoutParams.bottomMargin = isLast ? AppUtils.dp(36.0f) : 0;
        }
        // Setting the params again makes the view request a new layout with the changed margins.
        itemView.setLayoutParams(layoutParams);
        // Only the first row shows the upper divider; every row shows the lower one.
        itemView.findViewById(R.id.item_up_divider).setVisibility(isFirst ? View.VISIBLE : View.GONE);
        View downDivider = itemView.findViewById(R.id.item_down_divider);
        downDivider.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams dividerParams = downDivider.getLayoutParams();
        ViewGroup.LayoutParams newDividerParams = null;
        if (dividerParams != null) {
            ViewGroup.MarginLayoutParams dividerMargins = (ViewGroup.MarginLayoutParams) dividerParams;
            // Inner rows inset the lower divider by 12 dp on both sides; the last row's divider
            // spans the full width.
            int margin = isLast ? 0 : AppUtils.dp(12.0f);
            dividerMargins.leftMargin = margin;
            dividerMargins.rightMargin = margin;
            newDividerParams = dividerParams;
        }
        downDivider.setLayoutParams(newDividerParams);
    }
}
