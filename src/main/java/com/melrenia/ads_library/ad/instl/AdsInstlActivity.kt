/*
 * Shows a full-screen ad whose AdsResultData arrives as the "ad_data" intent extra. The ad is
 * handed to an AdsViewModel that is bound to the layout through data binding. EventBus gets an
 * AdsEvent with code 1 once setup ends and code 3 when the close button finishes the screen, both
 * tagged with adPlaceId.
 */
package com.melrenia.ads_library.ad.instl

import ads.activity.YouTubeAdActivity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.lhonor.ctslydbz.R
import com.melrenia.ads_library.model.AdsResultData
import databinding.AdsLayoutBinding
import events.AdsEvent
import ads.activity.AdsViewModel
import org.greenrobot.eventbus.EventBus

class AdsInstlActivity : YouTubeAdActivity() {
    lateinit var viewModel: AdsViewModel
    lateinit var binding: AdsLayoutBinding
    lateinit var adData: AdsResultData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra finishes and returns before viewModel or binding are set, so those
        // lateinit fields stay unset on that path.
        adData = (intent.getSerializableExtra("ad_data") ?: kotlin.run {
            finish()
            return
        }) as AdsResultData
        viewModel = ViewModelProvider(this)[AdsViewModel::class.java]

        binding = DataBindingUtil.setContentView<AdsLayoutBinding>(this, R.layout.ads_activity_instl).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = this
        }

        viewModel.bindAd(adData, adPlaceId)

        binding.clickArea.setOnClickListener(::onAdClick)
        initControls(binding.adContent.youtubePlayerView)
        binding.closeButton.setOnClickListener {
            EventBus.getDefault().post(AdsEvent(adPlaceId, 3))
            finish()
        }
        EventBus.getDefault().post(AdsEvent(adPlaceId, 1))
    }

    fun onAdClick(view: View) = viewModel.onAdClick(view)

    /**
     * The empty override swallows back presses, so the close button is the only exit.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()

        // The isInitialized check covers the early-return path where the layout was never bound.
        if (::binding.isInitialized) binding.adContent.youtubePlayerView.release()
    }
}
