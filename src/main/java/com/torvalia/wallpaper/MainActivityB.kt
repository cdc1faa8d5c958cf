/*
 * Builds the home screen: category tabs in a swipeable pager, a row of action buttons, a version
 * label, and the shared ad managers. onCreate reads the category list from the wallpaper_setting
 * preferences, or a built-in default, and parses it with Gson. That one list then feeds both the
 * pager adapter and the tab titles, so it must be filled before either is set up. onResume
 * refreshes state that other screens change: the favorites badge, the diamond count, the rating
 * prompt and a consent observer. dispatchTouchEvent sees every gesture before child views do and
 * locks pager swiping on mostly vertical drags.
 */
package com.torvalia.wallpaper

import actions.FeedbackClickListener
import actions.ShareAppClickListener
import app.clicks.WatchAdClickListener
import ads.AppOpenAdManager
import ads.BannerAdManager
import app.ads.InterstitialAdManager
import ads.NativeAdManager
import ads.RewardAdManager
import ads.SplashAdManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import cn.lhonor.ctslydbz.R
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torvalia.wallpaper.model.CategoryData
import com.tencent.shadow.core.runtime.PackageManagerInvokeRedirect
import consent.ConsentManager
import app.ratingdialog.AdConfig
import app.ratingdialog.RatingPrompt
import databinding.ActivityMainBBinding
import app.listeners.ActivityClickListener
import app.listeners.BaseActivity
import app.listeners.ButtonClickListener
import listeners.ConsentObserver
import listeners.LinkClickListener
import listeners.MenuClickListener
import app.listeners.NavClickListener
import listeners.PageChangeCallback
import app.listeners.SettingsClickListener
import app.listeners.ShareClickListener
import results.ActivityResultHandler
import kotlin.math.abs

class MainActivityB : BaseActivity() {
    lateinit var binding: ActivityMainBBinding

    /**
     * Shows the badge when the stored new-favorites count is positive. A missing key reads as 0,
     * so the badge stays hidden until a count of 1 or more is stored. It is called on each resume,
     * so changes made on other screens appear when the user returns.
     */
    fun updateFavoriteBadge() {
        val preferences =
            MvsApp.AppHolder.getInstance().getSharedPreferences("wallpaper_setting", MODE_PRIVATE)
        val count = preferences.getInt("has_new_favorites_count", 0)
        if (count > 0) {
            binding.favoriteBadge.visibility = View.VISIBLE
        } else {
            binding.favoriteBadge.visibility = View.GONE
        }

    }

