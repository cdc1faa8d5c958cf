package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.callback.ResultCallback;
import app.ratingdialog.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

import com.torvalia.wallpaper.IntentUtil;
import com.torvalia.wallpaper.MainActivityB;
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity;
import com.torvalia.wallpaper.ui.detail.WallpaperDetailActivity;
import com.torvalia.wallpaper.ui.search.SearchActivity;
import com.melrenia.rtb.vast3.VASTPlayer;
import com.safedk.android.utils.Logger;

import app.base.ExitableActivity;
import reward.RewardDialog;
import wallpaper.detail.actions.WallpaperDetailActions;
import wallpaper.detail.actions.WallpaperDetailViewModel;

/**
 * target is a plain Object because it can be a dialog owner, a PopupWindow or a VASTPlayer as well
 * as an activity, and the type value decides the cast.
 */
public final class ButtonClickListener implements View.OnClickListener{
public final int type;
public final Object target;

public ButtonClickListener(Object self,int type){
        this.type=type;
        this.target=self;
        }

        @Override
public final void onClick(View v){
        switch(this.type){
        // Any type outside 0 to 6 treats the target as a VASTPlayer.
        default:VASTPlayer.handleClick((VASTPlayer)this.target,v);return;case 0:IntentUtil.intentToP((MainActivityB)this.target);return;
        case 1:IntentUtil.intentToT((MainActivityB)this.target);return;
        case 2:RewardDialog this$0=(RewardDialog)this.target;
        Intrinsics.checkNotNullParameter(this$0,"this$0");
        AnalyticsTracker.logEvent("play_set_cost_click");
        ResultCallback resultCallback=this$0.callback;
        // The callback gets the share type before the dialog closes, and a missing callback or
        // dialog is skipped.
        if(resultCallback!=null){resultCallback.invoke(this$0.shareType);}
        Dialog dialog=this$0.dialog;
        if(dialog!=null){dialog.dismiss();}
        return;
        case 3:ExitableActivity this$0_2=(ExitableActivity)this.target;
        int exitDefault=ExitableActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0_2,"this$0");
        this$0_2.finish();
        return;
        case 4:LiveWallpaperDetailActivity this$0_3=(LiveWallpaperDetailActivity)this.target;
        final int detailDefault=LiveWallpaperDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0_3,"this$0");
        WallpaperDetailViewModel wallpaperDetailViewModel=this$0_3.viewModel;
        // A viewModel that was never set is reported as an uninitialized property instead of being
        // read as null.
        if(wallpaperDetailViewModel==null){Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;}
        WallpaperDetailActions.onFavoriteClick(wallpaperDetailViewModel);
        return;
        case 5:final PopupWindow $popupWindow=(PopupWindow)this.target;
        final int popupDefault=WallpaperDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter($popupWindow,"$popupWindow");
        $popupWindow.dismiss();return;case 6:SearchActivity this$0_4=(SearchActivity)this.target;
        final int searchDefault=SearchActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0_4,"this$0");
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees the search as
        // cancelled.
        this$0_4.setResult(0);
        this$0_4.finish();
        return;}}

        // Starts the activity only when an intent is given
public static void safeStartActivity(Context context,Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){return;}
        context.startActivity(intent);
        }}
