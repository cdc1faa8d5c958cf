/*
 * When created, the view model chooses the ad to show and publishes it together with whether it
 * has a video. It starts from a built-in fallback ad and swaps in a random entry from the app's
 * defaultAd items when that list is non-empty. Both LiveData values are set synchronously in init,
 * so observers see them on their first subscription.
 */
package reward.ui

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.DefaultAdItem
import com.tencent.shadow.core.runtime.ShadowApplication
import kotlin.random.Random

class RewardAdViewModel(app: android.app.Application) : AndroidViewModel(app) {
    val hasVideo: MutableLiveData<Boolean>
    val adItem: MutableLiveData<DefaultAdItem>

    init {
        hasVideo = MutableLiveData(false)
        adItem = MutableLiveData<DefaultAdItem>()

        // Kept when defaultAd or its items are null or empty.
        var item: DefaultAdItem? = DefaultAdItem(
            "https://play.google.com/store/apps/details?id=downloader.tiktokdownloader.tik.ttplayer.tok.videodownload&referrer=utm_source%3Dmvs_app_livewallpaper%26utm_medium%3Dcpm%26utm_campaign%3D{PLACEMENT_ID}",
            "Video downloader for Tik save no watermark video, share tok video to friend",
            "https://play-lh.googleusercontent.com/2wj_eKwLnDnYykW2HRje2xfHSEK6jAkqvy4rG5Ct7cuKpbE15bXgvYXtaIz6tT20Hko",
            "https://play-lh.googleusercontent.com/P0h8V50x9AhHRMfq9-Slay3BmTitXSWY-JLO9wgKzYhC2iE1k9HVJYlyAHCM3SOgN2Y",
            "Tikmate: No Watermark Download",
            null
        )

        val defaultAd = MvsApp.getInstance().defaultAd
        val items = defaultAd?.items
        var size = 0
        if (items != null) {
            size = items.size
        }
        if (size > 0) {
            // pick one of the configured ads at random
            val random = Random(System.currentTimeMillis()).nextInt(size)
            // If the chosen element is null, the fallback item stays.
            item = MvsApp.getInstance().defaultAd?.items?.get(random) ?: item
        }
        adItem.value = item
        // A null or empty video string counts as no video.
        if (adItem.value?.video.isNullOrEmpty()) {
            hasVideo.value = false
        } else {
            hasVideo.value = true
        }
    }
}
