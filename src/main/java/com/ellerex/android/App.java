package com.ellerex.android;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.ellerex.android.kv.KVConfig;
import com.ellerex.android.model.InitVO;
import com.ellerex.android.model.Response;
import com.ellerex.android.model.UserInfo;

import java.lang.reflect.Field;
import java.util.Map;

import app.accessibility.finder.AppUtils;
import app.api.response.InitCallback;
import app.network.HttpUtil;
import app.recycler.ActivityTracker;
import e.d.a.a.log.AppLog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import share.WeChatShare;

public class App extends Application {
    public static final String TAG = "App";
    /** The role init gives an administrator. */
    public static final int ROLE_ADMIN = 1;
    public static boolean admin;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        ActivityTracker.getInstance().register(this);
        WeChatShare.init(this);
        Map<String, Object> params = AppUtils.toParams(
                new Pair<>("deviceId", AppUtils.getDeviceId()),
                new Pair<>("brand", Build.BRAND),
                new Pair<>("model", Build.MODEL),
                new Pair<>("appVersion", AppUtils.getAppVersion()),
                new Pair<>("osVersion", Build.VERSION.SDK_INT));
        HttpUtil.Companion.requestApi("api/app/init", params, true, new InitCallback(), new InitListener());
    }

    public static boolean isAdmin() {
        return admin;
    }

    public static boolean isDevBuild() {
        return (AppUtils.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Each appConfig entry sets the KVConfig field of its name; the user's role sets admin. */
    static final class InitListener implements Function1<Response<InitVO>, Unit> {
        @Override
        public Unit invoke(Response<InitVO> response) {
            InitVO data = response.getData();
            if (!response.getSuccess() || data == null) {
                AppLog.warn(TAG, "init failed: " + response.getMsg());
                return Unit.INSTANCE;
            }
            if (data.getAppConfig() != null) {
                for (Map.Entry<String, String> entry : data.getAppConfig().entrySet()) {
                    try {
                        Field field = KVConfig.class.getField(entry.getKey());
                        field.set(null, field.getType() == boolean.class ? Boolean.parseBoolean(entry.getValue()) : entry.getValue());
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        AppLog.warn(TAG, "unknown config " + entry.getKey());
                    }
                }
            }
            UserInfo user = data.getUser();
            admin = user != null && user.getRole() != null && user.getRole() == ROLE_ADMIN;
            return Unit.INSTANCE;
        }
    }
}
