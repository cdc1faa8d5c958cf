/*
 * Shows a rewarded video from VAST XML inside a Shadow plugin activity and reports progress over
 * EventBus as AdEvents keyed by adId. onCreate accepts only rtb_ad_type 3 with a vast_xml extra
 * and otherwise posts code 3 and finishes. After setup it posts code 1. The reward callback posts
 * code 4 without closing, and the close callback posts code 3 and finishes.
 */
package com.melrenia.rtb.ad.reward

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.melrenia.rtb.ad.view.reward.VideoRewardView
import com.melrenia.rtb.event.AdEvent
import org.greenrobot.eventbus.EventBus

class RewardActivity : com.tencent.shadow.core.runtime.ShadowActivity() {
    /**
     * Assigned at the start of onCreate, before the view and the listeners that read it are
     * created.
     */
    private lateinit var adId: String

    private fun initVideoView(vastXml: String) {
        val adView = VideoRewardView(this)
        adView.initVastXml(vastXml)
        setContentView(adView)
        adView.setOnCloseListener {
            EventBus.getDefault().post(AdEvent(adId, 3))
            finish()
        }
        adView.setOnRewardListener {
            EventBus.getDefault().post(AdEvent(adId, 4))
        }
        // Swallow clicks on the video view
        adView.setOnClickListener {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adId = intent.getStringExtra("ad_id") ?: "reward"

        val adType = intent.getIntExtra("rtb_ad_type", 0)
        // Any other type, including a missing extra read as 0, ends the activity here.
        if (adType != 3) {
            EventBus.getDefault().post(AdEvent(adId, 3))
            finish()
            return
        }

        val vastXml = intent.getStringExtra("vast_xml") ?: let {
            EventBus.getDefault().post(AdEvent(adId, 3))
            finish()
            return
        }

        initVideoView(vastXml)

        // Reached only when the video view was built, because both failure paths return first.
        EventBus.getDefault().post(AdEvent(adId, 1))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Back navigation is disabled while the ad is shown
    }
}
