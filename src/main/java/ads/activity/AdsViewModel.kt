/*
 * Holds one ad for display and handles its click. setAdResult stores the ad and its click id,
 * takes the first image and video URLs and picks which view is visible. onAdClick later reads the
 * stored ad to post a click event and either open the tracking link in a browser, or send the
 * tracking request in the background and open the store page. buildTrackingUrl uses the stored
 * clickId, so setAdResult must run before a click for the ad's own source id to be sent.
 */
package ads.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrenia.ads_library.AdsManager
import com.melrenia.ads_library.model.AdsResultData
import events.AdsEvent
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.RetrofitClient
import network.TrackingApi
import org.greenrobot.eventbus.EventBus

open class AdsViewModel : ViewModel() {

    val adResult = MutableLiveData<AdsResultData>()
    /**
     * Set by setAdResult; it is sent in the click event, as an empty string when null, and used as
     * {source_id}.
     */
    var clickId: String? = null

    val imageUrl = MutableLiveData<String?>()
    val videoUrl = MutableLiveData<String?>()

    var showImage = MutableLiveData(false)
    var showVideo = MutableLiveData(true)

    /**
     * Only 5 changes behavior: it forces the video view even when there is no video URL.
     */
    var displayMode = 3

    val isVideoFullScreen = MutableLiveData(false)

    fun setAdResult(result: AdsResultData, clickId: String) {
        adResult.value = result
        this.clickId = clickId
        // Only the first creative of each list counts; an empty or null list gives a null URL.
        val imageUrl = result.creative_list?.image?.takeIf { it.isNotEmpty() }?.get(0)?.url
        val videoUrl = result.creative_list?.video?.takeIf { it.isNotEmpty() }?.get(0)?.url

        this.imageUrl.value = imageUrl
        this.videoUrl.value = videoUrl

        // Example: with the default mode 3 and no video creative, videoUrl is null, its length
        // counts as 0, so the image is shown; mode 5 shows video regardless.
        if (displayMode == 5) {
            showImage.value = false
            showVideo.value = true
        } else {
            if ((videoUrl?.length ?: 0) > 0) {
                showImage.value = false
                showVideo.value = true
            } else {
                showVideo.value = false
                showImage.value = true
            }
        }
    }

    fun bindAd(result: AdsResultData, clickId: String) = setAdResult(result, clickId)

    /**
     * Does nothing when there is no ad or no tracking link.
     */
    fun openTrackingLink(context: Context) {
        adResult.value?.tracking_link?.let { link ->
            val pm = context.packageManager
            var versionName: String? = null
            try {
                // If package info can't be read, an empty version goes into the URL.
                val info = pm.getPackageInfo(context.packageName, 0)
                versionName = info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val url = buildTrackingUrl(link, context.packageName, versionName ?: "")
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setDataAndType(uri, null)
            // The first browsable handler found is targeted explicitly; with none, the system
            // resolves the implicit intent.
            val list = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            val defaultHandler: ActivityInfo? = list.firstOrNull()?.activityInfo
            val browserIntent =
                if (defaultHandler != null) Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = uri
                    setClassName(defaultHandler.packageName, defaultHandler.name)
                } else Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                }
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A failed launch, such as no app handling the URL, is swallowed.
            try {
                context.startActivity(browserIntent)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The event is posted first, so it goes out even if nothing opens.
     */
    fun onAdClick(view: View) {
        // Sending Event
        EventBus.getDefault().post(
            AdsEvent(clickId ?: "", 2)
        )
        if (adResult.value?.click_in_browser == 1) {
            openTrackingLink(view.context)
        } else {
            adResult.value?.tracking_link?.also { link ->
                if (link.startsWith("http://")) {
                    openTrackingLink(view.context)
                } else {
                    var versionName: String? = null
                    try {
                        val info = view.context.packageManager.getPackageInfo(
                            view.context.packageName,
                            0
                        )
                        versionName = info.versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    val url = buildTrackingUrl(
                        link,
                        view.context.packageName,
                        versionName ?: ""
                    )

                    val baseUrl = URL(url).protocol + "://" + URL(url).host + "/"
                    val trackingApi = RetrofitClient.getRF(baseUrl)
                        .create(TrackingApi::class.java)
                    // Not awaited: the store page opens without waiting for the request.
                    CoroutineScope(Dispatchers.IO).launch {
                        trackingApi.request(url)
                    }

                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/apps/details?id=" + adResult.value?.app_id)
                        setPackage("com.android.vending")
                    }
                    try {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        view.context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Falls back to the browser; openTrackingLink rebuilds the URL, so its
                        // generated ids and timestamps differ from the tracked one.
                        openTrackingLink(view.context)
                    }
                }
            }
        }
    }

    /**
     * Fills {sub_clickid} with a fresh timestamp-UUID, {gaid} with the advertising id or else the
     * current millis, {source_id} with clickId or a generated id when it is null or empty,
     * {app_name} with the package name; absent placeholders are left alone.
     */
    fun buildTrackingUrl(
        link: String,
        packageName: String,
        version: String
    ): String {
        val generatedClickId = "${System.currentTimeMillis()}-${UUID.randomUUID()}"
        var url = link
        url = url.replace(
            "{sub_clickid}",
            "${System.currentTimeMillis()}-${UUID.randomUUID()}"
        )
        url = url.replace(
            "{gaid}",
            AdsManager.getInstance().getIfa() ?: System.currentTimeMillis().toString()
        )
        url = url.replace(
            "{source_id}",
            if (this.clickId.isNullOrEmpty()) generatedClickId else this.clickId!!
        )
        url = url.replace(
            "{app_name}",
            packageName
        )
        // Appended even for an empty version, leaving "&aff_sub1=" at the end.
        url += "&aff_sub1=$version"
        return url
    }

}
