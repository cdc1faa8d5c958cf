/*
 * Handles settings-area clicks picked by an integer type. Type 0 opens a chooser for a mailto
 * feedback intent from MainActivityB. Types 1 and 2 finish the billing or policy screen. Any other
 * type goes to BaseBannerView.handleClick. The stored target is cast in each branch, so it must
 * match the type given at construction.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torvalia.wallpaper.MainActivityB;
import com.torvalia.wallpaper.billing.BillingActivity;
import com.torvalia.wallpaper.setting.PolicyActivity;
import com.melrenia.rtb.ad.view.base.BaseBannerView;
import com.safedk.android.utils.Logger;
import com.tencent.shadow.core.runtime.UriConverter;

import app.ratingdialog.AnalyticsTracker;

public final class SettingsClickListener implements View.OnClickListener{
public final int type;
public final KeyEvent.Callback target;

public SettingsClickListener(KeyEvent.Callback target,int type){
        this.type=type;
        this.target=target;
        }

        @Override
public final void onClick(View v){
        switch(this.type){
        case 0:MainActivityB activityB=(MainActivityB)this.target;
        Intent emailIntent=new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto URI limits choices to apps that handle mailto links; the
        // empty subject and body leave both fields for the user to fill in.
        emailIntent.setData(UriConverter.parse("mailto:feedback@app.example?subject=&body="));
        // The chooser title here is a fixed English string, while the share chooser in
        // ActivityClickListener reads its title from resources.
        safeStartActivity(activityB,Intent.createChooser(emailIntent,"Send feedback"));
        // Logged only after the start call returns, so a throwing startActivity skips the event.
        AnalyticsTracker.logEvent("left_menu_support_click");return;case 1:BillingActivity billingActivity=(BillingActivity)this.target;
        billingActivity.finish();
        return;
        case 2:PolicyActivity policyActivity=(PolicyActivity)this.target;
        // Any type other than 0 to 2 is treated as a banner ad view click.
        policyActivity.finish();return;default:BaseBannerView.handleClick((BaseBannerView)this.target,v);return;}}

        // Starts the activity only when an intent is given
public static void safeStartActivity(Context context,Intent intent){
        // The log line is written before the null check, so it appears even when no intent is
        // given.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){return;}
        context.startActivity(intent);
        }}
