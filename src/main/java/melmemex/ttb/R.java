package melmemex.ttb;

/** Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cb_icon=0x7f020000;
    }
    public static final class style {
        public static final int AppTheme=0x7f030000;
        public static final int noAnimTheme=0x7f030001;
    }
}
