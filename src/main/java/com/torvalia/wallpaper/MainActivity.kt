/*
 * Hosts the home screen. It builds the category list from stored JSON or a built-in default, feeds
 * it to a tabbed ViewPager2, and wires the toolbar buttons to other screens. Touch handling pauses
 * pager swiping while a gesture is mostly vertical and restores it when the finger lifts. Each
 * resume refreshes the favorites badge and the coin count (20 when unset), may show an open ad or
 * the rating prompt, and subscribes an ad-load observer.
 */
package com.torvalia.wallpaper

import ads.OpenAdHolder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import cn.lhonor.ctslydbz.R
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torvalia.wallpaper.model.CategoryData
import com.torvalia.wallpaper.ui.db_list_wallpaper.favroties.FavoritesActivity
import com.torvalia.wallpaper.ui.search.SearchActivity
import coordinator.AdCoordinator
import databinding.ActivityMainBinding
import kotlin.math.abs
import listeners.AdLoadObserver
import app.listeners.BaseActivity
import app.ratingdialog.RatingPrompt

class MainActivity: BaseActivity() {
    lateinit var binding: ActivityMainBinding
    companion object { @JvmField var initialIndex = 0 }

    /**
     * Filled once in onCreate before the adapter is built. Its order is both the page order and
     * the tab order, because the tab labels index it by position.
     */
    private var categories = arrayListOf<CategoryData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.initialize(this) {
        }
        paddingEnabled = false
        val preference = getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        var categoriesJson = preference.getString("category", "")
        // Falls back to the built-in list when nothing is stored or the stored string is empty.
        // Stored text that is malformed or not a JSON array throws below and stops onCreate.
        if(categoriesJson.isNullOrEmpty()){
            categoriesJson = "[{\"cid\":\"4\",\"cname\":\"Feature\"},{\"cid\":\"1\",\"cname\":\"4D\"},{\"cid\":\"2\",\"cname\":\"Anime\"},{\"cid\":\"6\",\"cname\":\"Game\"},{\"cid\":\"7\",\"cname\":\"Movie\"},{\"cid\":\"8\",\"cname\":\"Nature\"},{\"cid\":\"5\",\"cname\":\"Food\"},{\"cid\":\"3\",\"cname\":\"Car\"},{\"cid\":\"9\",\"cname\":\"Trend\"}]"
        }
        val gson = Gson()
        val jsonArray = JsonParser.parseString(categoriesJson).asJsonArray
        val categoryList = ArrayList<CategoryData>()
        // Each array element is mapped separately into a CategoryData, which keeps the stored
        // element order.
        for (element in jsonArray) {
            categoryList.add(gson.fromJson(element, CategoryData::class.java))
        }
        categories.addAll(categoryList)

        // The layout is inflated only after the categories are ready, because the adapter and the
        // tab labels below read them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this

        binding.menu.setOnClickListener {
            val intent = Intent(this, ExitActivity::class.java)
            startActivity(intent)
        }

