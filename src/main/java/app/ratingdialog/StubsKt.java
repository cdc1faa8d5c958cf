package app.ratingdialog;

import com.tencent.shadow.core.runtime.ShadowActivity;

/**
 * Every method does nothing: isEnabled always returns true and getCount returns 0.
 */
public final class StubsKt {
    public static void setFlag(boolean f) {}

    public static boolean isEnabled() {
        return true;
    }

    public static void applyStyle(ShadowActivity activity, int value) {}

    public static void reset() {}

    public static int getCount() {
        return 0;
    }
}
