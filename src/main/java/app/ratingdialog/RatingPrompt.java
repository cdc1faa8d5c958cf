/*
 * Keeps the rating prompt's state in the wallpaper_setting preferences: an armed flag, a
 * has_rating flag that disables the prompt, and a stored show count. show stores the count and
 * disarms before its checks, so a prompt that is skipped is not retried until armed again.
 */
package app.ratingdialog;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentManager;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.torvalia.wallpaper.MvsApp;
import com.torvalia.wallpaper.RatingDialogFragment;

/**
 * The rating prompt: arm() arms it (need_show_rating) after a wallpaper is set unless rated; show, on the next
 * home-screen resume, stores the prompt count, disarms it and shows RatingDialogFragment unless has_rating.
 */
public final class RatingPrompt {
    private static SharedPreferences prefs() {
        return MvsApp.Companion.getContext().getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE);
    }

    public static void setArmed(boolean armed) { prefs().edit().putBoolean("need_show_rating", armed).apply(); }

    public static boolean isEnabled() {
        return !prefs().getBoolean("has_rating", false);
    }

    public static void show(ShadowActivity activity, int count) {
        prefs().edit().putInt("rating_show_count", count).apply();
        setArmed(false);
        FragmentManager fm = activity.getSupportFragmentManager();
        // Skips the dialog after the state is saved, since showing it then would throw, and when
        // one with the same tag is already added.
        if (isEnabled() && !fm.isStateSaved() && fm.findFragmentByTag(RatingDialogFragment.TAG) == null) {
            RatingDialogFragment.newInstance().show(fm, RatingDialogFragment.TAG);
        }
    }

    public static void arm() { if (isEnabled()) setArmed(true); }

    public static int getCount() {
        return prefs().getInt("rating_show_count", 0);
    }
}
