package com.ellerex.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ellerex.android.App;
import com.ellerex.android.R;
import com.ellerex.android.kv.KVConfig;
import com.ellerex.android.view.LoadingView;

import unnamed.SettingClickAction;
import unnamed.ShareToggleAction;
import textstyle.TextColorSpan;
import app.ui.action.BaseActivity;
import app.ui.action.SettingItemRenderer;
import app.accessibility.finder.AppUtils;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen. Which rows it shows depends on the KVConfig switches and on admin status.
 */
public final class SettingActivity extends BaseActivity {
    public LoadingView loadingView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        loadingView = findViewById(R.id.setting_loading_view);
        final LinearLayout container = findViewById(R.id.setting_item_container);

        // All renderers are collected before anything is drawn so the divider loop can tell which
        // row is last. Each renderer adds its own row when invoked with the container.
        final List<Function1> itemRendererList = new ArrayList<>();
        // Admins see every optional row, whatever the KVConfig switches say.
        if (KVConfig.enableContact || App.isAdmin()) {
            itemRendererList.add(new SettingItemRenderer(this, new SettingClickAction(2, this), "联系客服"));
        }
        if (App.isAdmin()) {
            itemRendererList.add(new SettingItemRenderer(this, new SettingClickAction(3, this), "用户管理"));
            itemRendererList.add(new SettingItemRenderer(this, new SettingClickAction(4, this), "分享邀请码"));
        }
        if (KVConfig.enableShare || App.isAdmin()) {
            itemRendererList.add(new SettingItemRenderer(this, ShareToggleAction.SHARE_TO_FRIENDS, "分享微信好友"));
            itemRendererList.add(new SettingItemRenderer(this, ShareToggleAction.SHARE_TO_MOMENTS, "分享微信朋友圈"));
        }

        // Only the version suffix is grey. SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from
        // spreading to text appended later.
        CharSequence checkVersion = new SpannableStringBuilder()
                .append("检查版本")
                .append("（当前版本: " + AppUtils.getVersionName() + "）", new TextColorSpan(Color.parseColor("#999999"), false, 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The version row is always added, so the list is never empty and the top and bottom
        // dividers are always drawn.
        itemRendererList.add(new SettingItemRenderer(this, new SettingClickAction(0, this), checkVersion));
        if (KVConfig.showUserPrivacy) {
            itemRendererList.add(new SettingItemRenderer(this, new SettingClickAction(1, this), "用户隐私协议"));
        }

        // 首项上方、各项之间和末项下方插入分隔线
        int index = 0;
        // With three rows the result is: top line (12dp above), row, inset line, row, inset line,
        // row, bottom line (36dp below). That is four dividers for three rows. A single row gets
        // the top and bottom lines and no inset line.
        for (Function1 item : itemRendererList) {
            final boolean isFirst = index == 0;
            if (isFirst) {
                final View view1 = new View(this);
                view1.setBackgroundColor(Color.parseColor("#d4d4d4"));
                // Height 1 is in raw pixels, not dp, so the line stays one pixel thick on every
                // screen density.
                final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.topMargin = AppUtils.dp(12.0F);
                container.addView(view1, layoutParams);
            }
            item.invoke(container);
            final boolean isLast = index == itemRendererList.size() - 1;
            if (isLast) {
                final View view1 = new View(this);
                view1.setBackgroundColor(Color.parseColor("#d4d4d4"));
                final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.bottomMargin = AppUtils.dp(36.0F);
                container.addView(view1, layoutParams);
            } else {
                final View view1 = new View(this);
                view1.setBackgroundColor(Color.parseColor("#d4d4d4"));
                final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Lines between rows are inset 12dp on both sides. The outer lines span the full
                // width.
                layoutParams.leftMargin = AppUtils.dp(12.0F);
                layoutParams.rightMargin = AppUtils.dp(12.0F);
                container.addView(view1, layoutParams);
            }
            index++;
        }
    }
}
