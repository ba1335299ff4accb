package app.config;

import com.ellerex.android.activity.MainActivity;

public final class AppConstants {
    /** The screen the splash screen opens, and the one whose Back key leaves the app. */
    public static final Class<?> mainActivityClass = MainActivity.class;
}
