/*
 * Shows one wallpaper list screen. It reads category, tag and name from the launching intent, sets
 * the title and back button, and places a WallpaperListFragment in the content container. Unless
 * isPagerB is set, the title comes from the category code rather than the name passed in.
 */
package com.torvalia.wallpaper.ui

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.listeners.BaseActivity
import app.listeners.NavClickListener

import cn.lhonor.ctslydbz.R

import com.torvalia.wallpaper.MvsApp

import databinding.ActivityWallpaperCategoryBinding

import page.WallpaperListFragment

class WallpaperCategoryActivity : BaseActivity() {

    lateinit var binding: ActivityWallpaperCategoryBinding
    var tag = 1
    var title: String = ""
    var category: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallpaper_category)
        binding.lifecycleOwner = this
        // Missing extras default to category 1 and tag 1, and a missing name falls back to the
        // generic wallpapers string.
        category = intent.getIntExtra("list_category", 1)
        tag = intent.getIntExtra("list_tag", 1)
        title = (intent.getStringExtra("list_name") ?: getString(R.string.wallpapers))
        if (!MvsApp.mInstance.isPagerB) {
            // For example, category -1002 gets the most-popular title even when list_name was
            // passed, and any code not listed gets the generic title.
            when (category) {
                -1001 -> {
                    title = getString(R.string.featured_wallpapers)
                }
                -1002 -> {
                    title = getString(R.string.most_popular_wallpapers)
                }
                1 -> {
                    title = getString(R.string._4d)
                }
                4 -> {
                    title = getString(R.string.featured)
                }
                10 -> {
                    title = getString(R.string._5d)
                }
                11 -> {
                    title = getString(R.string.loops)
                }
                else -> {
                    title = getString(R.string.wallpapers)
                }
            }
        }
        binding.setTitle(title)
        binding.titleBar.btnBack.setOnClickListener(NavClickListener(this, 1))
        // The fragment receives the category as PAGE_TYPE and the tag as PAGE_TAG. The replace
        // runs on every onCreate, so after recreation it swaps out any restored fragment.
        val fragment = WallpaperListFragment()
        val bundle = Bundle()
        bundle.putInt("PAGE_TYPE", category)
        bundle.putInt("PAGE_TAG", tag)
        fragment.setArguments(bundle)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
