package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.ratingdialog.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

import com.torvalia.wallpaper.MainActivityB;
import com.torvalia.wallpaper.billing.BillingActivity;
import com.torvalia.wallpaper.ui.WallpaperCategoryActivity;
import com.torvalia.wallpaper.ui.home.HomeHeaderView;
import com.torvalia.wallpaper.ui.search.SearchResultActivity;
import com.melrenia.rtb.ad.view.base.BaseNativeView;
import com.safedk.android.utils.Logger;

/**
 * Each type value picks one branch and fixes the class that target is cast to, so a mismatched
 * pair fails with a ClassCastException on click.
 */
public final class NavClickListener implements View.OnClickListener{
public final int type;
public final KeyEvent.Callback target;

public NavClickListener(KeyEvent.Callback target,int type){
        this.type=type;
        this.target=target;
        }

        @Override
public final void onClick(View v){
        switch(this.type){
        case 0:MainActivityB this$0=(MainActivityB)this.target;
final int initialIndex=MainActivityB.initialIndex;Intrinsics.checkNotNullParameter(this$0,"this$0");
        // The event is logged only after the start call returns, so an exception from
        // startActivity skips it.
        safeStartActivity(this$0,new Intent(this$0,BillingActivity.class));
        AnalyticsTracker.logEvent("pager_b_left_vip");return;
        case 1:WallpaperCategoryActivity this$0_2=(WallpaperCategoryActivity)this.target;
final int defaultType=WallpaperCategoryActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(this$0_2,"this$0");this$0_2.finish();return;case 2:HomeHeaderView homeHeaderView=(HomeHeaderView)this.target;
final int headerDefault=HomeHeaderView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(homeHeaderView,"this$0");
        Intent intent=new Intent(homeHeaderView.getContext(),WallpaperCategoryActivity.class);
        // The header view's own context both builds and starts the intent, with list_category
        // fixed at -1001.
        intent.putExtra("list_category",-1001);
        safeStartActivity(homeHeaderView.getContext(),intent);
        AnalyticsTracker.logEvent("home_type_recent_update_click");return;
        case 3:SearchResultActivity this$0_3=(SearchResultActivity)this.target;
final int resultDefault=SearchResultActivity.DEFAULT_VALUE;
        // Any type other than 0 to 3 requires target to be a BaseNativeView.
        Intrinsics.checkNotNullParameter(this$0_3,"this$0");this$0_3.finish();return;default:BaseNativeView.handleClick((BaseNativeView)this.target,v);return;}
        }

        // Starts the activity only when an intent is given
public static void safeStartActivity(Context context,Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){return;}
        context.startActivity(intent);
        }}
