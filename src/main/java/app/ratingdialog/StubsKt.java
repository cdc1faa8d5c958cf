package app.ratingdialog;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentManager;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.torvalia.wallpaper.MvsApp;
import com.torvalia.wallpaper.RatingDialogFragment;

/**
 * The rating prompt (also reached as ratingdialog.applyStyle/getCount, core.setFlag/getCount, tracking.reset):
 * reset() arms it (need_show_rating) after a wallpaper is set unless rated; applyStyle, on the next home-screen
 * resume, stores the prompt count, disarms it and shows RatingDialogFragment unless has_rating.
 */
public final class StubsKt {
    private static SharedPreferences prefs() {
        return ((Context) MvsApp.Companion.getContext()).getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE);
    }

    public static void setFlag(boolean f) { prefs().edit().putBoolean("need_show_rating", f).apply(); }

    public static boolean isEnabled() {
        return !prefs().getBoolean("has_rating", false);
    }

    public static void applyStyle(ShadowActivity activity, int value) {
        prefs().edit().putInt("rating_show_count", value).apply();
        setFlag(false);
        FragmentManager fm = activity.getSupportFragmentManager();
        if (isEnabled() && !fm.isStateSaved() && fm.findFragmentByTag(RatingDialogFragment.TAG) == null) {
            RatingDialogFragment.newInstance().show(fm, RatingDialogFragment.TAG);
        }
    }

    public static void reset() { if (isEnabled()) setFlag(true); }

    public static int getCount() {
        return prefs().getInt("rating_show_count", 0);
    }
}
