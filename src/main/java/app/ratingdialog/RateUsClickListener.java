/*
 * Handles the dialog's rate button using the star count held in the shared RatingState. It asks
 * for stars when none are given. It opens this app's Play Store page for five or more stars, and
 * shows a tips toast for one to four. Any positive rating marks has_rating in the
 * wallpaper_setting preferences and closes the dialog.
 */
package app.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cn.lhonor.ctslydbz.R;

import com.torvalia.wallpaper.MvsApp;
import com.safedk.android.utils.Logger;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.tencent.shadow.core.runtime.UriConverter;

import common.RatingState;

public final class RateUsClickListener implements View.OnClickListener {
    public final RatingState ratingState;

    public final ShadowActivity activity;

    public final Dialog dialog;

    public final String suffix;

    public RateUsClickListener(RatingState ratingState, ShadowActivity activity, Dialog dialog, String suffix) {
        this.ratingState = ratingState;
        this.activity = activity;
        this.dialog = dialog;
        this.suffix = suffix;
    }

    @Override
    public void onClick(View v) {
        // With zero or negative stars, only a toast is shown. The dialog stays open and has_rating
        // is not written.
        if (ratingState.value <= 0) {
            ToastUtil.show(R.string.give_stars_toast);
        } else if (ratingState.value > 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(UriConverter.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
            // A failure to start the store is swallowed, so has_rating is still written and the
            // dialog still closes.
            try {
                startActivityLogged(activity, intent);
            } catch (Exception e) {
                // failure to open the store is ignored
            }
            SharedPreferences sharedPreferences = MvsApp.Companion.getContext()
                    .getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("has_rating", true).apply();

            dialog.dismiss();

        } else {
            // Values 1 to 4 show a tips toast and mark the app as rated without opening the store.
            ToastUtil.show(R.string.get_rating_tips);
            SharedPreferences sharedPreferences = MvsApp.Companion.getContext()
                    .getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("has_rating", true).apply();
            dialog.dismiss();
        }
        // Runs on every click, including zero. For example, a value of 3 with suffix "_x" tracks
        // rateus_rate_click_3_x.
        AnalyticsTracker.track("rateus_rate_click_" + ratingState.value + suffix);
    }

    // Logs the call before starting the activity; a null intent is skipped.
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so even a null intent is logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
