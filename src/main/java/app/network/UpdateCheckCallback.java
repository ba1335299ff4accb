/*
 * Handles the latest-release response of an update check. A failed response, or a missing or blank
 * version tag, ends by passing an error message to doNext. Otherwise the current app version is
 * compared with the latest tag, one dot-separated part at a time. A newer release shows a dialog
 * with a confirm button bound to an ApkDownloadTask, and doNext is not called on that path. An app
 * that is already current calls doNext with null.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import app.accessibility.finder.AppUtils;
import app.dialog.MessageDialog;
import e.d.a.a.log.AppLog;
import com.ellerex.android.model.AppReleaseInfo;
import com.ellerex.android.model.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.List;

public final class UpdateCheckCallback extends Lambda<Unit> implements Function1<Response<AppReleaseInfo>, Unit> {
    public final Context context;
    /**
     * Receives an error text, or null when no update is needed.
     */
    public final Function1<String, Unit> doNext;

    @SuppressWarnings("unchecked")
    public UpdateCheckCallback(Function1<? super String, Unit> doNext, Context context) {
        super(1);
        this.doNext = (Function1<String, Unit>) doNext;
        this.context = context;
    }

    @Override
    public final Unit invoke(Response<AppReleaseInfo> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.getSuccess()) {
            String msg = it.getMsg();
            if (msg == null) {
                // A failed response without a message falls back to a generic poor-network retry
                // text.
                msg = "网络状态不佳，请重试";
            }
            doNext.invoke(msg);
            return Unit.INSTANCE;
        }
        AppReleaseInfo data = it.getData();
        // A missing data object and a missing version both end as the same format-error message.
        String latestTag = data != null ? data.getLatestVersion() : null;
        if (latestTag == null) {
            doNext.invoke("数据格式错误");
            return Unit.INSTANCE;
        }
        // A tag that is non-null but blank, such as " ", is logged and reported separately from a
        // null tag.
        if (StringsKt.isBlank(latestTag)) {
            AppLog.warn(UpdateChecker.TAG, "未找到最新版本");
            doNext.invoke("未找到最新版本");
            return Unit.INSTANCE;
        }
        String currentVersion = AppUtils.getCurrentVersion();
        UpdateChecker.Companion companion = UpdateChecker.Companion;
        boolean needUpgrade = false;
        if (!TextUtils.isEmpty(latestTag)) {
            try {
                Intrinsics.checkNotNullExpressionValue(currentVersion, "currentVersion");
                // Splitting is on dots only, so a part such as "0-beta" in "1.2.0-beta" makes
                // parseInt throw, and the catch below turns that into no upgrade.
                List<String> currentParts = StringsKt.split(currentVersion, new String[]{"."}, false, 0);
                List<String> latestParts = StringsKt.split(latestTag, new String[]{"."}, false, 0);
                int length = Math.max(currentParts.size(), latestParts.size());
                // The range 0..length is inclusive, so the loop also visits one index past both
                // lists, where both sides read as 0 and compare equal.
                IntProgression range = new IntRange(0, length);
                int last = range.getLast();
                int step = range.getStep();
                // The step is 1 and last is at least 0, so hasNext starts true and index starts at
                // 0.
                boolean hasNext = step > 0 ? last >= 0 : last <= 0;
                int index = hasNext ? 0 : last;
                // Compare the parts from the left; the first differing part decides
                while (hasNext) {
                    int next;
                    if (index == last) {
                        hasNext = false;
                        next = index;
                    } else {
                        next = index + step;
                    }
                    int currentPart = companion.versionPartAt(currentParts, index);
                    int latestPart = companion.versionPartAt(latestParts, index);
                    // Example: current 1.2 against latest 1.10 compares 1=1, then 2<10, so
                    // needUpgrade is true. Current 1.3 against 1.2.9 stops at 3>2 without
                    // upgrading, and 1.2 against 1.2.0 compares equal throughout.
                    if (currentPart == latestPart) {
                        index = next;
                        continue;
                    }
                    if (currentPart < latestPart) {
                        needUpgrade = true;
                    }
                    break;
                }
            } catch (Exception e) {
                // Any exception leaves needUpgrade false, so an unparsable version is treated as
                // up to date.
                AppLog.error(UpdateChecker.TAG, "needUpgrade error", e);
            }
        }
        if (needUpgrade) {
            AppLog.info(UpdateChecker.TAG, "当前版本(" + currentVersion + ")不是最新版本(" + latestTag + ")，需要更新");
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setTitle("发现新版本");
            // data is non-null here, because a null data object already returned with the
            // format-error message.
            messageDialog.setMessage(data.getLatestVersionTips());
            messageDialog.message.setGravity(Gravity.CENTER);
            messageDialog.showConfirmButton("快速更新", new ApkDownloadTask(context, data));
            messageDialog.show();
        } else {
            AppLog.info(UpdateChecker.TAG, "当前已经是最新版本(" + latestTag + ")，无需更新");
            doNext.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
