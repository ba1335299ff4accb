/*
 * Drives the auto-reply screen against the test backend and a WeChat client object: editing,
 * saving and deleting receive/reply pairs, scanning friends and choosing reply targets, and
 * running the robot until its stop control is tapped. The tests depend on stored state and run in
 * name order; the pairs that a_ saves are the ones c_ answers from.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.android.activity.RobotActivity;
import com.ellerex.android.model.ReplyItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import app.friend2.FriendStore;
import app.friend2.ReplyStore;
import standin.WeChat;

/** Runs in name order: the first test sees the reply store as a first start leaves it. A tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w400dp-h1200dp")
public class RobotTest extends BackendTest {

    static RobotActivity open() {
        RobotActivity activity = Robolectric.buildActivity(RobotActivity.class).setup().get();
        // Lays the views out so the RecyclerView creates holders for its rows;
        // findViewHolderForAdapterPosition gives null for a row that was never laid out.
        TestSupport.layout(activity);
        return activity;
    }

    static List<String> pairs(List<ReplyItem> items) {
        List<String> pairs = new ArrayList<>();
        for (ReplyItem item : items) {
            // Turns each row into "receive=reply", for example "你好=你也好", so a whole list compares
            // in one assertion.
            pairs.add(item.getReceive() + "=" + item.getReply());
        }
        return pairs;
    }

    static void click(RobotActivity activity, String label) {
        TestSupport.findText(activity.getWindow().getDecorView(), label).performClick();
    }

    @Test
    public void a_replyPairsShowEditSaveAndDelete() throws Exception {
        RobotActivity activity = open();
        assertEquals(List.of("你好=你也好", "对不起=没关系", "谢谢你=不客气"), pairs(activity.adapter.getItems()));
        RecyclerView list = activity.findViewById(R.id.robot_recycler_view);
        ((EditText) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_reply)).setText("没事");
        click(activity, "添加");
        // The new row at position 3 gets a holder only after another layout pass.
        TestSupport.layout(activity);
        ((EditText) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_receive)).setText("在吗");
        ((EditText) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_reply)).setText("在的");
        click(activity, "保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // A fresh activity reads back from the store, which proves the save: the edited reply now
        // sits in row 1 and the new pair comes last.
        RobotActivity again = open();
        assertEquals(List.of("你好=你也好", "对不起=没事", "谢谢你=不客气", "在吗=在的"), pairs(again.adapter.getItems()));

        click(again, "添加");
        RecyclerView rows = again.findViewById(R.id.robot_recycler_view);
        TestSupport.layout(again);
        // The blank row just added at position 4 goes at once with no question; the filled row at
        // position 3 asks first and stays until that is confirmed.
        rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_delete).performClick();
        assertEquals(4, again.adapter.getItems().size());
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_delete).performClick();
        MessageDialog ask = TestSupport.waitForDialog(null);
        assertEquals("是否要删除该项", TestSupport.messageOf(ask));
        assertEquals(4, again.adapter.getItems().size());
        ask.confirmButton.performClick();
        assertEquals(List.of("你好=你也好", "对不起=没事", "谢谢你=不客气"), pairs(again.adapter.getItems()));
        // Stores the shortened list so the saved pairs no longer hold 在吗, which c_ expects to go
        // unanswered.
        ReplyStore.saveReplyList(again.adapter.getItems());
    }

    @Test
    public void b_targetsAreScannedChosenAndCleared() throws Exception {
        // Dropping the singleton and saving null starts the test with no stored friends, so the
        // count below reflects only this scan.
        FriendStore.instance = null;
        FriendStore.getInstance().saveFriends(null);
        backend.markPaid(AppUtils.getDeviceId());
        WeChat weChat = new WeChat(backend.data.getJSONObject("ids"));
        try {
            weChat.addFriend("Amy", "amy01", WeChat.Relationship.NORMAL);
            weChat.addFriend("Bob", "bob02", WeChat.Relationship.NORMAL);
            weChat.addFriend("Cat", "cat03", WeChat.Relationship.NORMAL);
            RobotActivity activity = open();
            click(activity, "扫描好友");
            TestSupport.waitForDialog(null).confirmButton.performClick();
            // The scan runs asynchronously and reports completion only through a toast, so the
            // test polls for that text for up to 30 seconds.
            TestSupport.waitUntil(() -> "扫描结束, 现在继续叭~".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
            assertEquals(3, FriendStore.getInstance().getFriends().size());

            click(activity, "选择对象");
            AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
            // Items 0 and 2 are Amy and Cat, in the order the friends were added; the positive
            // button saves them as targets, which a newly opened screen then shows as selected.
            org.robolectric.Shadows.shadowOf(choose).clickOnItem(0);
            org.robolectric.Shadows.shadowOf(choose).clickOnItem(2);
            choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitUntil(() -> !choose.isShowing());
            assertEquals(List.of("Amy", "Cat"), ReplyStore.getReplyTargetList());
            assertEquals(List.of("Amy", "Cat"), open().selected);

            click(activity, "选择对象");
            AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
            // The neutral button closes the chooser and asks for confirmation; nothing is cleared
            // before the answer, hence the size check of 2.
            again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            TestSupport.waitUntil(() -> !again.isShowing());
            MessageDialog ask = TestSupport.waitForDialog(again);
            assertEquals("确定要清空已选中的对象吗", TestSupport.messageOf(ask));
            assertEquals(2, ReplyStore.getReplyTargetList().size());
            ask.confirmButton.performClick();
            assertTrue(ReplyStore.getReplyTargetList().isEmpty());
            assertEquals("回复对象: 未选择", activity.targetsView.getText().toString());
        } finally {
            // Disconnects even when an assertion fails, so the next test does not find this client
            // still attached.
            weChat.disconnect();
        }
    }

    @Test
    public void c_theRobotAnswersTargetsUntilStopped() throws Exception {
        backend.markPaid(AppUtils.getDeviceId());
        // Only Amy is a target, and the fallback reply is removed so that a message matching no
        // pair gets no answer.
        ReplyStore.saveReplyTargetList(List.of("Amy"));
        ReplyStore.prefs.edit().remove("not-match-reply").commit();
        WeChat weChat = new WeChat(backend.data.getJSONObject("ids"));
        try {
            WeChat.Friend amy = weChat.addFriend("Amy", "amy01", WeChat.Relationship.NORMAL);
            WeChat.Friend bob = weChat.addFriend("Bob", "bob02", WeChat.Relationship.NORMAL);
            RobotActivity activity = open();
            click(activity, "运行");
            TestSupport.waitForDialog(null).confirmButton.performClick();
            View stop = TestSupport.stopControl(activity);

            weChat.deliver("Amy", "你好");
            TestSupport.waitUntil(() -> amy.received.contains("你也好"), Duration.ofSeconds(20));
            weChat.deliver("Bob", "你好");
            weChat.deliver("Amy", "在吗");
            // Bob is not a target and 在吗 matches no pair, so both messages are read but neither is
            // answered; the short sleep gives any late reply time to arrive before the checks.
            TestSupport.waitUntil(() -> !amy.unread && !bob.unread, Duration.ofSeconds(20));
            Thread.sleep(500);
            assertEquals(List.of("你也好"), amy.received);
            assertTrue(bob.received.isEmpty());

            // Once a fallback reply is stored, the same unmatched message gets it.
            ReplyStore.prefs.edit().putString("not-match-reply", "稍后回复").commit();
            weChat.deliver("Amy", "在吗");
            TestSupport.waitUntil(() -> amy.received.contains("稍后回复"), Duration.ofSeconds(20));

            // A down event and an up event 10 ms apart at (5, 5) make a tap on the stop control;
            // the end of the run is reported by a toast.
            stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            TestSupport.waitUntil(() -> "运行结束".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(20));
        } finally {
            weChat.disconnect();
        }
    }
}
