package com.ellerex.android.activity;

import android.view.Gravity;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellerex.android.R;
import com.ellerex.android.model.Response;
import com.ellerex.android.model.User;
import com.ellerex.android.model.UserVO;
import com.ellerex.android.view.LoadingView;

import app.network.HttpUtil;
import app.api.response.UserCallback;
import app.ui.action.BaseActivity;
import app.ui.action.ConfirmActionClickListener;
import app.ui.action.FinishClickListener;
import app.ui.action.UserItemBinder;
import app.ui.action.UserRefreshListener;
import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.recycler.BoundListAdapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;
import java.util.Objects;

/**
 * Shows the user list, fetched from "api/user/query-list" for this device's id. The first load
 * starts in onCreate.
 */
public final class UserActivity extends BaseActivity {
    public BoundListAdapter<User> userAdapter;
    public SwipeRefreshLayout refreshLayout;
    public LoadingView loadingView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        findViewById(R.id.user_back).setOnClickListener(new FinishClickListener(this));
        loadingView = findViewById(R.id.user_loading_view);

        final SwipeRefreshLayout view = findViewById(R.id.user_refresh_layout);
        view.setOnRefreshListener(new UserRefreshListener(this));
        refreshLayout = view;

        final BoundListAdapter<User> adapter = BoundListAdapter.create(findViewById(R.id.user_recycler_view), R.layout.item_user, new UserItemBinder(this));
        userAdapter = adapter;

        // call api
        loadUsers();
    }

    public static final int defaultPage = 0;

    public final void loadUsers() {
        // prepare listener
        final class LoadUsersCallback extends Lambda implements Function1 {
            LoadUsersCallback() {
                super(1);
            }

            @Override
            public Object invoke(final Object result) {
                // The loading view and the refresh indicator are both reset before the result is
                // checked, so a failed request does not leave either one spinning.
                Response response = (Response) result;
                if (loadingView != null) {
                    ((LoadingView) loadingView).hide();
                }
                if (refreshLayout != null) {
                    ((SwipeRefreshLayout) refreshLayout).setRefreshing(false);
                }
                // On failure the server's message is shown, or a generic one when it is null.
                if (!response.getSuccess()) {
                    String msg = response.getMsg();
                    if (msg == null) {
                        msg = "网络状态不佳，请重试";
                    }
                    Toast toast = Toast.makeText(UserActivity.this, msg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (userAdapter != null) {
                    UserVO payload = (UserVO) response.getData();
                    // A successful response must carry a UserVO. A null payload throws here
                    // instead of clearing the list.
                    Objects.requireNonNull(payload);
                    // replaceAll swaps out the whole list, so each load shows only the latest
                    // result.
                    userAdapter.replaceAll(payload.getList());
                }
                return Unit.INSTANCE;
            }
        }

        LoadUsersCallback listener = new LoadUsersCallback();
        // prepare params
        String deviceId = AppUtils.getDeviceId();
        Map params = AppUtils.toParams(new Pair<>("deviceId", deviceId));

        // prepare parser
        UserCallback parser = new UserCallback();
        // call api
        HttpUtil.Companion.requestApi("api/user/query-list", params, true, parser, listener);
    }

    /**
     * The row shows the label. Tapping it passes the label, user id and VIP status to the confirm
     * listener, together with the dialog.
     */
    public final void bindItemView(MessageDialog dialog, TextView itemView, String label, String userId, int vipStatus) {
        itemView.setText(label);
        itemView.setOnClickListener(new ConfirmActionClickListener(dialog, this, label, this, userId, vipStatus));
    }
}
