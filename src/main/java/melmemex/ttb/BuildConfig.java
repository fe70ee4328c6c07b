package melmemex.ttb;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
