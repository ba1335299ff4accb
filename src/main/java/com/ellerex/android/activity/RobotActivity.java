package com.ellerex.android.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellerex.android.R;
import com.ellerex.android.model.Friend;
import com.ellerex.android.model.ReplyItem;

import java.util.ArrayList;
import java.util.List;

import app.auto.task.FriendScanTask;
import app.auto.task.ReplyRobotTask;
import app.friend2.FriendStore;
import app.friend2.ReplyStore;
import app.recycler.BoundListAdapter;
import app.ui.action.ClearSelectedDialogListener;
import app.ui.action.ConfirmClickListener;
import app.ui.action.NickSelectListener;
import app.ui.action.PermissionActivity;
import app.ui.action.ReplyDeleteClickListener;
import app.ui.action.RobotStopCallback;
import app.ui.action.ScanResultCallback;
import app.ui.action.TextChangeWatcher;
import app.ui.action.TimerItemBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Auto reply: the receive/reply pairs, the friends the robot answers, and the robot's run.
 */
public final class RobotActivity extends PermissionActivity {
    public BoundListAdapter<ReplyItem> adapter;
    public final ArrayList<String> selected = new ArrayList<>();
    public TextView targetsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        targetsView = findViewById(R.id.robot_targets);
        adapter = BoundListAdapter.create(findViewById(R.id.robot_recycler_view), R.layout.item_reply,
                (holder, item, position, total) -> {
                    TimerItemBinder.bindField(holder.findView(R.id.item_receive), item.getReceive(), new TextChangeWatcher(item::setReceive));
                    TimerItemBinder.bindField(holder.findView(R.id.item_reply), item.getReply(), new TextChangeWatcher(item::setReply));
                    holder.findView(R.id.item_delete).setOnClickListener(new ReplyDeleteClickListener(item, holder.itemView, this));
                });
        adapter.replaceAll(new ArrayList<>(ReplyStore.getReplyList()));
        selected.addAll(ReplyStore.getReplyTargetList());
        showTargets();
    }

    public final void onAddReply(View view) {
        adapter.insert(adapter.adapter.getItemCount(), new ReplyItem());
        adapter.recyclerView.smoothScrollToPosition(adapter.adapter.getItemCount() - 1);
    }

    public final void onSave(View view) {
        ReplyStore.saveReplyList(adapter.getItems());
        showToast("已保存");
    }

    /** Scans WeChat's friends, behind the same gate as a run. */
    public final void onScan(View view) {
        checkVip$default(this, null, (Function0<Unit>) () -> {
            new FriendScanTask().scan(new ScanResultCallback(this));
            return Unit.INSTANCE;
        }, 1, null);
    }

    /** Picks the target friends among the scanned ones; "清空" asks before it clears them. */
    public final void onChooseTargets(View view) {
        List<Friend> friends = FriendStore.getInstance().getFriends();
        String[] nicks = new String[friends.size()];
        boolean[] checked = new boolean[friends.size()];
        for (int i = 0; i < nicks.length; i++) {
            nicks[i] = friends.get(i).nick;
            checked[i] = selected.contains(nicks[i]);
        }
        Function0<Unit> update = () -> {
            ReplyStore.saveReplyTargetList(selected);
            showTargets();
            return Unit.INSTANCE;
        };
        new AlertDialog.Builder(this)
                .setTitle("选择回复对象")
                .setMultiChoiceItems(nicks, checked, new NickSelectListener(nicks, selected))
                .setPositiveButton("确定", new ConfirmClickListener(update))
                .setNeutralButton("清空", new ClearSelectedDialogListener(this, selected, update))
                .show();
    }

    public final void onRun(View view) {
        ReplyStore.saveReplyList(adapter.getItems());
        checkVip$default(this, null, (Function0<Unit>) () -> {
            new ReplyRobotTask().execute(new RobotStopCallback(this));
            return Unit.INSTANCE;
        }, 1, null);
    }

    public void showTargets() {
        targetsView.setText(selected.isEmpty() ? "回复对象: 未选择" : "回复对象: " + TextUtils.join("、", selected));
    }
}
