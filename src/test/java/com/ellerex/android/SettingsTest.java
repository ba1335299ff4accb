/*
 * Checks the settings screen against the backend: which rows appear for the contact switch and the
 * admin role, the version check and its three outcomes, share and customer-service requests handed
 * to the WeChat SDK, an admin changing a user's VIP status, and an admin creating and copying an
 * invite code. startAs reruns the app's init and waits for it to finish, and the @After method
 * undoes the role, switches and backend data that tests change.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ellerex.android.activity.SettingActivity;
import com.ellerex.android.activity.UserActivity;
import com.ellerex.android.kv.KVConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {

    @After
    public void reset() {
        App.admin = false;
        KVConfig.enableShare = false;
        KVConfig.enableContact = false;
        // This cleanup matters because startAs(false) adds nothing and only waits for the flags to
        // match what the backend holds.
        backend.data.getJSONArray("admins").remove(AppUtils.getDeviceId());
        backend.data.getJSONObject("appConfig").put("enableContact", "false");
        backend.data.getJSONObject("latestRelease").put("latestVersion", "1.0.0");
    }

    /** Starts the app again against the stand-in, as a given user, and waits for its init. */
    static void startAs(boolean admin) throws Exception {
        if (admin) {
            backend.data.getJSONArray("admins").add(AppUtils.getDeviceId());
        }
        RuntimeEnvironment.getApplication().onCreate();
        // The expected contact switch is read from the backend, so the wait ends only once init
        // has applied the current value; with enableContact "true" it waits for
        // KVConfig.enableContact to become true.
        boolean contact = backend.data.getJSONObject("appConfig").getBooleanValue("enableContact");
        TestSupport.waitUntil(() -> App.isAdmin() == admin && KVConfig.enableContact == contact);
    }

    static List<String> rows(SettingActivity activity) {
        LinearLayout container = activity.findViewById(R.id.setting_item_container);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // The back control is a TextView in the same container and is left out.
            if (container.getChildAt(i) instanceof TextView && container.getChildAt(i).getId() != R.id.back) {
                // Cuts everything from the full-width "（" onward, so "检查版本（当前版本: 1.0.0）" compares
                // as "检查版本".
                labels.add(((TextView) container.getChildAt(i)).getText().toString().replaceAll("（.*", ""));
            }
        }
        return labels;
    }

    static void click(SettingActivity activity, String label) {
        TestSupport.findText(activity.findViewById(R.id.setting_item_container), label).performClick();
    }

    @Test
    public void rowsFollowTheSwitchesAndTheRole() throws Exception {
        SettingActivity plain = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Before any restart, with contact off and no admin role, only these two rows show.
        assertEquals(List.of("检查版本", "用户隐私协议"), rows(plain));
        backend.data.getJSONObject("appConfig").put("enableContact", "true");
        startAs(false);
        assertEquals(List.of("联系客服", "检查版本", "用户隐私协议"), rows(Robolectric.buildActivity(SettingActivity.class).setup().get()));
        startAs(true);
        // The admin role adds user management and the three share rows between contact and the
        // version check.
        assertEquals(List.of("联系客服", "用户管理", "分享邀请码", "分享微信好友", "分享微信朋友圈", "检查版本", "用户隐私协议"),
                rows(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void checkVersionTellsUpToDateNewerOrTheError() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.findText(activity.findViewById(R.id.setting_item_container), "检查版本（当前版本: 1.0.0）").performClick();
        // The loading view shows while the request runs and is hidden once the toast arrives.
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        TestSupport.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        backend.data.getJSONObject("latestRelease").put("latestVersion", "1.1.0");
        // Invoking the click action directly runs the version check again; with 1.1.0 on the
        // backend it now offers the update.
        new unnamed.SettingClickAction(0, activity).invoke();
        assertEquals("发现新版本", TestSupport.waitForDialog(null).title.getText().toString());

        String root = System.getProperty("app.api.root");
        TestSupport.serverDown();
        try {
            // With the server down the same action ends in the poor-network toast; finally
            // restores the API root so later tests reach the backend.
            new unnamed.SettingClickAction(0, activity).invoke();
            TestSupport.waitUntil(() -> "网络状态不佳，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("app.api.root", root);
        }
    }

    @Test
    public void shareRowsAndContactServiceHandWeChatTheirRequests() throws Exception {
        startAs(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Records each request the app hands to the WeChat SDK, in order, so indices 0, 1 and 2
        // are the two shares and the customer-service chat.
        List<BaseReq> weChat = TestSupport.recordWeChat();
        click(activity, "分享微信好友");
        click(activity, "分享微信朋友圈");
        for (int scene = 0; scene < 2; scene++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) weChat.get(scene);
            // In the SDK, scene 0 is a chat with a friend and scene 1 the timeline, matching the
            // order of the two clicks.
            assertEquals(scene, req.scene);
            assertEquals(KVConfig.shareTitle, req.message.title);
            assertEquals(KVConfig.shareDescription, req.message.description);
            assertEquals(KVConfig.shareUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }
        click(activity, "联系客服");
        MessageDialog dialog = TestSupport.waitForDialog(null);
        assertEquals("即将打开微信联系客服", TestSupport.messageOf(dialog));
        dialog.confirmButton.performClick();
        // Confirming the dialog sends the customer-service chat request as the third one recorded.
        assertTrue(weChat.get(2) instanceof WXOpenCustomerServiceChat.Req);
    }

    @Test
    public void anAdminSetsAUsersVipStatus() throws Exception {
        startAs(true);
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.user_recycler_view);
        // The user list loads from the backend asynchronously, and two users are expected.
        TestSupport.waitUntil(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("Xiaomi-MI 9", ((TextView) first.findViewById(R.id.item_phone)).getText().toString());
        // The unpaid first user shows the primary colour, the unpaid label and no last order time,
        // while the second user is a VIP.
        assertEquals(activity.getColor(R.color.colorPrimary), ((TextView) first.findViewById(R.id.item_phone)).getCurrentTextColor());
        assertEquals("未充值", ((TextView) first.findViewById(R.id.item_vip_status)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.item_last_order_time).getVisibility());
        assertEquals("VIP会员", ((TextView) list.getChildAt(1).findViewById(R.id.item_vip_status)).getText().toString());

        first.performClick();
        MessageDialog dialog = TestSupport.waitForDialog(null);
        TestSupport.findText(dialog.contentContainer, "设为VIP").performClick();
        TestSupport.waitUntil(() -> "设为VIP成功".equals(ShadowToast.getTextOfLatestToast()));
        // The change reaches the backend, where u1 is now 1, and the list reloads to show the new
        // status.
        assertEquals(1, (int) backend.user("u1").getInteger("vipStatus"));
        TestSupport.waitUntil(() -> list.getChildCount() == 2
                && "VIP会员".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.item_vip_status)).getText()));
        // Puts u1 back so other tests see the original unpaid user.
        backend.user("u1").put("vipStatus", 0);

        // The client still holds the admin role, but the backend no longer lists the device, so
        // cancelling VIP is refused with a no-permission toast and the loading view is hidden
        // again.
        backend.data.getJSONArray("admins").remove(AppUtils.getDeviceId());
        list.getChildAt(0).performClick();
        MessageDialog again = TestSupport.waitForDialog(dialog);
        TestSupport.findText(again.contentContainer, "取消VIP").performClick();
        TestSupport.waitUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void anAdminGeneratesAndCopiesAnInviteCode() throws Exception {
        startAs(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, "分享邀请码");
        MessageDialog ask = TestSupport.waitForDialog(null);
        assertEquals("是否生成邀请码?", TestSupport.messageOf(ask));
        ask.confirmButton.performClick();
        MessageDialog shown = TestSupport.waitForDialog(ask);
        // The newest code is the last one the backend stored; the dialog shows its id, price and
        // duration and asks whether to copy it.
        JSONObject code = (JSONObject) backend.data.getJSONArray("codes").get(backend.data.getJSONArray("codes").size() - 1);
        assertEquals("邀请码: " + code.getString("id") + "\n优惠价: 3.00元\n时长: 7天\n是否进行复制?", TestSupport.messageOf(shown));
        shown.confirmButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming puts only the code id on the clipboard.
        assertEquals(code.getString("id"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
