/*
 * Fills a reward-ad screen from the RewardAdViewModel scoped to this activity. Image and icon load
 * through Glide, and title and description come from adItem. The install button opens the ad's
 * link with an ACTION_VIEW intent. When hasVideo is true, a YouTube player view and a volume icon
 * are revealed and the player loads the ad's video. Every call to finish passes true to
 * DefaultAdManager.instance.onResult when an instance exists, and onDestroy releases the player
 * view if one was set up.
 */
package com.torvalia.wallpaper.default_ad.reward

import admanager.DefaultAdManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.lhonor.ctslydbz.R
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.tencent.shadow.core.runtime.ShadowActivity
import reward.ui.RewardAdViewModel
import reward.ui.VolumeToggleListener

/** The house reward ad (RewardAdViewModel.adItem); closing it reports to DefaultAdManager. */
class DefaultRewardActivity : ShadowActivity() {
    var isMuted = false
    /**
     * Set only in the video branch, so onDestroy releases a player view only when this screen
     * started one.
     */
    private var player: YouTubePlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_reward)
        // adItem and hasVideo are read once here, so later changes to either don't update the
        // screen.
        val viewModel = ViewModelProvider(this)[RewardAdViewModel::class.java]
        val item = viewModel.adItem.value
        Glide.with(this).load(item?.image).into(findViewById(R.id.default_ad_image))
        Glide.with(this).load(item?.icon).into(findViewById(R.id.default_ad_icon))
        findViewById<TextView>(R.id.default_ad_title).text = item?.title
        findViewById<TextView>(R.id.default_ad_desc).text = item?.desc
        findViewById<View>(R.id.default_ad_install).setOnClickListener {
            // A null item or link makes the button do nothing, and runCatching swallows the
            // exception thrown when no app can open the URI.
            item?.link?.let { link ->
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            }
        }
        findViewById<View>(R.id.default_ad_close).setOnClickListener { finish() }
        if (viewModel.hasVideo.value == true) {
            val video = findViewById<YouTubePlayerView>(R.id.default_ad_video)
            val volume = findViewById<ImageView>(R.id.default_ad_volume)
            video.visibility = View.VISIBLE
            volume.visibility = View.VISIBLE
            // Each tap hands the ready player to a new VolumeToggleListener built with this
            // activity and the volume icon.
            volume.setOnClickListener { video.getYouTubePlayerWhenReady(VolumeToggleListener(this, volume)) }
            // A missing video id is passed on as an empty string, starting at 0 seconds.
            video.getYouTubePlayerWhenReady { it.loadVideo(item?.video ?: "", 0f) }
            player = video
        }
    }

    override fun finish() {
        super.finish()
        DefaultAdManager.instance?.onResult(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }
}
