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
import kotlin.jvm.internal.Intrinsics;

import cn.lhonor.ctslydbz.R;

import com.torvalia.wallpaper.MainActivity;
import com.torvalia.wallpaper.MainActivityB;
import com.torvalia.wallpaper.MvsApp;
import com.torvalia.wallpaper.model.WallpaperItemData;
import com.torvalia.wallpaper.ui.db_list_wallpaper.favroties.FavoritesActivity;
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity;
import com.melrenia.rtb.ad.view.base.BaseVideoView;
import com.safedk.android.utils.Logger;
import com.tencent.shadow.core.runtime.ShadowActivity;

import java.util.List;

import wallpaper.detail.actions.DetailFinishCallback;
import wallpaper.detail.actions.WallpaperDetailActions;
import wallpaper.detail.actions.WallpaperDetailViewModel;

/**
 * Each type value picks one branch and fixes the class that target is cast to, so a mismatched
 * type and target fails with a ClassCastException on click.
 */
public final class ActivityClickListener implements View.OnClickListener{
public final int type;
public final KeyEvent.Callback target;

public ActivityClickListener(KeyEvent.Callback target, int type){
        this.type=type;
        this.target=target;
        }

        @Override
public final void onClick(View v){
        // Type 0 shares text through a chooser, 1 opens favorites, 2 leaves the live wallpaper
        // detail screen, and any other value passes the click to the video view.
        switch(this.type){
        case 0:MainActivity this$0=(MainActivity)this.target;
        final int initialIndex=MainActivity.initialIndex;
        Intrinsics.checkNotNullParameter(this$0,"this$0");
        AnalyticsTracker.logEvent("left_menu_share_click");
        Intent shareIntent=new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT",this$0.getResources().getString(R.string.share_text));shareIntent.setType("text/plain");
        safeStartActivity(this$0,Intent.createChooser(shareIntent,this$0.getResources().getString(R.string.share_to)));return;case 1:MainActivityB this$0_2=(MainActivityB)this.target;
final int initialIndexB=MainActivityB.initialIndex;
        Intrinsics.checkNotNullParameter(this$0_2,"this$0");
        AnalyticsTracker.logEvent("left_menu_favorite_click");safeStartActivity(this$0_2,new Intent(this$0_2,FavoritesActivity.class));
        SharedPreferences sharedPreferences=((Context)MvsApp.AppHolder.getInstance()).getSharedPreferences("wallpaper_setting",0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences,"context.getSharedPrefere…g\", Context.MODE_PRIVATE)");
        // Opening favorites resets the stored new-favorites count to 0 in the private
        // "wallpaper_setting" preferences, and apply() writes it in the background.
        sharedPreferences.edit().putInt("has_new_favorites_count",0).apply();
        return;
        case 2:LiveWallpaperDetailActivity this$0_3=(LiveWallpaperDetailActivity)this.target;
final int detailDefault=LiveWallpaperDetailActivity.DEFAULT_VALUE;Intrinsics.checkNotNullParameter(this$0_3,"this$0");
        List<String> list=AnalyticsTracker.eventNames;
        WallpaperDetailViewModel wallpaperDetailViewModel=this$0_3.viewModel;
        // A viewModel that was never set is reported as an uninitialized property instead of being
        // read as null.
        if(wallpaperDetailViewModel==null){Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;}
        WallpaperItemData wallpaperItemData=wallpaperDetailViewModel.wallpaper;
        if(wallpaperItemData!=null){wallpaperItemData.getId();}boolean canShowAd=false;
        // Once adCompleted is set, no interstitial is tried and the screen finishes at once.
        if(!((WallpaperDetailActions)this$0_3).adCompleted){
        AdSession adSession=AdSession.AdSessionHolder.getInstance();
        long currentTimeMillis=System.currentTimeMillis();
        long interval=AdConfig.AdConfigHolder.getInstance().config.getLong("ad_inter_interval");
        // A configured interval of zero or less falls back to 60000 ms, so with that default a
        // close 30 s ago still blocks the ad.
        if(interval<=0){interval=60000;}
        // An interstitial is shown only when all recorded ad times are older than the interval
        if(currentTimeMillis-adSession.lastShowTime>interval&&currentTimeMillis-adSession.lastClickTime>interval&&currentTimeMillis-adSession.lastCloseTime>interval){canShowAd=true;}
        // The shared interstitial manager is created on first use. This branch returns without
        // finishing the screen and hands the activity to DetailFinishCallback instead.
        if(canShowAd){if(InterstitialAdManager.instance==null){InterstitialAdManager.instance=new InterstitialAdManager();}
        BaseAdManager adManager=InterstitialAdManager.instance;
        Intrinsics.checkNotNull(adManager);
        adManager.showAd(this$0_3,new DetailFinishCallback(this$0_3));
        return;}}
        ((ShadowActivity)this$0_3).finish();
        return;
        // Any type other than 0 to 2 requires target to be a BaseVideoView.
        default:BaseVideoView.handleClick((BaseVideoView)this.target,v);return;}
        }

        // Starts the activity only when an intent is given
public static void safeStartActivity(Context context,Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){return;}
        context.startActivity(intent);
        }}
