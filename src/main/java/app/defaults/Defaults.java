package app.defaults;

public final class Defaults {
    public static final int ZERO = 0;
}
