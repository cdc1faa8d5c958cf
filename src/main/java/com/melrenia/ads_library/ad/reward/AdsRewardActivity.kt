/*
 * Shows a rewarded video ad: onCreate reads AdsResultData and a reward id from the intent, binds
 * AdsRewardViewModel, attaches a RewardPlayerListener to the YouTube player, and posts AdsEvent
 * code 1 keyed by the reward id. When there is no first video URL, a one-second countdown starts
 * at once, and reaching zero reveals the close button and posts code 4. Pause cancels the
 * countdown and DelayTask, resume restarts DelayTask, and every finish posts code 3.
 */
package com.melrenia.ads_library.ad.reward

import ads.activity.YouTubeAdActivity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.databinding.AdsActivityRewardBinding
import events.AdsEvent
import app.ads.handler.RewardClickListener
import app.ads.reward.AdsRewardViewModel
import app.ads.reward.DelayTask
import app.ads.reward.RewardPlayerListener
import cn.lhonor.ctslydbz.R
import com.melrenia.ads_library.model.AdsResultData
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class AdsRewardActivity : YouTubeAdActivity() {

    lateinit var viewModel: AdsRewardViewModel
    lateinit var binding: AdsActivityRewardBinding
    lateinit var adData: AdsResultData

    /**
     * Each Timer owns a background thread, and these references let onPause, onResume and
     * startCountdown cancel the old one before replacing it.
     */
    var countdownTimer: Timer? = null
    var delayTimer: Timer? = null

    var rewardId: String = ""

    /**
     * Survives a pause, so a later startCountdown continues from the remaining seconds rather than
     * from 15.
     */
    var countdownSeconds = 15

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adData =
            intent.getSerializableExtra("ad_data") as AdsResultData? ?: run {
                finish()
                return
            }
        rewardId = intent.getStringExtra("ad_reward_id") ?: ""
        viewModel = ViewModelProvider(this)[AdsRewardViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.ads_activity_reward)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        viewModel.setAdResult(adData, adPlaceId)
        binding.closeButton.setOnClickListener(
            RewardClickListener(this, 5)
        )
        val playerView = binding.adContent.youtubePlayerView
        initControls(playerView)
        playerView.addYouTubePlayerListener(
            RewardPlayerListener(this)
        )
        // True when creative_list, its video list, the first entry or its url is null, or the url
        // is empty, and only then does the countdown start here.
        if (adData.creative_list?.video?.getOrNull(0)?.url.isNullOrEmpty()) {
            startCountdown()
        }
        EventBus.getDefault().post(
            AdsEvent(
                rewardId,
                1
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::binding.isInitialized) binding.adContent.youtubePlayerView.release()
    }

    override fun onPause() {
        super.onPause()

        delayTimer?.cancel()
        countdownTimer?.cancel()
        countdownTimer = null

        binding.adContent.youtubePlayerView.getYouTubePlayerWhenReady(PauseCallback())
    }

    override fun onResume() {
        super.onResume()
        delayTimer?.cancel()
        delayTimer = Timer().apply {
            // DelayTask runs once, 8 seconds after each resume, and a pause before then cancels
            // it.
            schedule(DelayTask(this@AdsRewardActivity), 8_000L)
        }
        binding.adContent.youtubePlayerView.getYouTubePlayerWhenReady(ResumeCallback())
    }

    override fun onBackPressed() {
        // Back navigation is disabled while the ad is shown.
    }

    override fun finish() {
        super.finish()
        EventBus.getDefault().post(
            AdsEvent(
                rewardId,
                3
            )
        )
    }

    fun startCountdown() {
        countdownTimer?.cancel()
        countdownTimer = Timer().apply {
            // Runs with no initial delay and a one-second period: the first tick at 0 s drops 15
            // to 14, and the fifteenth tick, about 14 s later, reaches 0.
            schedule(object : TimerTask() {
                override fun run() {
                    // The decrement happens on the Timer thread, while view updates go through
                    // lifecycleScope, which runs them on the main thread and stops once the
                    // activity is destroyed.
                    countdownSeconds--
                    lifecycleScope.launch {
                        binding.countdownLayout.visibility = View.VISIBLE
                        if (countdownSeconds <= 0) {
                            binding.closeButton.visibility = View.VISIBLE
                            binding.countdownText.text = getString(R.string.ads_reward_granted)
                            EventBus.getDefault().post(
                                AdsEvent(
                                    rewardId,
                                    4
                                )
                            )
                            // Cancelling inside the tick stops further ticks, so code 4 is posted
                            // once per countdown run.
                            countdownTimer?.cancel()
                            countdownTimer = null
                        } else {
                            binding.countdownText.text =
                                "$countdownSeconds ${getString(R.string.ads_reward_left_time)}"
                        }
                    }
                }
            }, 0, 1000)
        }
    }
}
