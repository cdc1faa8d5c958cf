/*
 * Covers two jobs of AdsViewModel: filling the placeholders of a tracking link, and choosing
 * between video and image for an interstitial creative. The first case calls buildTrackingUrl
 * directly, after setAdResult has given the model a place id. The second starts AdsInstlActivity
 * with an AdsResultData extra, then reads the model's showImage and showVideo values and the bound
 * views.
 */
package ads.activity

import android.content.Intent
import android.view.View
import android.widget.VideoView
import com.melrenia.ads_library.ad.instl.AdsInstlActivity
import com.melrenia.ads_library.model.AdsResultData
import com.melrenia.ads_library.model.AdsResultData.Creative
import com.melrenia.ads_library.model.AdsResultData.CreativeList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idle
import testsupport.start

@RunWith(RobolectricTestRunner::class)
class AdsViewModelTest {
    @Test
    fun trackingUrlFillsEveryPlaceholderAndAppendsTheVersion() {
        val link = "http://t.test/c?s={sub_clickid}&g={gaid}&src={source_id}&a={app_name}"
        val vm = AdsViewModel().apply { setAdResult(AdsResultData(tracking_link = link), "place7") }
        // A generated click id has this shape: digits, a hyphen, then a lower-case UUID.
        val id = """\d+-[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"""
        val url = vm.buildTrackingUrl(link, "my.app", "2.1")
        // On this call {sub_clickid} gets a generated id, {source_id} gets the place id passed to
        // setAdResult, and the version is appended as aff_sub1. {gaid} only has to be some value
        // free of braces and ampersands.
        assertTrue(url, Regex("""http://t\.test/c\?s=$id&g=[^&{}]+&src=place7&a=my\.app&aff_sub1=2\.1""").matches(url))

        vm.clickId = "" // no click id: {source_id} gets a fresh id
        // An empty version still appends aff_sub1, with nothing after the equals sign.
        assertTrue(Regex("""http://t\.test/c\?s=$id&g=[^&{}]+&src=$id&a=b&aff_sub1=""").matches(vm.buildTrackingUrl(link, "b", "")))
    }

    @Test
    fun aVideoCreativeShowsThePlayerPlayingItElseTheImageShows() {
        fun screen(video: String?): AdsInstlActivity {
            // There is always one image creative; a video creative is added only when a URL is
            // passed, because listOfNotNull turns null into an empty video list.
            val creatives = CreativeList(listOf(Creative("http://t.test/a.png")), listOfNotNull(video?.let(::Creative)))
            val data = AdsResultData(app_id = "x", creative_list = creatives)
            val app = RuntimeEnvironment.getApplication()
            // idle(1) runs after the start and before the model and views are read.
            return start(Intent(app, AdsInstlActivity::class.java).putExtra("ad_data", data).putExtra("ad_place_id", "p")).also { idle(1) } as AdsInstlActivity
        }
        val videoScreen = screen("http://t.test/v.mp4")
        assertEquals(listOf(false, true), listOf(videoScreen.viewModel.showImage.value, videoScreen.viewModel.showVideo.value))
        val withVideo = videoScreen.binding.adContent
        assertEquals(View.VISIBLE, withVideo.youtubePlayerView.visibility)
        assertEquals(View.GONE, withVideo.adImage.visibility)
        // The player view's first child is a VideoView, and its shadow exposes the URI the view
        // was given to play.
        assertEquals("http://t.test/v.mp4", shadowOf(withVideo.youtubePlayerView.legacyTubePlayerView.getChildAt(0) as VideoView).videoURIString)

        val imageOnly = screen(null).binding.adContent
        assertEquals(View.GONE, imageOnly.youtubePlayerView.visibility)
        assertEquals(View.VISIBLE, imageOnly.adImage.visibility)
        // Without a video creative the VideoView is never given a URI.
        assertNull(shadowOf(imageOnly.youtubePlayerView.legacyTubePlayerView.getChildAt(0) as VideoView).videoURIString)
    }
}
