package app.base.config.service;

/** The config service of a release build: it has no config page. */
public class DefaultConfigService {
}
