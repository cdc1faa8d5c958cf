/*
 * Handles navigation clicks picked by an integer type. The actions are opening the billing screen
 * from MainActivityB, closing a category or search-result screen, or opening the category list
 * from HomeHeaderView. Any other type goes to BaseNativeView.handleClick. Each branch casts the
 * stored target to its expected class, so a mismatched pair fails only when clicked.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.ratingdialog.AnalyticsTracker;

import com.torvalia.wallpaper.MainActivityB;
import com.torvalia.wallpaper.billing.BillingActivity;
import com.torvalia.wallpaper.ui.WallpaperCategoryActivity;
import com.torvalia.wallpaper.ui.home.HomeHeaderView;
import com.torvalia.wallpaper.ui.search.SearchResultActivity;
import com.melrenia.rtb.ad.view.base.BaseNativeView;
import com.safedk.android.utils.Logger;

public final class NavClickListener implements View.OnClickListener{
public final int type;
/**
 * Typed as KeyEvent.Callback so both activities and views such as HomeHeaderView can be stored;
 * the type decides the cast.
 */
public final KeyEvent.Callback target;

public NavClickListener(KeyEvent.Callback target,int type){
        this.type=type;
        this.target=target;
        }

        @Override
public final void onClick(View v){
        switch(this.type){
        case 0:MainActivityB activityB=(MainActivityB)this.target;
        safeStartActivity(activityB,new Intent(activityB,BillingActivity.class));
        // Logged after the start call, so the event is skipped if startActivity throws.
        AnalyticsTracker.logEvent("pager_b_left_vip");return;
        case 1:WallpaperCategoryActivity categoryActivity=(WallpaperCategoryActivity)this.target;
        categoryActivity.finish();return;case 2:HomeHeaderView homeHeaderView=(HomeHeaderView)this.target;
        // The header is a view, not an activity, so its own context is used both to build and to
        // start the intent.
        Intent intent=new Intent(homeHeaderView.getContext(),WallpaperCategoryActivity.class);
        intent.putExtra("list_category",-1001);
        safeStartActivity(homeHeaderView.getContext(),intent);
        AnalyticsTracker.logEvent("home_type_recent_update_click");return;
        case 3:SearchResultActivity searchResultActivity=(SearchResultActivity)this.target;
        // Any type other than 0 to 3 is treated as a native ad view click.
        searchResultActivity.finish();return;default:BaseNativeView.handleClick((BaseNativeView)this.target,v);return;}
        }

        // Starts the activity only when an intent is given
public static void safeStartActivity(Context context,Intent intent){
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){return;}
        context.startActivity(intent);
        }}
