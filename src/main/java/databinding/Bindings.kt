/*
 * Hand-written binding classes, one per layout. Each looks up its views by id at construction and
 * stores them in public fields. Bindings with variables store the value, call changed, and apply
 * it in bind on the next rebind. An included layout gets its own nested binding built on the
 * include's root view. LiveData is read through observe, so a change rebinds the binding that owns
 * it. The Glide and YouTube player calls are guarded by remembered URLs, so a rebind with the same
 * value neither reloads the image nor restarts the video.
 */
package databinding

import ads.activity.AdsViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.lhonor.ctslydbz.BR
import cn.lhonor.ctslydbz.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import ui.category.CategoryListViewModel
import wallpaper.detail.actions.WallpaperDetailViewModel

/** layout/activity_main */
class ActivityMainBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    /**
     * Each lookup runs once, at construction; an id missing from the layout makes the non-null
     * field assignment throw.
     */
    @JvmField val menu: TextView = root.findViewById(R.id.menu)
    @JvmField val versionName: TextView = root.findViewById(R.id.version_name)
    @JvmField val coins: TextView = root.findViewById(R.id.coins)
    @JvmField val search: TextView = root.findViewById(R.id.search)
    @JvmField val favorite: TextView = root.findViewById(R.id.favorite)
    @JvmField val favoriteNew: View = root.findViewById(R.id.favorite_new)
    @JvmField val rate: TextView = root.findViewById(R.id.rate)
    @JvmField val feedback: TextView = root.findViewById(R.id.feedback)
    @JvmField val fingerprint: TextView = root.findViewById(R.id.fingerprint)
    @JvmField val cash: TextView = root.findViewById(R.id.cash)
    @JvmField val share: TextView = root.findViewById(R.id.share)
    @JvmField val setting: TextView = root.findViewById(R.id.setting)
    @JvmField val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val homePager: ViewPager2 = root.findViewById(R.id.home_pager)
}

/** layout/activity_main_b; the buttons sit in the drawer's start-side menu. */
class ActivityMainBBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    /**
     * As in activity_main, every id must exist in the inflated layout, drawer menu included, or
     * construction throws.
     */
    @JvmField val menuButton: TextView = root.findViewById(R.id.menu_button)
    @JvmField val diamondCount: TextView = root.findViewById(R.id.diamond_count)
    @JvmField val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    @JvmField val vipEntry: LinearLayout = root.findViewById(R.id.vip_entry)
    @JvmField val navButton: TextView = root.findViewById(R.id.nav_button)
    @JvmField val activityButton: TextView = root.findViewById(R.id.activity_button)
    @JvmField val favoriteBadge: View = root.findViewById(R.id.favorite_badge)
    @JvmField val feedbackButton: TextView = root.findViewById(R.id.feedback_button)
    @JvmField val shareAppButton: TextView = root.findViewById(R.id.share_app_button)
    @JvmField val watchAdButton: TextView = root.findViewById(R.id.watch_ad_button)
    @JvmField val shareButton: TextView = root.findViewById(R.id.share_button)
    @JvmField val actionButton: TextView = root.findViewById(R.id.action_button)
    @JvmField val settingsButton: TextView = root.findViewById(R.id.settings_button)
    @JvmField val linkButton: TextView = root.findViewById(R.id.link_button)
    @JvmField val versionText: TextView = root.findViewById(R.id.version_text)
}

/** layout/layout_title_bar (included as titleBar) */
class LayoutTitleBarBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    /**
     * Built on the included title_bar view, so these ids are searched only inside that subtree.
     */
    @JvmField val btnBack: ImageView = root.findViewById(R.id.btn_back)
    @JvmField val titleText: TextView = root.findViewById(R.id.title_text)
}

/** layout/activity_wallpaper_category; variable title goes to the title bar. */
class ActivityWallpaperCategoryBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    /**
     * The nested binding has no variables of its own, so only this binding's bind writes the
     * title.
     */
    @JvmField val titleBar = LayoutTitleBarBinding(c, root.findViewById(R.id.title_bar))
    @JvmField val content: FrameLayout = root.findViewById(R.id.content)
    /**
     * Held until bind runs, because the text is written on the next rebind, not in the setter.
     */
    private var titleValue: String? = null

    fun setTitle(title: String?) {
        titleValue = title
        changed()
    }

    /**
     * Takes only BR.title; other ids return false, and a non-String value throws
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.title).also { if (it) setTitle(value as String?) }

    override fun bind() {
        // A null title clears the text.
        titleBar.titleText.text = titleValue
    }
}

/** layout/layout_detail_bottom (included as bottomLayout) */
class LayoutDetailBottomBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    /**
     * Looked up inside the included bottom_layout. loadWallpaperData attaches the reset long-press
     * to setButton, and WallpaperDetailBinding drives actionButton.
     */
    @JvmField val actionButton: TextView = root.findViewById(R.id.action_button)
    @JvmField val setButton: TextView = root.findViewById(R.id.set_button)
}

