/*
 * Shows a full-screen interstitial inside a Shadow plugin activity. onCreate reads the intent
 * extras, picks a banner, native or video view by the integer rtb_ad_type, and passes that view
 * its content. Progress is posted over EventBus as AdEvents keyed by adId. Code 1 is posted once a
 * view is set up. Code 3 is posted when input is missing and when the view's close callback fires,
 * which also finishes the activity. The back key and back press are swallowed.
 */
package com.melrenia.rtb.ad.instl

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.melrenia.rtb.ad.view.instl.BannerInstlView
import com.melrenia.rtb.ad.view.instl.NativeInstlView
import com.melrenia.rtb.ad.view.instl.VideoInstlView
import com.melrenia.rtb.event.AdEvent
import com.melrenia.rtb.model.NativeBean
import org.greenrobot.eventbus.EventBus

class InstlActivity : com.tencent.shadow.core.runtime.ShadowActivity() {
    /**
     * Overwritten in onCreate, and every AdEvent posted here carries it as the key.
     */
    private var adId = "instl"
    private var bannerWidth = 0
    private var bannerHeight = 0

    private fun initBannerView(adm: String) {
        val adView = BannerInstlView(this)
        setContentView(adView)
        // Size is applied only when both values are non-zero, so a width without a height, such as
        // 320 by 0, skips setBannerSize.
        if (bannerWidth != 0 && bannerHeight != 0) {
            adView.setBannerSize(bannerWidth, bannerHeight)
        }
        adView.setAdm(adm)
        adView.setOnCloseListener {
            EventBus.getDefault().post(AdEvent(adId, 3))
            finish()
        }
    }

    private fun initNativeView(nativeString: String) {
        val nativeBean = Gson().fromJson(nativeString, NativeBean::class.java)
        val adView = NativeInstlView(this)
        setContentView(adView)
        adView.setNativeBean(nativeBean)
        adView.onCloseListener = {
            EventBus.getDefault().post(AdEvent(adId, 3))
            finish()
        }
    }

    private fun initVideoView(vastXml: String) {
        val adView = VideoInstlView(this)
        // The VAST XML is passed to the view before it is attached, while the banner and native
        // paths attach first.
        adView.initVastXml(vastXml)
        setContentView(adView)
        adView.setOnCloseListener {
            EventBus.getDefault().post(AdEvent(adId, 3))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adId = intent.getStringExtra("ad_id") ?: "instl"

        // A missing rtb_ad_type reads as 0 and falls into the else branch.
        when (intent.getIntExtra("rtb_ad_type", 0)) {
            1 -> {
                val adm = intent.getStringExtra("banner")
                bannerWidth = intent.getIntExtra("banner_width", 0)
                bannerHeight = intent.getIntExtra("banner_height", 0)
                // This branch finishes without posting any AdEvent, unlike the other failure
                // paths.
                if (adm == null) {
                    finish()
                    return
                } else {
                    initBannerView(adm)
                }
            }
            2 -> {
                // The return inside let leaves onCreate itself, so the code-1 post at the end is
                // skipped.
                val nativeString = intent.getStringExtra("native_bean") ?: let {
                    EventBus.getDefault().post(AdEvent(adId, 3))
                    finish()
                    return
                }
                initNativeView(nativeString)
            }
            3 -> {
                val vastXml = intent.getStringExtra("vast_xml") ?: let {
                    EventBus.getDefault().post(AdEvent(adId, 3))
                    finish()
                    return
                }
                initVideoView(vastXml)
            }
            else -> {
                EventBus.getDefault().post(AdEvent(adId, 3))
                finish()
                return
            }
        }

        // Reached only after a view was set up, since every failure path returns first.
        EventBus.getDefault().post(AdEvent(adId, 1))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so it does not close the activity.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Back navigation is disabled while the ad is shown
    }


}
