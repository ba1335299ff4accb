package com.ellerex.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ellerex.android.R;
import com.ellerex.android.kv.KVConfig;

import app.friend2.AgreePrivacyClickListener;
import app.friend2.PrivacyLinkSpan;
import app.friend2.TipClickListener;
import app.ui.action.BaseActivity;
import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;

public final class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The prompt appears only when the showUserPrivacy switch is on. Consent is kept in the
        // "user_privacy" preferences, and a missing "agreed" value means the user has not accepted
        // yet.
        if (KVConfig.showUserPrivacy) {
            // 尚未同意隐私协议时弹出协议对话框
            if (AppUtils.appContext.getSharedPreferences("user_privacy", Context.MODE_PRIVATE).getString("agreed", null) == null) {
                MessageDialog dialog = new MessageDialog(this);
                // Back and outside taps cannot close the dialog, so the user has to pick one of
                // the two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle("用户隐私协议");
                // SPAN_EXCLUSIVE_EXCLUSIVE, so only the bracketed title carries the link span.
                dialog.setMessage(new SpannableStringBuilder()
                        .append("点击查看")
                        .append("《用户隐私协议》", new PrivacyLinkSpan(this), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                // Without LinkMovementMethod the link text is still drawn, but tapping it does
                // nothing.
                dialog.message.setMovementMethod(LinkMovementMethod.getInstance());
                dialog.message.setLinkTextColor(getColor(R.color.colorPrimary));
                TextView confirmView = dialog.confirmButton;
                confirmView.setText("同意并继续");
                confirmView.setOnClickListener(new AgreePrivacyClickListener(dialog, null));
                TextView cancelView = dialog.cancelButton;
                cancelView.setText("不同意");
                cancelView.setOnClickListener(TipClickListener.INSTANCE);
                dialog.show();
            }
        }
    }

    /**
     * 好友检测
     */
    public final void onCheckFriend(View view) {
        startActivityOf(CheckActivity.class);
    }

    /**
     * 群发消息
     */
    public final void onGroupSend(View view) {
        showToast("该功能正在开发中，敬请期待~");
    }

    /**
     * 定时消息
     */
    public final void onTimorSend(View view) {
        startActivityOf(TimerActivity.class);
    }

    /**
     * 自动聊天
     */
    public final void onAutoReply(View view) {
        startActivityOf(RobotActivity.class);
    }
}
