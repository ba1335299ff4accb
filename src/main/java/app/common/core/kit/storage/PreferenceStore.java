package app.common.core.kit.storage;

public final class PreferenceStore {
    /** The state a preference has before anything is stored. */
    public static final int initState = 0;
}
