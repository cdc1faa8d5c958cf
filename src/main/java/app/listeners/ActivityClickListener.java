/*
 * Runs one of several screen actions on a click, picked by an integer type fixed at construction,
 * with the stored target cast to the class that type expects. Type 0 opens a share chooser from
 * MainActivity. Type 1 opens the favorites screen from MainActivityB and resets a stored
 * new-favorites counter. Type 2 closes the live wallpaper detail screen, possibly after an
 * interstitial ad. Any other type hands the click to BaseVideoView.handleClick. A target of the
 * wrong class for its type fails with a ClassCastException only when clicked.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import admanager.BaseAdManager;
import app.ads.AdSession;
import app.ads.InterstitialAdManager;
import app.ratingdialog.AdConfig;
import app.ratingdialog.AnalyticsTracker;

import cn.lhonor.ctslydbz.R;

import com.torvalia.wallpaper.MainActivity;
import com.torvalia.wallpaper.MainActivityB;
import com.torvalia.wallpaper.MvsApp;
import com.torvalia.wallpaper.ui.db_list_wallpaper.favroties.FavoritesActivity;
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity;
import com.melrenia.rtb.ad.view.base.BaseVideoView;
import com.safedk.android.utils.Logger;

import wallpaper.detail.actions.DetailFinishCallback;

public final class ActivityClickListener implements View.OnClickListener{
/**
 * Picks the branch in onClick; any value other than 0, 1 or 2 falls to the default branch.
 */
public final int type;
/**
 * Stored as the general KeyEvent.Callback type and cast in each branch, so the constructor never
 * checks that it matches type.
 */
public final KeyEvent.Callback target;

public ActivityClickListener(KeyEvent.Callback target, int type){
        this.type=type;
        this.target=target;
        }

        @Override
public final void onClick(View v){
        switch(this.type){
        case 0:MainActivity activity=(MainActivity)this.target;
        AnalyticsTracker.logEvent("left_menu_share_click");
        Intent shareIntent=new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,activity.getResources().getString(R.string.share_text));shareIntent.setType("text/plain");
        // The chooser wraps the plain-text share intent, so the user picks a target app each time
        // and the intent passed on is never null.
        safeStartActivity(activity,Intent.createChooser(shareIntent,activity.getResources().getString(R.string.share_to)));return;case 1:MainActivityB activityB=(MainActivityB)this.target;
        AnalyticsTracker.logEvent("left_menu_favorite_click");safeStartActivity(activityB,new Intent(activityB,FavoritesActivity.class));
        // The counter is cleared in the private "wallpaper_setting" preferences right after the
        // favorites screen is requested, so opening favorites counts as having seen them.
        SharedPreferences sharedPreferences=MvsApp.AppHolder.getInstance().getSharedPreferences("wallpaper_setting",Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("has_new_favorites_count",0).apply();
        return;
        case 2:LiveWallpaperDetailActivity detailActivity=(LiveWallpaperDetailActivity)this.target;
        boolean canShowAd=false;
        // Once adCompleted is true the ad check is skipped and the screen finishes at once.
        if(!detailActivity.adCompleted){
        AdSession adSession=AdSession.AdSessionHolder.getInstance();
        long currentTimeMillis=System.currentTimeMillis();
        long interval=AdConfig.AdConfigHolder.getInstance().config.getLong("ad_inter_interval");
        // A non-positive configured interval falls back to 60000 ms; for example, with that
        // interval and the last close 30000 ms ago, no ad is shown and the activity finishes
        // directly.
        if(interval<=0){interval=60000;}
        // An interstitial is shown only when all recorded ad times are older than the interval
        if(currentTimeMillis-adSession.lastShowTime>interval&&currentTimeMillis-adSession.lastClickTime>interval&&currentTimeMillis-adSession.lastCloseTime>interval){canShowAd=true;}
        // The shared InterstitialAdManager is created on first use and reused on later clicks.
        if(canShowAd){if(InterstitialAdManager.instance==null){InterstitialAdManager.instance=new InterstitialAdManager();}
        BaseAdManager adManager=InterstitialAdManager.instance;
        // Returning here skips the finish call below, so closing the screen is left to the ad
        // manager and DetailFinishCallback.
        adManager.showAd(detailActivity,new DetailFinishCallback(detailActivity));
        return;}}
        detailActivity.finish();
        return;
        // The default branch covers every type not handled above, with the target treated as a
        // video view.
        default:BaseVideoView.handleClick((BaseVideoView)this.target,v);return;}
        }

        // Starts the activity only when an intent is given
public static void safeStartActivity(Context context,Intent intent){
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){return;}
        context.startActivity(intent);
        }}
