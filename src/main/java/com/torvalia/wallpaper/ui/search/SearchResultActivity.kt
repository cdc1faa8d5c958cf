package com.torvalia.wallpaper.ui.search

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.BaseActivity
import app.listeners.NavClickListener
import cn.lhonor.ctslydbz.R
import page.WallpaperListFragment

/** The wallpapers matching the query extra `search_query`. */
class SearchResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val query = intent.getStringExtra("search_query") ?: ""
        val bar = LinearLayout(this)
        bar.addView(TextView(this).apply {
            setText(R.string.content_back); setPadding(32, 32, 32, 32)
            setOnClickListener(NavClickListener(this@SearchResultActivity, 3))
        })
        bar.addView(TextView(this).apply { text = query; setPadding(32, 32, 32, 32) })
        val container = FrameLayout(this).apply { id = android.R.id.list }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(container, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        if (savedInstanceState == null) {
            val fragment = WallpaperListFragment()
            fragment.arguments = Bundle().apply { putString("SEARCH_QUERY", query) }
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
