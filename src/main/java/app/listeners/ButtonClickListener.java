/*
 * Sends a click to one of seven actions picked by the integer type given at construction, casting
 * the stored target to the class that type needs. The actions are: opening the privacy or terms
 * page from MainActivityB, handing a RewardDialog's diamonds type to its callback, finishing an
 * ExitableActivity, passing a favorite click to WallpaperDetailActions, dismissing a PopupWindow,
 * or cancelling a SearchActivity. Any other type passes the click to VASTPlayer.handleClick.
 * Because the target is a plain Object, a mismatch shows up only as a ClassCastException on click.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.callback.ResultCallback;
import app.ratingdialog.AnalyticsTracker;

import com.torvalia.wallpaper.IntentUtil;
import com.torvalia.wallpaper.MainActivityB;
import com.torvalia.wallpaper.ui.detail.LiveWallpaperDetailActivity;
import com.torvalia.wallpaper.ui.search.SearchActivity;
import com.melrenia.rtb.vast3.VASTPlayer;
import com.safedk.android.utils.Logger;

import app.base.ExitableActivity;
import reward.RewardDialog;
import wallpaper.detail.actions.WallpaperDetailActions;
import wallpaper.detail.actions.WallpaperDetailViewModel;

public final class ButtonClickListener implements View.OnClickListener{
public final int type;
/**
 * Plain Object so targets that are not views or activities, such as a PopupWindow, fit; each
 * branch casts it.
 */
public final Object target;

public ButtonClickListener(Object target,int type){
        this.type=type;
        this.target=target;
        }

        @Override
public final void onClick(View v){
        switch(this.type){
        // The default label is written first, but switch matching does not depend on order; only
        // types outside 0 to 6 reach it.
        default:VASTPlayer.handleClick((VASTPlayer)this.target,v);return;case 0:IntentUtil.openPrivacyPolicy((MainActivityB)this.target);return;
        case 1:IntentUtil.openTerms((MainActivityB)this.target);return;
        case 2:RewardDialog rewardDialog=(RewardDialog)this.target;
        // The event is logged before the callback runs, so it is recorded even if the dialog has
        // no callback.
        AnalyticsTracker.logEvent("play_set_cost_click");
        ResultCallback resultCallback=rewardDialog.callback;
        // The callback gets the diamonds type before the dialog closes, and a missing callback or
        // dialog is skipped.
        if(resultCallback!=null){resultCallback.invoke(rewardDialog.diamondsType);}
        Dialog dialog=rewardDialog.dialog;
        if(dialog!=null){dialog.dismiss();}
        return;
        case 3:ExitableActivity exitableActivity=(ExitableActivity)this.target;
        // Finishing with no result set leaves the caller with whatever result the activity had
        // before.
        exitableActivity.finish();
        return;
        case 4:LiveWallpaperDetailActivity detailActivity=(LiveWallpaperDetailActivity)this.target;
        // A viewModel that was never set makes getViewModel() throw an uninitialized property
        // exception instead of returning null.
        WallpaperDetailViewModel wallpaperDetailViewModel=detailActivity.getViewModel();
        // The view model is passed as is; any favorite state change happens inside
        // onFavoriteClick.
        WallpaperDetailActions.onFavoriteClick(wallpaperDetailViewModel);
        return;
        case 5:final PopupWindow popupWindow=(PopupWindow)this.target;
        // Only closes the popup; nothing is reported back to whoever opened it.
        popupWindow.dismiss();return;case 6:SearchActivity searchActivity=(SearchActivity)this.target;
        // RESULT_CANCELED makes the caller see the search as cancelled.
        searchActivity.setResult(Activity.RESULT_CANCELED);
        // The result must be set before finish so it is delivered with the closing activity.
        searchActivity.finish();
        return;}}

        // Starts the activity only when an intent is given
public static void safeStartActivity(Context context,Intent intent){
        // The log line is written before the null check, so it appears even when no intent is
        // given.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){return;}
        context.startActivity(intent);
        }}
