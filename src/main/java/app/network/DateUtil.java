/*
 * Formats a millisecond timestamp as a Chinese relative-day label plus the time of day. Outside
 * the window from the day before yesterday to the day after tomorrow, it uses a month/day time
 * format instead. Days are counted from local midnight of the current day, not from the current
 * moment.
 */
package app.network;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtil {
    public static final DateUtil INSTANCE = null;
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
    public static final int DAY_MILLIS = 86400000;

    public static String formatRelativeDate(Long timestamp) {
        SimpleDateFormat simpleDateFormat;
        if (timestamp == null) {
            // A null timestamp gives an empty string rather than a label.
            return "";
        }
        Calendar itemCal = Calendar.getInstance();
        itemCal.setTimeInMillis(timestamp.longValue());
        // Midnight of today
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Distance from today's midnight in days
        float diff = ((float) (itemCal.getTimeInMillis() - calendar.getTimeInMillis())) * 1.0f / DAY_MILLIS;
        if (-2.0f <= diff && diff < -1.0f) {
            simpleDateFormat = new SimpleDateFormat("前天 HH:mm", Locale.CHINA);
        } else if (-1.0f <= diff && diff < 0.0f) {
            simpleDateFormat = new SimpleDateFormat("昨天 HH:mm", Locale.CHINA);
        } else if (0.0f <= diff && diff < 1.0f) {
            simpleDateFormat = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
        } else if (1.0f <= diff && diff < 2.0f) {
            simpleDateFormat = new SimpleDateFormat("明天 HH:mm", Locale.CHINA);
        } else {
            // A diff below -2, or of 3 and above, such as -2.5 or 3.0, falls through to the
            // month/day format.
            simpleDateFormat = 2.0f <= diff && diff < 3.0f ? new SimpleDateFormat("后天 HH:mm", Locale.CHINA) : DateUtil.timeFormat;
        }
        String format = simpleDateFormat.format(new Date(timestamp.longValue()));
        Intrinsics.checkNotNullExpressionValue(format, "timeFormat.format(Date(timestamp))");
        return format;
    }
}
