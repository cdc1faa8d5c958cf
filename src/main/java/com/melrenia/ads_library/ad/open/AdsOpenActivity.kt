/*
 * Shows an open-screen ad inside the Shadow plugin runtime. onCreate takes the serialized
 * AdsResultData from the intent, hands it with adPlaceId to AdsOpenViewModel, and binds the layout
 * to that view model. It then fills in the host app's label, looked up through the companion's
 * redirected getApplicationInfo_shadow, and posts an AdsEvent with code 1 for adPlaceId on the
 * default EventBus. Back presses are swallowed, so the close button's OpenClickListener is the way
 * out. onDestroy releases the YouTube player only if the layout was bound.
 */
package com.melrenia.ads_library.ad.open

import ads.activity.YouTubeAdActivity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ads.databinding.AdsActivityOpenBinding
import events.AdsEvent
import app.ads.listener.OpenClickListener
import app.ads.open.AdsOpenViewModel
import cn.lhonor.ctslydbz.R
import com.melrenia.ads_library.model.AdsResultData
import com.tencent.shadow.core.runtime.PackageManagerInvokeRedirect
import org.greenrobot.eventbus.EventBus

class AdsOpenActivity : YouTubeAdActivity() {

    lateinit var viewModel: AdsOpenViewModel
    lateinit var binding: AdsActivityOpenBinding
    lateinit var adData: AdsResultData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without ad data the screen finishes before any view or view model exists, so binding
        // stays uninitialized and onDestroy has to check for that.
        adData =
            intent.getSerializableExtra("ad_data") as AdsResultData? ?: run {
                finish()
                return
            }
        viewModel = ViewModelProvider(this).get(AdsOpenViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.ads_activity_open)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        viewModel.setAdResult(adData, adPlaceId)
        binding.closeButton.setOnClickListener(
            OpenClickListener(
                this,
                4
            )
        )
        val packageManager = this.packageManager
        var applicationName = ""
        try {
            // If the package is not found or no info comes back, the app name text ends up as an
            // empty string.
            val applicationInfo =
                packageManager.getApplicationInfo_shadow(this.applicationInfo.packageName, 0)
            applicationName =
                (if (applicationInfo != null) packageManager.getApplicationLabel(applicationInfo) else "") as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.appNameText.text = applicationName
        binding.adContent.contentLayout.gravity = Gravity.TOP
        EventBus.getDefault().post(
            AdsEvent(
                adPlaceId,
                1
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::binding.isInitialized) binding.adContent.youtubePlayerView.release()
    }

    override fun onBackPressed() {
        // Back navigation is disabled while the ad is shown.
    }

    companion object {
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun PackageManager.getApplicationInfo_shadow(
            packageName: String,
            flags: Int
        ): ApplicationInfo? {
            return PackageManagerInvokeRedirect.getApplicationInfo(
                AdsOpenActivity::class.java.classLoader,
                packageName,
                flags
            )
        }
    }
}
