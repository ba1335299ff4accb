package app.base.config.service;

public final class ConfigLog {
    public static final String TAG = "ConfigService";
}
