/*
 * Keeps reply data in the private "reply" SharedPreferences file, with lists stored as JSON
 * strings. Loading the class reads AppUtils.appContext and seeds three default message-and-reply
 * pairs when no reply list exists yet. Readers return unmodifiable copies, which are empty when a
 * key is missing. Writers use apply, so the next read sees the new value at once while the disk
 * write finishes in the background.
 */
package app.friend2;

import android.content.Context;
import android.content.SharedPreferences;

import app.accessibility.finder.AppUtils;
import app.json.JsonHelper;

import com.ellerex.android.model.ReplyItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReplyStore {

    /**
     * AppUtils.appContext must be set before this class is first touched. This field is declared
     * above the static block, so it is already initialized when the block runs.
     */
    public static final SharedPreferences prefs = AppUtils.appContext.getSharedPreferences("reply", Context.MODE_PRIVATE);

    static {
        if (prefs.getString("reply-list", null) == null) {
            List<ReplyItem> defaultList = Arrays.asList(
                    ReplyItem.Companion.of("你好", "你也好"),
                    ReplyItem.Companion.of("对不起", "没关系"),
                    ReplyItem.Companion.of("谢谢你", "不客气")
            );
            saveReplyList(defaultList);
        }
    }

    public static void saveReplyList(List<ReplyItem> replyList) {
        if (replyList == null) {
            // Saving null deletes the key, so later reads return an empty list. The defaults are
            // not restored, because seeding happens only once, at class load.
            prefs.edit().remove("reply-list").apply();
        } else {
            String replyListStr = JsonHelper.toJson(replyList);
            prefs.edit().putString("reply-list", replyListStr).apply();
        }
    }

    public static List<ReplyItem> getReplyList() {
        List<ReplyItem> replyList = new ArrayList<>();
        String replyListStr = prefs.getString("reply-list", null);
        if (replyListStr != null) {
            replyList.addAll(JsonHelper.parseList(replyListStr, ReplyItem.class));
        }
        return Collections.unmodifiableList(replyList);
    }

    public static String getNotMatchReply() {
        return prefs.getString("not-match-reply", null);
    }

    public static List<String> getReplyTargetList() {
        List<String> targetList = new ArrayList<>();
        String str = prefs.getString("reply-target-list", null);
        if (str != null) {
            targetList.addAll(JsonHelper.parseList(str, String.class));
        }
        return Collections.unmodifiableList(targetList);
    }

    public static void saveReplyTargetList(List<String> targetList) {
        prefs.edit().putString("reply-target-list", JsonHelper.toJson(targetList)).apply();
    }
}