/** layout/activity_live_wallpaper_detail; shows the wallpaper's thumbnail and its favourite state. */
class WallpaperDetailBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root, 1) {
    @JvmField val previewImage: ImageView = root.findViewById(R.id.preview_image)
    @JvmField val backButton: TextView = root.findViewById(R.id.back_button)
    @JvmField val shareButton: TextView = root.findViewById(R.id.share_button)
    @JvmField val loadingContainer: FrameLayout = root.findViewById(R.id.loading_container)
    @JvmField val bottomLayout = LayoutDetailBottomBinding(c, root.findViewById(R.id.bottom_layout))
    /**
     * liveDataCount 1 reserves local id 0, which bind uses for favoriteState.
     */
    private var vm: WallpaperDetailViewModel? = null
    /**
     * The last thumbnail URL handed to Glide; a rebind with the same URL skips the reload.
     */
    private var shownThumbnail: String? = null

    fun setViewModel(viewModel: WallpaperDetailViewModel?) {
        vm = viewModel
        changed()
    }

    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.viewModel).also { if (it) setViewModel(value as WallpaperDetailViewModel?) }

    override fun bind() {
        // Registering through observe makes every favoriteState change rebind; a null view model
        // or value reads as not favourited.
        val favorite = observe(0, vm?.favoriteState) == true
        bottomLayout.actionButton.isSelected = favorite
        bottomLayout.actionButton.setText(if (favorite) R.string.favorited else R.string.favorite)
        val thumbnail = vm?.wallpaper?.thumbnail
        // A null or empty thumbnail leaves the last image in place.
        if (!thumbnail.isNullOrEmpty() && thumbnail != shownThumbnail) {
            shownThumbnail = thumbnail
            // The placeholder shows while loading and the error drawable if the load fails.
            Glide.with(previewImage).load(thumbnail).placeholder(R.drawable.ic_img_ph)
                .error(R.drawable.ic_img_error).into(previewImage)
        }
    }
}

/** layout/ads_layout_content (included as adContent by the in-house ad screens) */
class AdsLayoutContentBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    @JvmField val contentLayout: LinearLayout = root.findViewById(R.id.content_layout)
    @JvmField val adImage: ImageView = root.findViewById(R.id.ad_image)
    @JvmField val youtubePlayerView: YouTubePlayerView = root.findViewById(R.id.youtube_player_view)
    /**
     * The last image and video URLs applied, so a rebind reloads neither.
     */
    private var shownImage: String? = null
    private var shownVideo: String? = null

    /**
     * Applies an AdsViewModel for [owner] (LiveData ids 0-3). [playVideo]: start the video creative here (the
     * reward screen starts its own).
     */
    fun bindAd(owner: BaseBinding, vm: AdsViewModel?, playVideo: Boolean = true) {
        // The LiveData are registered on owner, not on this binding, so their changes rebind the
        // owner, which calls bindAd again; the owner must reserve ids 0 to 3.
        val imageUrl = owner.observe(0, vm?.imageUrl)
        val imageShown = owner.observe(1, vm?.showImage) == true
        val videoShown = owner.observe(2, vm?.showVideo) == true
        val videoUrl = owner.observe(3, vm?.videoUrl)
        // Visibility follows the flags even when a URL is missing, and a null flag hides the view.
        adImage.visibility = if (imageShown) View.VISIBLE else View.GONE
        youtubePlayerView.visibility = if (videoShown) View.VISIBLE else View.GONE
        if (!imageUrl.isNullOrEmpty() && imageUrl != shownImage) {
            shownImage = imageUrl
            Glide.with(adImage).load(imageUrl).into(adImage)
        }
        // The video starts once per distinct URL, so hiding it and showing it again with the same
        // URL doesn't restart it.
        if (playVideo && videoShown && !videoUrl.isNullOrEmpty() && videoUrl != shownVideo) {
            shownVideo = videoUrl
            // The callback runs once the player is ready, and loads the video from 0 seconds.
            youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.loadVideo(videoUrl, 0f)
            })
        }
    }
}

/** layout/ads_activity_instl */
class AdsLayoutBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root, 4) {
    /**
     * Built on the ad_content view, so its ids are searched only in that subtree.
     */
    @JvmField val adContent = AdsLayoutContentBinding(c, root.findViewById(R.id.ad_content))
    @JvmField val adTip: TextView = root.findViewById(R.id.ad_tip)
    @JvmField val closeButton: TextView = root.findViewById(R.id.close_button)
    @JvmField val clickArea: TextView = root.findViewById(R.id.click_area)
    private var vm: AdsViewModel? = null

    fun setViewModel(viewModel: AdsViewModel?) {
        vm = viewModel
        changed()
    }

    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.viewModel).also { if (it) setViewModel(value as AdsViewModel?) }

    /**
     * Passes itself as owner, so the ad's four LiveData (ids 0-3, within the count of 4 given to
     * BaseBinding) rebind this binding; playVideo keeps its default of true.
     */
    override fun bind() = adContent.bindAd(this, vm)
}

/** layout/ads_layout_banner; the creative itself is added by BannerAdView. */
class AdsLayoutBannerBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    @JvmField val adTip: TextView = root.findViewById(R.id.ad_tip)
}

/** The category tab's layout, layout/fragment_category_list. */
class CategoryListBinding(c: DataBindingComponent?, root: View) : BaseBinding(c, root) {
    @JvmField val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
    @JvmField val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refresh_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    /**
     * Each assignment schedules a rebind.
     */
    var viewModel: CategoryListViewModel? = null
        set(value) {
            field = value
            changed()
        }

    /**
     * Takes only BR.viewModel; other ids return false, and a value of another type throws
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.viewModel).also { if (it) viewModel = value as CategoryListViewModel? }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_category_list, parent, attachToParent)
    }
}