        val adapter = CategoryPagerAdapter(supportFragmentManager, lifecycle, categories)
        binding.homePager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.homePager) { tab, position ->
            tab.text = categories[position].cname
        }.attach()

        binding.favorite.setOnClickListener {
            val intent = Intent(this, FavoritesActivity::class.java)
            startActivity(intent)
        }

        binding.rate.setOnClickListener {
            RatingDialogFragment.newInstance().show(supportFragmentManager, RatingDialogFragment.TAG)
        }

        binding.feedback.setOnClickListener {
            val intent = Intent(this, FeedbackActivity::class.java)
            startActivity(intent)
        }

        binding.search.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            // Search is launched for a result so that an OK result can also close this screen
            // through resultLauncher.
            resultLauncher.launch(intent)
        }

        binding.fingerprint.setOnClickListener {
            val intent = Intent(this, FingerPrintActivity::class.java)
            startActivity(intent)
        }

        binding.cash.setOnClickListener {
            val intent = Intent(this, CashOutActivity::class.java)
            startActivity(intent)
        }
        binding.share.setOnClickListener {
            ShareHelper.openShareDialog(this)
        }

        binding.setting.setOnClickListener {
            val intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
        }

        versionUser()
    }

    /**
     * Builds the label as app name, then "-v", then the version name. If the package lookup fails,
     * versionName stays null and the label ends in "null".
     */
    private fun versionUser() {
        var versionName: String? = null
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.versionName.text =
            resources.getString(R.string.app_name) + "-v" + versionName
    }

    /**
     * Touch-down coordinates are kept between the events of one gesture so that ACTION_MOVE can
     * measure how far the finger has travelled.
     */
    var touchStartX = 0
    var touchStartY = 0

    /**
     * 拦截屏幕触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs before child views receive the event, so pager swiping can be switched off before
        // the pager sees the move. The event is always passed on afterwards.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x.toInt()
                touchStartY = ev.y.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val touchEndX = ev.x.toInt()
                val touchEndY = ev.y.toInt()

                val deltaX = abs(touchEndX - touchStartX)
                val deltaY = abs(touchEndY - touchStartY)

                // This only disables paging. For example, a press at (100,100) that moves to
                // (110,160) gives 10 < 60, and horizontal paging then stays off until ACTION_UP.
                if (deltaX < deltaY) {
                    binding.homePager.isUserInputEnabled = false
                }

            }

            // Resetting the start point keeps the next gesture from measuring against a stale
            // origin.
            MotionEvent.ACTION_UP -> {
                touchStartX = 0
                touchStartY = 0
                // 回时恢复容许触摸滚动
                binding.homePager.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Registered in a property initializer during construction, before the activity starts, as the
     * Activity Result API requires. An OK result from the launched screen finishes this one.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // 启动的Activity返回成功结果的处理
                finish()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        if (AdCoordinator.instance == null) {
            AdCoordinator.instance = AdCoordinator()
        }
        AdCoordinator.instance!!.release()
    }

    /**
     * Left empty, so the back key does nothing on the home screen. Leaving goes through the menu's
     * exit screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Reads the count fresh on each call. Any positive count shows the dot, while zero or a
     * missing key hides it. It uses binding, so it only works after onCreate.
     */
    fun updateFavoritesBadge() {
        val preference = MvsApp.instance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)

        // 是否有新收藏
        if (preference.getInt("has_new_favorites_count", 0) > 0) {
            binding.favoriteNew.visibility = View.VISIBLE  // 显示小红点
        } else {
            binding.favoriteNew.visibility = View.GONE  // 隐藏小红点
        }

    }

    override fun onResume() {
        super.onResume()

        // 检查是否需要显示小红点
        updateFavoritesBadge()


        // 获取钻石币余额
        binding.coins.text = MvsApp.instance.getSharedPreferences("diamond_num_setting", Context.MODE_PRIVATE)
            .getInt("diamond_num", 20).toString()

        val preference = MvsApp.instance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
        val lastPausedActivityName = preference.getString("last_paused_activity_name","")

        // A worked case for the time check below: with the last open ad at 1000 ms and now at
        // 95000 ms, the gap is 94000 > 90000, so the ad is shown. At 60000 ms the gap is only
        // 59000, so nothing is shown.
        if (lastPausedActivityName == MainActivity::class.java.name) {
            // 上一次暂停的 Activity 与当前 Activity 相同，
            // 说明应用只是从后台切换回前台
            // 且距离上次展示OpenAd広告已经超过90秒
            if (System.currentTimeMillis() - MvsApp.lastOpenAdTime > 90000L){
                if (OpenAdHolder.instance == null) {
                    OpenAdHolder.instance = OpenAdHolder()
                }
                OpenAdHolder.instance!!.show(this, IgnoredOpenAdCallback())
            }
        }

        // 评分提醒弹窗
        if(MvsApp.instance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
                .getBoolean("need_show_rating",false)) {
            // Passes one more than RatingPrompt's current count. The preference flag alone decides
            // whether this runs.
            RatingPrompt.show(this, RatingPrompt.getCount() + 1)
        }


        if (AdCoordinator.instance == null) {
            AdCoordinator.instance = AdCoordinator()
        }
        // Runs on every resume, after the coordinator has been created on first use.
        AdCoordinator.instance!!.adState.observe(AdLoadObserver(this))


    }

}
