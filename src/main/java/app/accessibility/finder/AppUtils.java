package app.accessibility.finder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ellerex.android.model.Friend;
import com.ellerex.android.view.LoadingView;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.recycler.ActivityTracker;
import bytes.SegmentedByteString;
import kotlin.Pair;

/**
 * The app's one utility class. Its aliases stay as their callers name them, each one line onto
 * one body.
 */
public final class AppUtils {
    /** The application context, set by {@link #init}; context and appContext are the same. */
    public static Context context, appContext;
    public static int screenWidth, screenHeight;

    public static void init(Context application) {
        context = appContext = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** ANDROID_ID, or a random id kept in the "device" preferences when the system has none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    public static int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) { return dp(dp); }

    public static int dpToPx(float dp) { return dp(dp); }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** Cents as yuan with two decimals: 990 gives "9.90". */
    public static String formatPrice(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion() { return getVersionName(); }

    public static String getCurrentVersion() { return getVersionName(); }

    /** Closes the reader; a failure to close is added to the cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable e) {
            if (cause == null) {
                throw new RuntimeException(e);
            }
            cause.addSuppressed(e);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SafeVarargs
    public static Map<String, Object> toParams(Pair<String, ?>... pairs) {
        Map<String, Object> map = new LinkedHashMap<>(mapCapacity(pairs.length));
        for (Pair<String, ?> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    @SafeVarargs
    public static Map<String, Object> pairsToMap(Pair<String, ?>... pairs) { return toParams(pairs); }

    @SafeVarargs
    public static Map<String, Object> singletonMap(Pair<String, ?>... pairs) { return toParams(pairs); }

    /** A HashMap capacity that holds the given count without rehashing. */
    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }

    public static List<Friend> wrap(Friend friend) {
        return new ArrayList<>(Arrays.asList(friend));
    }

    /** Hides every LoadingView of the resumed activity. */
    public static void dismissLoading(Context context) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            hideLoading(activity.getWindow().getDecorView());
        }
    }

    private static void hideLoading(View view) {
        if (view instanceof LoadingView) {
            ((LoadingView) view).hide();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideLoading(group.getChildAt(i));
            }
        }
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** The segment that holds the byte at pos, found in the cumulative end offsets. */
    public static int segmentIndex(SegmentedByteString bytes, int pos) {
        int index = Arrays.binarySearch(bytes.directory, 0, bytes.segments.length, pos + 1);
        return index >= 0 ? index : ~index;
    }

    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /** Android throws an AssertionError from getsockname when closing a socket whose fd is gone. */
    public static boolean isAndroidGetsocknameError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
