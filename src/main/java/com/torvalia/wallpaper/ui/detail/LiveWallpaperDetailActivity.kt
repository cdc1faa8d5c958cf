/*
 * Shows one live wallpaper passed in through the intent, loads its details, and applies it through
 * the system live-wallpaper chooser. onCreate binds the layout to WallpaperDetailViewModel, reads
 * the "wallpaper_data" and "wallpaper_category" extras, connects the buttons and starts a loading
 * indicator. applyWallpaper adds the wallpaper to history and writes its type, id and optional
 * effect config into the "wallpaper_setting" preferences, under keys suffixed with a service
 * number. It then opens the chooser for the container service with that number. onResume runs
 * applyWallpaper once after the base class sets adRewarded, and pause and resume stop and restart
 * the player.
 */
package com.torvalia.wallpaper.ui.detail

import android.animation.ValueAnimator
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import app.listeners.ActivityClickListener
import app.listeners.ButtonClickListener
import app.listeners.ShareClickListener

import app.ratingdialog.WallpaperUsage
import app.ratingdialog.AnalyticsTracker
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import app.ratingdialog.RatingPrompt

import app.clicks.WatchAdClickListener
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData
import com.tencent.shadow.wrapper.container.DefaultServiceContainer
import com.tencent.shadow.wrapper.container.DefaultServiceContainer2

import databinding.WallpaperDetailBinding

import kotlinx.coroutines.launch

import logging.LogUtil

import wallpaper.video.WallpaperPlayer

import dblist.WallpaperDb
import wallpaperdetail.ColorsChangedListener
import wallpaperdetail.ObserverAdapter
import wallpaperdetail.ShareLoadingHandler
import wallpaper.detail.actions.WallpaperDetailActions
import wallpaper.detail.actions.WallpaperDetailViewModel
import wallpaperdetail.loadWallpaperDetails

import java.io.File

class LiveWallpaperDetailActivity : WallpaperDetailActions() {


