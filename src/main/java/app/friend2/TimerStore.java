/*
 * Stores timers the same way reply data is stored: the "timer" preferences file holds a JSON list
 * under "timer-list". When that key is absent, class loading seeds it once with one default
 * TimerItem. AppUtils.appContext must be set before first use. Reads return an unmodifiable list,
 * which is empty after saving null removes the key.
 */
package app.friend2;

import android.content.Context;
import android.content.SharedPreferences;

import app.accessibility.finder.AppUtils;
import app.json.JsonHelper;

import com.ellerex.android.model.TimerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimerStore {

    public static final SharedPreferences prefs = AppUtils.appContext.getSharedPreferences("timer", Context.MODE_PRIVATE);

    static {
        if (prefs.getString("timer-list", null) == null) {
            // The singleton list is immutable, but here it is only serialized, never changed.
            List<TimerItem> timerItems = Collections.singletonList(new TimerItem());
            saveTimerList(timerItems);
        }
    }

    public static void saveTimerList(List<TimerItem> list) {
        if (list == null) {
            prefs.edit().remove("timer-list").apply();
        } else {
            String str = JsonHelper.toJson(list);
            prefs.edit().putString("timer-list", str).apply();
        }
    }

    public static List<TimerItem> getTimerList() {
        List<TimerItem> timerList = new ArrayList<>();
        String str = prefs.getString("timer-list", null);
        if (str != null) {
            timerList.addAll(JsonHelper.parseList(str, TimerItem.class));
        }
        return Collections.unmodifiableList(timerList);
    }

}
