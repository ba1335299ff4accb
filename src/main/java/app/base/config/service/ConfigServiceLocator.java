package app.base.config.service;

/** Holds the config service; BaseActivity puts the default one here on first use. */
public final class ConfigServiceLocator {
    public static DefaultConfigService service;
}
