/*
 * Shows the query from the search_query extra in the result title. It hosts a
 * WallpaperListFragment in android.R.id.list that receives the query under SEARCH_QUERY. The back
 * button gets NavClickListener code 3.
 */
package com.torvalia.wallpaper.ui.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.listeners.BaseActivity
import app.listeners.NavClickListener
import cn.lhonor.ctslydbz.R
import page.WallpaperListFragment

/** The wallpapers matching the query extra `search_query`. */
class SearchResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty query, which is still shown and passed to the fragment.
        val query = intent.getStringExtra("search_query") ?: ""
        setContentView(R.layout.activity_search_result)
        findViewById<View>(R.id.result_back).setOnClickListener(NavClickListener(this, 3))
        findViewById<TextView>(R.id.result_query).text = query
        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores the existing one with its state.
        if (savedInstanceState == null) {
            val fragment = WallpaperListFragment()
            fragment.arguments = Bundle().apply { putString("SEARCH_QUERY", query) }
            supportFragmentManager.beginTransaction().replace(android.R.id.list, fragment).commit()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
