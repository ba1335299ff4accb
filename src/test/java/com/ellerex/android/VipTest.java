/*
 * Drives VipManager.checkFriend from a CheckActivity against the local backend. A paid device
 * passes and receives the server's script ids. An unpaid device is offered VIP items or an invite
 * code, and both paths end in a PayReq caught by the recording WeChat API. The callback only sets
 * passed, so checks on it show whether the gate let the device through.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.view.LoadingView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.friend2.VipManager;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class VipTest extends BackendTest {
    CheckActivity activity;
    LoadingView loading;
    List<BaseReq> weChat;
    final AtomicBoolean passed = new AtomicBoolean();

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
        loading = activity.findViewById(R.id.check_loading_view);
        // Installed per test, so each test's list holds only the requests its own actions send.
        weChat = TestSupport.recordWeChat();
    }

    void checkFriend() {
        VipManager.companion.checkFriend(activity, loading, () -> {
            passed.set(true);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void aPaidDevicePassesTheGateWithTheServersScriptInfo() throws Exception {
        backend.markPaid(AppUtils.getDeviceId());
        checkFriend();
        // The loading view is already visible when the call returns, so it is shown before the
        // network answer arrives.
        assertEquals(View.VISIBLE, loading.getVisibility());
        TestSupport.waitUntil(passed::get);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(backend.data.getJSONObject("ids").getString("homeSearch"), VipManager.scriptInfo.getIds().homeSearch);
    }

    @Test
    public void aRefusedGateSellsVipAndHandsThePayRequestToWeChat() throws Exception {
        checkFriend();
        MessageDialog vip = TestSupport.waitForDialog(null);
        assertFalse(passed.get());
        assertEquals("开通VIP", vip.title.getText().toString());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("取消", vip.confirmButton.getText().toString());
        RecyclerView items = vip.findViewById(R.id.dialog_recycler_view);
        // The RecyclerView creates its item views only once the dialog has a size, so the layout
        // must come before counting children.
        layout(vip);
        assertEquals(2, items.getChildCount());
        View month = items.getChildAt(0);
        assertEquals("月卡", ((TextView) month.findViewById(R.id.item_name)).getText().toString());
        assertEquals("30天", ((TextView) month.findViewById(R.id.item_day)).getText().toString());
        // The order below costs 990, shown as ￥9.90, and 9.90 over 30 days is 0.33 per day.
        assertEquals("低至￥0.33/天", ((TextView) month.findViewById(R.id.item_tips)).getText().toString());
        assertEquals("￥9.90", ((TextView) month.findViewById(R.id.item_price)).getText().toString());

        month.performClick();
        assertFalse(vip.isShowing());
        TestSupport.waitUntil(() -> !weChat.isEmpty());
        PayReq req = (PayReq) weChat.get(0);
        JSONObject pay = backend.data.getJSONObject("pay");
        assertEquals(pay.getString("partnerId"), req.partnerId);
        assertEquals(pay.getString("appId"), req.appId);
        // The prepay id is "wx" plus the newest order id. This ties the request to the order the
        // backend just stored, which stays unpaid.
        assertEquals("wx" + backend.orders.lastKey(), req.prepayId);
        assertEquals(990L, backend.orders.get(backend.orders.lastKey()).getLongValue("price"));
        assertFalse(backend.orders.get(backend.orders.lastKey()).getBooleanValue("paid"));
        // 32 characters fit a dashless UUID for the nonce and a hex MD5 digest for the sign.
        assertEquals(32, req.nonceStr.length());
        assertEquals(32, req.sign.length());

        // An unknown item id must end in a toast and send nothing more, so the list still holds
        // one request.
        VipManager.Companion.submitVipOrder(VipManager.companion, activity, "no-such-item", null, null, null);
        TestSupport.waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, weChat.size());
    }

    @Test
    public void anInviteCodeIsCheckedConfirmedAndOrdered() throws Exception {
        checkFriend();
        MessageDialog vip = TestSupport.waitForDialog(null);
        vip.findViewById(R.id.dialog_input_code).performClick();
        MessageDialog input = TestSupport.waitForDialog(vip);
        EditText field = (EditText) ((FrameLayout) input.contentContainer.getChildAt(0)).getChildAt(0);

        field.setText("");
        input.confirmButton.performClick();
        TestSupport.waitUntil(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        field.setText("NOPE");
        // The reset keeps the second wait from passing on the first invalid-code toast. Both the
        // empty and the unknown code must leave the input dialog open.
        ShadowToast.reset();
        input.confirmButton.performClick();
        TestSupport.waitUntil(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(input.isShowing());

        field.setText("HELLO2026");
        assertEquals(View.GONE, loading.getVisibility());
        input.confirmButton.performClick();
        MessageDialog confirm = TestSupport.waitForDialog(input);
        // The confirmation is built from the code's days and price, 15 and 5.00, and the resulting
        // order costs 500.
        assertEquals("该邀请码时长为15天，价格为5.00元，现在是否使用？", TestSupport.messageOf(confirm));
        confirm.confirmButton.performClick();
        assertFalse(input.isShowing());
        TestSupport.waitUntil(() -> !weChat.isEmpty());
        assertEquals(500L, backend.orders.get(backend.orders.lastKey()).getLongValue("price"));
        assertEquals("wx" + backend.orders.lastKey(), ((PayReq) weChat.get(0)).prepayId);
    }

    @Test
    public void aFailedCheckHidesTheLoadingViewAndShowsTheMessage() throws Exception {
        // The current API root is saved and restored in finally so the class's other tests still
        // reach the backend.
        String root = System.getProperty("app.api.root");
        TestSupport.serverDown();
        try {
            checkFriend();
            TestSupport.waitUntil(() -> "网络状态不佳，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("app.api.root", root);
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(passed.get());
    }

    static void layout(MessageDialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // Height is AT_MOST, so the dialog wraps its content and is then laid out at its measured
        // height; unlike TestSupport.layout, no looper idle follows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }
}