    /**
     * A real ColorsChangedListener exists only on O_MR1 and later, and it is cast only behind the
     * same version check; on older devices this is an unused placeholder.
     */
    val colorsListener: Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) ColorsChangedListener(this) else ""

    var wasPlaying: Boolean = false

    var wallpaperId = ""

    /**
     * Stored as the service's type in applyWallpaper; the value 2 also makes it store the
     * wallpaper's effect_config.
     */
    var wallpaperType = 1
    lateinit var viewModel: WallpaperDetailViewModel

    var loadingAnimation: LottieAnimationView? = null
    lateinit var binding: WallpaperDetailBinding

    val handler = Handler(Looper.getMainLooper())

    var wallpaperPlayer: WallpaperPlayer? = null

    /**
     * Shows the plain set text when wallpaperId is in the "set_wallpaper_record" string set, and
     * the watch-ad text otherwise, including when the set is missing.
     */
    fun refreshSetButton() {
        val sp = MvsApp.mInstance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        val keys = sp.getStringSet("set_wallpaper_record", HashSet())
        if (keys != null && keys.contains(wallpaperId)) {
            binding.bottomLayout.setButton.setText(R.string.set_wallpaper)
        } else {
            binding.bottomLayout.setButton.setText(R.string.get_it_watch_ad)
        }
    }

    data class DownloadFileResult(var success: Boolean = false, var file: File? = null)

    /**
     * Chooses the container service that is not the current live wallpaper when the current one is
     * DefaultServiceContainer, then keys the settings by that service's number so the launched
     * service can read them.
     */
    fun applyWallpaper() {
        WallpaperUsage.recordSet(wallpaperId)
        viewModel.saveWallpaper(WallpaperDb.HISTORY)

        val wallpaperManager = WallpaperManager.getInstance(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            wallpaperManager.addOnColorsChangedListener(
                colorsListener as WallpaperManager.OnColorsChangedListener,
                Handler(Looper.getMainLooper())
            )
        }

        val wpInfo = wallpaperManager.wallpaperInfo
        /**
         * For example, if DefaultServiceContainer is running, the target is 2, keys end in "_2"
         * and DefaultServiceContainer2 is launched. With no live wallpaper, or any other one, the
         * target is 1 and DefaultServiceContainer is launched.
         */
        val targetService = if (wpInfo != null) {
            when (wpInfo.serviceName) {
                DefaultServiceContainer::class.qualifiedName -> 2
                DefaultServiceContainer2::class.qualifiedName -> 1
                else -> 1
            }
        } else {
            1
        }
        /**
         * All three writes go to the same file and use the same suffix, and they happen before the
         * chooser opens.
         */
        val sp = this.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        sp.edit().putInt("type_for_service_$targetService", wallpaperType).apply()
        sp.edit().putString("wid_for_wallpaper_type_$targetService", wallpaperId).apply()
        /**
         * The effect config is stored as Gson JSON only for type 2 and only when the wallpaper has
         * one; otherwise any earlier value under that key is left as it was.
         */
        if (wallpaperType == 2) {
            val effectConfig = viewModel.wallpaper?.effect_config
            if (effectConfig != null) {
                val json = Gson().toJson(effectConfig)
                sp.edit().putString("effect_config_for_service_$targetService", json).apply()
            }
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                this,
                if (targetService == 1) {
                    DefaultServiceContainer::class.java
                } else {
                    DefaultServiceContainer2::class.java
                }
            )
        )
        /**
         * The rating prompt and the analytics events run only if the chooser activity was found;
         * if it was missing, only a toast is shown.
         */
        try {
            startActivity(intent)
            RatingPrompt.arm()
            if (AnalyticsTracker.isFirstTime("use")) {
                Firebase.analytics.logEvent("new_use", bundleOf("use_type_" to "use_${viewModel.wallpaperType}_${viewModel.wallpaper?.id}"))
            }
            Firebase.analytics.logEvent("use", bundleOf("use_type_" to "use_${viewModel.wallpaperType}_${viewModel.wallpaper?.id}"))
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(this, R.string.error_wpsetter, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_wallpaper_detail)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(WallpaperDetailViewModel::class.java)
        binding.setViewModel(viewModel)

        // Set before the observer is attached; LiveData hands this latest value to the observer
        // once it becomes active.
        viewModel.shareLoading.value = true

        // Falls back to DEFAULT_VALUE (0) when the extra is absent.
        viewModel.wallpaperType = intent.getIntExtra("wallpaper_category", DEFAULT_VALUE)
        val retrievedWp = intent.getSerializableExtra("wallpaper_data")
        if (retrievedWp != null) {
            viewModel.wallpaper = retrievedWp as WallpaperItemData
            wallpaperId = (viewModel.wallpaper?.id.toString())
            lifecycleScope.launch { loadWallpaperData(retrievedWp) }
        } else {
            // finish() does not return, so the rest of onCreate still runs, with
            // viewModel.wallpaper left null and the logged ids reading "null".
            finish()
        }


        viewModel.shareLoading.observe(this, ObserverAdapter(ShareLoadingHandler(this), 0))


        binding.backButton.setOnClickListener(ActivityClickListener(this, 2))
        binding.bottomLayout.setButton.setOnClickListener(WatchAdClickListener(this, 5))
        binding.shareButton.setOnClickListener(ShareClickListener(this, 5))
        binding.bottomLayout.actionButton.setOnClickListener(ButtonClickListener(this, 4))

        viewModel.viewModelScope.launch { loadWallpaperDetails(viewModel) }

        LogUtil.e("id: ${viewModel.wallpaper?.id}")

        if (AnalyticsTracker.isFirstTime("look")) {
            Firebase.analytics.logEvent("new_look", bundleOf("type_" to "look_${viewModel.wallpaperType}_${viewModel.wallpaper?.id}"))
        }

        Firebase.analytics.logEvent("look", bundleOf("type_" to "look_${viewModel.wallpaperType}_${viewModel.wallpaper?.id}"))

        // Converts dp to pixels and rounds: at density 2.0, 160 * 2.0 + 0.5 = 320.5 truncates to
        // 320 and 68 * 2.0 + 0.5 = 136.5 truncates to 136.
        if (MvsApp.mInstance.isPagerB) {
            refreshSetButton()
            val layoutParams = binding.bottomLayout.setButton.layoutParams
            layoutParams.width = (160 * MvsApp.mInstance.resources.displayMetrics.density + 0.5f).toInt()
            layoutParams.height = (68 * MvsApp.mInstance.resources.displayMetrics.density + 0.5f).toInt()
            binding.bottomLayout.setButton.setLayoutParams(layoutParams)
        }


        // API 26 and lower get a plain ProgressBar; newer versions get a looping Lottie animation
        // that onDestroy cancels.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            binding.loadingContainer.addView(ProgressBar(this))
        } else {
            loadingAnimation = LottieAnimationView(this)
            loadingAnimation?.setAnimation(R.raw.loading)
            loadingAnimation?.setRepeatCount(ValueAnimator.INFINITE)
            binding.loadingContainer.addView(loadingAnimation)
            // start playing the loading animation
            loadingAnimation?.playAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingAnimation?.cancelAnimation()
        // Removes the listener under the same version check that guards its creation and the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WallpaperManager.getInstance(this)
                .removeOnColorsChangedListener(colorsListener as WallpaperManager.OnColorsChangedListener)
        }
    }

    override fun onPause() {
        super.onPause()
        wallpaperPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag after applying keeps later resumes from applying the wallpaper again.
        if (adRewarded) {
            applyWallpaper()
            adRewarded = false
        }
        // wasPlaying is set outside this file; playback restarts only if it was playing before
        // onPause paused it.
        if (wasPlaying) {
            wallpaperPlayer?.start()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