    /**
     * Filled once in onCreate and shared by reference with the pager adapter and the tab mediator;
     * entry i supplies the title of tab i.
     */
    var categories = ArrayList<CategoryData>()
    /**
     * Touch-down coordinates, kept between events so each ACTION_MOVE can compare against where
     * the gesture began; both are reset to 0 on ACTION_UP.
     */
    var touchStartX = 0
    var touchStartY = 0
    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 4)
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        MobileAds.initialize(this) { }
        paddingEnabled = false
        val preferences = getSharedPreferences("wallpaper_setting", MODE_PRIVATE)
        // An absent or empty stored string falls back to the five built-in categories below.
        var categoriesJson = preferences.getString("category_b", "")
        if (TextUtils.isEmpty(categoriesJson)) {
            categoriesJson =
                "[{\"cid\":\"100\",\"cname\":\"Category\"},{\"cid\":\"101\",\"cname\":\"Popular\"},{\"cid\":\"102\",\"cname\":\"4D\"},{\"cid\":\"103\",\"cname\":\"5D\"},{\"cid\":\"104\",\"cname\":\"Favorite\"}]"
        }
        val gson = Gson()
        // Each JSON array element is mapped to a CategoryData on its own. Malformed JSON, or JSON
        // that is not an array, makes parseString or asJsonArray throw here, before the layout is
        // set.
        categories.addAll(
            JsonParser.parseString(categoriesJson).asJsonArray.map {
                gson.fromJson(it, CategoryData::class.java)
            })

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_b)
        binding.lifecycleOwner = this

        // Weekly VIP users do not see the VIP entry. The flag is read only here, so a change made
        // while this activity exists takes effect on the next onCreate.
        if (MvsApp.AppHolder.getInstance().getSharedPreferences("wallpaper_setting", MODE_PRIVATE)
                .getBoolean("vip_weekly", false)
        ) {
            binding.vipEntry.visibility = View.GONE
        }
        binding.navButton.setOnClickListener(NavClickListener(this, 0))
        binding.menuButton.setOnClickListener(MenuClickListener(this, 1))
        binding.viewPager.adapter =
            MainPagerAdapter(supportFragmentManager, lifecycle, categories)
        // Opens on the second page rather than the first; with the default list that page is
        // Popular.
        binding.viewPager.setCurrentItem(1)
        // The mediator reads titles from categories by position, so every page position must have
        // an entry in that list.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.text = categories[position].cname }.attach()
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback(this))
        binding.feedbackButton.setOnClickListener(FeedbackClickListener(this, 2))
        binding.shareAppButton.setOnClickListener(ShareAppClickListener(this, 2))
        binding.activityButton.setOnClickListener(ActivityClickListener(this, 1))
        binding.watchAdButton.setOnClickListener(WatchAdClickListener(this, 3))
        binding.shareButton.setOnClickListener(ShareClickListener(this, 2))
        binding.actionButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.settingsButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.linkButton.setOnClickListener(LinkClickListener(this, 1))
        var versionName: String? = null
        try {
            versionName = getPackageInfo_shadow(packageManager, packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.versionText.text = "${resources.getString(R.string.app_name)}-v$versionName"

        // Each ad manager is a lazily created singleton that is bound to this activity afterwards.
        // The null check keeps an existing instance across activity recreations instead of
        // replacing it.
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = InterstitialAdManager()
        }
        InterstitialAdManager.instance!!.attach(this)
        if (RewardAdManager.instance == null) {
            RewardAdManager.instance = RewardAdManager()
        }
        RewardAdManager.instance!!.attach(this)
        if (BannerAdManager.instance == null) {
            BannerAdManager.instance = BannerAdManager()
        }
        BannerAdManager.instance!!.attach(this)
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager()
        }
        AppOpenAdManager.instance!!.attach(this)
        if (NativeAdManager.instance == null) {
            NativeAdManager.instance = NativeAdManager()
        }
        NativeAdManager.instance!!.attach(this)
        if (SplashAdManager.instance == null) {
            SplashAdManager.instance = SplashAdManager()
        }
        SplashAdManager.instance!!.attach(this)
        // Requests the ad configuration with a callback object that overrides nothing.
        AdConfig.AdConfigHolder.getInstance().fetch(object : AppConfigCallback() {})
    }

    // Stops the pager from swiping while a gesture moves more vertically than horizontally.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x.toInt()
                touchStartY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                val dx = moveX - touchStartX
                val dy = moveY - touchStartY
                // For example, a touch-down at (100, 100) followed by a move to (110, 140) gives
                // dx = 10 and dy = 40, so swiping is disabled. It stays disabled for the rest of
                // the gesture, because only ACTION_UP turns it back on.
                if (abs(dx) < abs(dy)) {
                    binding.viewPager.isUserInputEnabled = false
                }
            }
            MotionEvent.ACTION_UP -> {
                touchStartX = 0
                touchStartY = 0
                binding.viewPager.isUserInputEnabled = true
            }
        }
        // The event is passed on in every case, so child views still receive it; only the pager's
        // own swipe handling is switched on and off.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Back presses are consumed without calling super, so the back key does not finish this
     * screen.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Created on demand so that release() always has a non-null instance to act on.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = ConsentManager()
        }
        ConsentManager.instance!!.release()
    }

    override fun onResume() {
        super.onResume()
        updateFavoriteBadge()
        // The diamond balance is kept in its own preferences file and reads as 20 when nothing has
        // been stored yet.
        binding.diamondCount.text = MvsApp.AppHolder.getInstance().getSharedPreferences("diamond_num_setting", MODE_PRIVATE)
            .getInt("diamond_num", 20).toString()
        val preferences = MvsApp.AppHolder.getInstance().getSharedPreferences("wallpaper_setting", MODE_PRIVATE)
        // Each resume while "need_show_rating" is true passes getCount() + 1 to RatingPrompt.show.
        if (preferences.getBoolean("need_show_rating", false)) {
            RatingPrompt.show(this, RatingPrompt.getCount() + 1)
        }

        // Adds a consent observer bound to this activity on every resume.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = ConsentManager()
        }
        ConsentManager.instance!!.state.addObserver(ConsentObserver(this))
    }

    companion object {
        @JvmField
        var initialIndex = 0

        // Resolves package info through the Shadow plugin runtime.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getPackageInfo_shadow(manager: PackageManager, packageName: String, flags: Int): PackageInfo {
            // The manager argument is not used. The lookup goes through the redirect with this
            // class's class loader, and callers handle NameNotFoundException as the method
            // declares.
            return PackageManagerInvokeRedirect.getPackageInfo(
                MainActivityB::class.java.classLoader,
                packageName,
                flags
            )
        }
    }
}
