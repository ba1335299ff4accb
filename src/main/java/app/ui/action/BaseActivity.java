/*
 * Common base activity that tints the status bar with the primary color, makes any view with id
 * back finish the activity, and gives subclasses helpers to start an activity or show a short
 * toast. In the activity class held in AppConstants.mainActivityClass, the back key is taken over
 * by a lazily created SearchController. That controller's running flag is the state of a
 * two-second double-press window. The first press shows a toast and sets the flag, and a press
 * while the flag is set finishes the activity and exits. Other keys reach the platform handler.
 */
package app.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ellerex.android.R;
import com.ellerex.android.activity.SettingActivity;

import java.util.Objects;

import app.base.config.service.ConfigLog;
import app.base.config.service.ConfigServiceLocator;
import app.base.config.service.DefaultConfigService;
import app.accessibility.finder.AppUtils;
import app.thread.ThreadUtils;
import app.config.AppConstants;
import app.client.main.exit.ExitAppRunnable;
import app.friend.ResetRunningRunnable;
import app.friend.SearchController;
import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends Activity {
    /**
     * Created on the first back press in the main activity and reused afterwards; its running flag
     * holds the double-press state.
     */
    public SearchController searchController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int color = getColor(R.color.colorPrimary);
        Window window = getWindow();
        // The status bar color below takes effect only with these flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Volume down only makes sure a config service exists and logs that the default
                // one cannot open a config page, then falls through to super.onKeyDown below.
                if (ConfigServiceLocator.service == null) {
                    ConfigServiceLocator.service = new DefaultConfigService();
                }
                Objects.requireNonNull(ConfigServiceLocator.service);
                Log.e(ConfigLog.TAG, "You can't open config page by default config service.");
            }
        } else if (Intrinsics.areEqual(getClass(), AppConstants.mainActivityClass)) {
            if (this.searchController == null) {
                this.searchController = new SearchController(this);
            }
            SearchController searchController = this.searchController;
            if (searchController != null) {
                // a second back press within two seconds closes the app
                if (searchController.running) {
                    // Finish comes first, then ExitAppRunnable runs 300 ms later on the UI thread.
                    searchController.activity.finish();
                    ThreadUtils.runOnUiThreadDelayed(300, ExitAppRunnable.INSTANCE);
                } else {
                    String text = "\u518d\u6309\u4e00\u6b21\u9000\u51fa" + searchController.activity.getString(R.string.app_name);
                    Toast.makeText(AppUtils.context, text, Toast.LENGTH_SHORT).show();
                    searchController.running = true;
                    // The window for a second press ends when ResetRunningRunnable runs on the UI
                    // thread 2000 ms later with this controller.
                    ThreadUtils.runOnUiThreadDelayed(2000, new ResetRunningRunnable(searchController));
                }
            }
            // Every back press in the main activity is consumed here, so the platform handler
            // never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void startActivityOf(Class<?> activityType) {
        startActivity(new Intent(this, activityType));
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public final void onSettingClick(View view) {
        startActivityOf(SettingActivity.class);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Looked up only after the layout is inflated; layouts without a view of id back are left
        // unchanged.
        View findViewById = findViewById(R.id.back);
        if (findViewById != null) {
            findViewById.setOnClickListener(new FinishClickListener(this));
        }
    }
}
