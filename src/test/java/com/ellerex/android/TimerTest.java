/*
 * Exercises the timer screen through its real views. Each test starts from a store holding one
 * saved row, opens the activity and lays it out so row view holders exist. It then edits rows
 * through their EditText fields and taps buttons found by their labels. Results are read from the
 * activity's list, the TimerStore, toasts and, for a run, the messages the WeChat object records
 * per friend.
 */
package com.ellerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.android.activity.TimerActivity;
import com.ellerex.android.model.TimerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.accessibility.finder.AppUtils;
import app.friend2.TimerStore;
import standin.WeChat;

@RunWith(RobolectricTestRunner.class)
public class TimerTest extends BackendTest {
    TimerActivity activity;
    RecyclerView list;

    @Before
    public void open() {
        // Saved before the activity is built, so the screen opens with this one row at position 0.
        TimerStore.saveTimerList(List.of(item("Amy", "早上好", 60)));
        activity = Robolectric.buildActivity(TimerActivity.class).setup().get();
        list = activity.findViewById(R.id.timer_recycler_view);
        TestSupport.layout(activity);
    }

    static TimerItem item(String target, String content, Integer interval) {
        TimerItem item = new TimerItem();
        item.setTarget(target);
        item.setContent(content);
        item.setInterval(interval);
        return item;
    }

    EditText field(int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so the
        // tests call TestSupport.layout after adding a row and before touching its fields.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    void click(String label) {
        // Throws NullPointerException when no view shows the label; only the first match is
        // clicked.
        TestSupport.findText(activity.getWindow().getDecorView(), label).performClick();
    }

    @Test
    public void rowsAreAddedEditedAndDeleted() {
        click("添加");
        TestSupport.layout(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("60", field(1, R.id.item_interval).getText().toString());
        field(1, R.id.item_target).setText("Bob");
        field(1, R.id.item_content).setText("晚安");
        field(1, R.id.item_interval).setText("30");
        // Edits reach the TimerItem at once: no save is pressed, yet the item already holds the
        // typed values, with the interval parsed to 30.
        TimerItem added = activity.timerList.getItems().get(1);
        assertEquals("Bob", added.getTarget());
        assertEquals("晚安", added.getContent());
        assertEquals(30, (int) added.getInterval());
        // Deleting row 0 moves the edited row up to position 0, and the layout before the next
        // delete rebinds its holder.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_delete).performClick();
        assertEquals(1, activity.timerList.getItems().size());
        assertEquals("Bob", activity.timerList.getItems().get(0).getTarget());
        TestSupport.layout(activity);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_delete).performClick();
        TestSupport.layout(activity);
        // With no items left, the list's only child is a TextView placeholder instead of a row.
        assertEquals("暂无数据", ((TextView) list.getChildAt(0)).getText().toString());
        click("添加");
        // Adding after the list was emptied must keep the same adapter object attached to the
        // RecyclerView.
        assertSame(activity.timerList.adapter, list.getAdapter());
    }

    @Test
    public void anIncompleteRowIsRefused() {
        // Each pair names the field to spoil and its bad value: empty target, empty content, and
        // an empty, zero or non-numeric interval.
        String[][] broken = {{"target", ""}, {"content", ""}, {"interval", ""}, {"interval", "0"}, {"interval", "abc"}};
        for (String[] fault : broken) {
            activity = Robolectric.buildActivity(TimerActivity.class).setup().get();
            list = activity.findViewById(R.id.timer_recycler_view);
            TestSupport.layout(activity);
            click("添加");
            TestSupport.layout(activity);
            field(1, R.id.item_target).setText("Bob");
            field(1, R.id.item_content).setText("晚安");
            int id = fault[0].equals("target") ? R.id.item_target : fault[0].equals("content") ? R.id.item_content : R.id.item_interval;
            field(1, id).setText(fault[1]);
            for (String action : new String[]{"添加", "保存", "运行"}) {
                ShadowToast.reset();
                click(action);
                // Add, save and run must each refuse with the same toast, leave the screen at two
                // rows and leave the store at its one saved row. The reset before each click makes
                // sure the toast checked comes from that click.
                assertEquals(fault[0] + " " + action, "内容不能为空", ShadowToast.getTextOfLatestToast());
                assertEquals(2, activity.timerList.getItems().size());
                assertEquals(1, TimerStore.getTimerList().size());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
    }

    @Test
    public void savedRowsComeBack() {
        click("添加");
        TestSupport.layout(activity);
        field(1, R.id.item_target).setText("Bob");
        field(1, R.id.item_content).setText("晚安");
        click("保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        TimerActivity again = Robolectric.buildActivity(TimerActivity.class).setup().get();
        assertEquals(2, again.timerList.getItems().size());
        assertEquals("晚安", again.timerList.getItems().get(1).getContent());
    }

    @Test
    public void runSendsEachRowToItsTargetUntilStopped() throws Exception {
        backend.markPaid(AppUtils.getDeviceId());
        WeChat weChat = new WeChat(backend.data.getJSONObject("ids"));
        try {
            weChat.addFriend("Amy", "amy01", WeChat.Relationship.NORMAL);
            weChat.addFriend("Bob", "bob02", WeChat.Relationship.NORMAL);
            click("添加");
            TestSupport.layout(activity);
            field(1, R.id.item_target).setText("Bob");
            field(1, R.id.item_content).setText("晚安");
            field(1, R.id.item_interval).setText("1");
            click("运行");
            // Run stores both rows before the confirmation dialog is even answered.
            assertEquals(2, TimerStore.getTimerList().size());
            TestSupport.waitForDialog(null).confirmButton.performClick();
            // The second row has interval 1 and the first has 60. The wait for two messages to the
            // second target therefore leaves room for only one message to the first, as the next
            // assertion expects.
            TestSupport.waitUntil(() -> weChat.friends.get("Bob").received.size() >= 2, Duration.ofSeconds(30));
            assertEquals(List.of("早上好"), weChat.friends.get("Amy").received);
            assertEquals("晚安", weChat.friends.get("Bob").received.get(1));
            View stop = TestSupport.stopControl(activity);
            // A drag from (5,5) to (105,55) must shift the floating window's x by exactly the
            // 100-pixel horizontal distance.
            int x = stop.getViewRootImpl().mWindowAttributes.x;
            stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 5, android.view.MotionEvent.ACTION_MOVE, 105, 55, 0));
            stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 6, android.view.MotionEvent.ACTION_UP, 105, 55, 0));
            assertEquals(x + 100, stop.getViewRootImpl().mWindowAttributes.x);
            // A press and release at the same point 10 ms apart acts as a tap that ends the run,
            // and the end toast is then awaited.
            stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            TestSupport.waitUntil(() -> "运行结束".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
            assertTrue(weChat.friends.get("Amy").received.size() < 3);
        } finally {
            // Disconnect runs even when an assertion fails, so the WeChat object does not outlive
            // the test.
            weChat.disconnect();
        }
    }
}
