package com.ellerex.android;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.ellerex.android.activity.CheckActivity;
import com.ellerex.android.enums.FriendShip;
import com.ellerex.android.model.Friend;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.friend2.FriendStore;
import standin.WeChat;
import standin.WeChat.Relationship;

@RunWith(RobolectricTestRunner.class)
public class CheckTest extends BackendTest {
    WeChat weChat;
    CheckActivity activity;

    @Before
    public void open() throws Exception {
        FriendStore.instance = null;
        backend.markPaid(AppUtils.getDeviceId());
        weChat = new WeChat(backend.data.getJSONObject("ids"));
        weChat.addFriend("Amy", "amy01", Relationship.NORMAL);
        weChat.addFriend("Bob", "bob02", Relationship.DELETED);
        weChat.addFriend("Cat", "cat03", Relationship.BLOCKED);
        weChat.addFriend("Dan", "dan04", Relationship.FROZEN);
        weChat.addFriend("Eve", "eve05", Relationship.DEREGISTERED);
        activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
    }

    @After
    public void close() {
        weChat.disconnect();
    }

    static Map<String, FriendShip> stored() {
        Map<String, FriendShip> ships = new LinkedHashMap<>();
        for (Friend friend : FriendStore.getInstance().getFriends()) {
            ships.put(friend.nick, friend.ship);
        }
        return ships;
    }

    List<String> tabs() {
        return tabsOf(activity);
    }

    void startCheck() throws Exception {
        ((View) TestSupport.findText(activity.getWindow().getDecorView(), "检测").getParent()).performClick();
        MessageDialog tips = TestSupport.waitForDialog(null);
        assertEquals(com.ellerex.android.kv.KVConfig.checkFriendTips, TestSupport.messageOf(tips));
        tips.confirmButton.performClick();
    }

    @Test
    public void aFullCheckScansAndChecksEveryFriend() throws Exception {
        startCheck();
        TestSupport.waitUntil(() -> "检测结束".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(60));
        assertEquals("{Amy=NORMAL, Bob=DELETED, Cat=BLOCKED, Dan=FREEZE, Eve=UNREGISTER}", stored().toString());
        assertEquals(List.of("正常(1)", "删除(1)", "拉黑(1)", "冻结(1)", "注销(1)"), tabs());
        assertEquals("删除-Bob", weChat.friends.get("Bob").remark);
        assertEquals("拉黑-Cat", weChat.friends.get("Cat").remark);
    }

    static Friend friend(String nick, String account, FriendShip ship) {
        Friend friend = new Friend();
        friend.nick = nick;
        friend.account = account;
        friend.ship = ship;
        return friend;
    }

    MessageDialog confirm(String message, Runnable action) throws Exception {
        action.run();
        MessageDialog dialog = TestSupport.waitForDialog(null);
        assertEquals(message, TestSupport.messageOf(dialog));
        return dialog;
    }

    @Test
    public void anUnfinishedCheckContinuesOrRestartsAndAFinishedOneRestarts() throws Exception {
        weChat.addFriend("Fay", "fay06", Relationship.SILENT);
        FriendStore.getInstance().saveFriends(List.of(friend("Amy", "amy01", FriendShip.NORMAL),
                friend("Bob", "bob02", FriendShip.UN_CHECKED), friend("Fay", "fay06", FriendShip.UN_CHECKED)));
        activity.refreshTabs();
        MessageDialog ask = confirm("上次检测未完成，是否继续检测？", () -> activity.onCheck(activity.getWindow().getDecorView()));
        assertEquals("继续检测", ask.confirmButton.getText().toString());
        ask.confirmButton.performClick();
        TestSupport.waitForDialog(ask).confirmButton.performClick();
        TestSupport.waitUntil(() -> "检测结束".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(60));
        assertEquals("{Amy=NORMAL, Bob=DELETED, Fay=UNKNOWN}", stored().toString());
        assertEquals(0, FriendStore.getInstance().getFriends().get(0).lastCheckTime);
        assertEquals(List.of("正常(1)", "删除(1)", "未知(1)"), tabs());

        ShadowToast.reset();
        MessageDialog again = confirm("上次检测未完成，是否继续检测？", () -> activity.onCheck(activity.getWindow().getDecorView()));
        assertEquals("重新检测", again.cancelButton.getText().toString());
        again.cancelButton.performClick();
        TestSupport.waitForDialog(again).confirmButton.performClick();
        TestSupport.waitUntil(() -> "检测结束".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(60));
        assertEquals(6, stored().size());
        assertTrue(stored().values().stream().noneMatch(ship -> ship == FriendShip.UN_CHECKED));

        FriendStore.getInstance().saveFriends(List.of(friend("Amy", "amy01", FriendShip.NORMAL)));
        ShadowToast.reset();
        MessageDialog done = confirm("已经检测完成，是否重新检测？", () -> activity.onCheck(activity.getWindow().getDecorView()));
        done.confirmButton.performClick();
        TestSupport.waitForDialog(done).confirmButton.performClick();
        TestSupport.waitUntil(() -> "检测结束".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(60));
        assertEquals(6, stored().size());
    }

