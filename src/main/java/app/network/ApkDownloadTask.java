/*
 * Runnable that, when run, shows a progress dialog with its cancel button hidden and starts
 * downloading the release's APK into the app cache directory. It creates two button helpers bound
 * to the same dialog and puts the confirm button into its disabled downloading state. It then
 * passes the helpers, URL, target path, progress bar, dialog and context to a
 * DownloadProgressCallback given to FileDownloader.download.
 */
package app.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import app.dialog.MessageDialog;
import app.download.FileDownloader;
import com.ellerex.android.R;
import com.ellerex.android.model.AppReleaseInfo;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ApkDownloadTask implements Runnable {
    public final Context context;
    public final AppReleaseInfo releaseInfo;

    public ApkDownloadTask(Context context, AppReleaseInfo releaseInfo) {
        this.context = context;
        this.releaseInfo = releaseInfo;
    }

    @Override
    public final void run() {
        String downloadUrl = releaseInfo.getDownloadUrl();
        // A null URL throws here, before any dialog is created, so nothing is left on screen.
        Intrinsics.checkNotNull(downloadUrl);
        // The file name is fixed, so every download targets the same cache path.
        String absolutePath = new File(context.getCacheDir(), "ellerex.apk").getAbsolutePath();
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setTitle("正在下载");
        // Hiding both the cancel button and its divider leaves the confirm button as the only
        // action.
        messageDialog.cancelButton.setVisibility(View.GONE);
        messageDialog.actionDivider.setVisibility(View.GONE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_view_progress, null);
        View findViewById = inflate.findViewById(R.id.dialog_progress_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dialog_progress_bar)");
        ProgressBar progressBar = (ProgressBar) findViewById;
        messageDialog.setCustomView(inflate);
        messageDialog.show();
        ButtonEnableBinder buttonEnableBinder = new ButtonEnableBinder(messageDialog);
        ProgressButtonBinder progressButtonBinder = new ProgressButtonBinder(messageDialog);
        // The confirm button is disabled and dimmed under the downloading label; the callback gets
        // both binders, so it can switch the button back.
        progressButtonBinder.invoke("正在下载");
        FileDownloader.download(downloadUrl, absolutePath, new DownloadProgressCallback(buttonEnableBinder, progressButtonBinder, downloadUrl, absolutePath, progressBar, messageDialog, context));
    }
}