    @Test
    public void tappingAFriendChecksThatFriendOnly() throws Exception {
        FriendStore.getInstance().saveFriends(List.of(friend("Amy", "amy01", FriendShip.UN_CHECKED), friend("Bob", "bob02", FriendShip.UN_CHECKED)));
        activity.refreshTabs();
        activity.getViewPager().setCurrentItem(activity.getShipTabs().indexOf(FriendShip.UN_CHECKED));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.getPageViews().get(activity.getViewPager().getCurrentItem()).recyclerView;
        assertEquals(2, list.getChildCount());
        View bob = TestSupport.findText(list, "Bob");
        ((View) bob.getParent()).performClick();
        MessageDialog ask = TestSupport.waitForDialog(null);
        assertEquals("单独检测该好友: Bob", TestSupport.messageOf(ask));
        ask.confirmButton.performClick();
        TestSupport.waitUntil(() -> "Bob: 删除".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
        assertEquals("{Amy=UN_CHECKED, Bob=DELETED}", stored().toString());
    }

    @Test
    public void clearEmptiesTheStoreAndTheTabsShowTheEmptyView() throws Exception {
        FriendStore.getInstance().saveFriends(List.of(friend("Amy", "amy01", FriendShip.NORMAL)));
        activity.refreshTabs();
        MessageDialog ask = confirm("是否清空数据", () -> activity.onClear(activity.getWindow().getDecorView()));
        ask.confirmButton.performClick();
        assertEquals("数据已清空", ShadowToast.getTextOfLatestToast());
        assertTrue(FriendStore.getInstance().getFriends().isEmpty());
        assertEquals(List.of("正常", "删除"), tabs());
        RecyclerView page = activity.getPageViews().get(activity.getViewPager().getCurrentItem()).recyclerView;
        assertTrue(page.getAdapter() instanceof app.recycler.EmptyViewAdapter.EmptyAdapter);
    }

    @Test
    public void recoverRestoresTheMarkedRemarksAndRescans() throws Exception {
        weChat.friends.get("Bob").remark = "删除-Bob";
        FriendStore.getInstance().saveFriends(List.of(friend("Amy", "amy01", FriendShip.NORMAL), friend("Bob", "bob02", FriendShip.DELETED)));
        MessageDialog ask = confirm("是否恢复数据?", () -> activity.onRecover(activity.getWindow().getDecorView()));
        ask.confirmButton.performClick();
        TestSupport.waitUntil(() -> "扫描完成".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(60));
        assertEquals(null, weChat.friends.get("Bob").remark);
        assertEquals("{Amy=UN_CHECKED, Bob=UN_CHECKED, Cat=UN_CHECKED, Dan=UN_CHECKED, Eve=UN_CHECKED}", stored().toString());
        assertEquals("bob02", FriendStore.getInstance().getFriends().get(1).account);
    }

    @Test
    public void theFloatingControlDragsAndStopsTheRunEarly() throws Exception {
        startCheck();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        TestSupport.waitUntil(() -> stored().containsValue(FriendShip.NORMAL), Duration.ofSeconds(30));
        View stop = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("停止", ((android.widget.TextView) stop).getText().toString());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) stop.getLayoutParams();
        int x = params.x;
        touch(stop, MotionEvent.ACTION_DOWN, 0);
        touch(stop, MotionEvent.ACTION_MOVE, 60);
        touch(stop, MotionEvent.ACTION_MOVE, 120);
        touch(stop, MotionEvent.ACTION_UP, 120);
        assertEquals(x + 120, params.x);
        touch(stop, MotionEvent.ACTION_DOWN, 0);
        touch(stop, MotionEvent.ACTION_UP, 0);
        TestSupport.waitUntil(() -> "检测结束".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
        assertFalse(windows.getViews().contains(stop));
        assertTrue(stored().containsValue(FriendShip.UN_CHECKED));
        assertEquals(FriendShip.NORMAL, stored().get("Amy"));
    }

    static void touch(View view, int action, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10 + dx, 10, 0));
    }

    @Test
    public void shareRefreshAndADeniedPermission() throws Exception {
        List<BaseReq> sent = TestSupport.recordWeChat();
        activity.findViewById(R.id.check_share).performClick();
        assertEquals(0, ((SendMessageToWX.Req) sent.get(0)).scene);

        System.setProperty("app.silent", "true");
        try {
            CheckActivity silent = Robolectric.buildActivity(CheckActivity.class).setup().get();
            assertTrue(silent.getRefreshLayout().isEnabled());
            FriendStore.getInstance().saveFriends(List.of(friend("Amy", "amy01", FriendShip.FREEZE)));
            silent.getRefreshLayout().setRefreshing(true);
            new app.ui.action.CheckRefreshListener(silent).onRefresh();
            assertEquals(List.of("正常", "删除", "冻结(1)"), tabsOf(silent));
            assertFalse(silent.getRefreshLayout().isRefreshing());
        } finally {
            System.clearProperty("app.silent");
        }
        assertFalse(activity.getRefreshLayout().isEnabled());

        ShadowSettings.setCanDrawOverlays(false);
        CheckActivity.startCheck(activity);
        MessageDialog ask = TestSupport.waitForDialog(null);
        assertEquals("请开启「悬浮窗」权限", ask.title.getText().toString());
        ask.cancelButton.performClick();
        assertEquals("未开启「悬浮窗」权限", ShadowToast.getTextOfLatestToast());
        assertSame("the tips never show", ask, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    static List<String> tabsOf(CheckActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.check_tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }
}
