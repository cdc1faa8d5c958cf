package com.torvalia.wallpaper.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.BaseActivity
import app.listeners.ButtonClickListener
import cn.lhonor.ctslydbz.R

/** The search box: a query opens SearchResultActivity; cancel returns RESULT_CANCELED. */
open class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this).apply {
            setHint(R.string.content_search_hint)
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        val search = { search(input.text.toString()) }
        input.setOnEditorActionListener { _, _, _ -> search(); true }
        val bar = LinearLayout(this)
        bar.addView(TextView(this).apply {
            setText(R.string.content_cancel); setPadding(32, 32, 32, 32)
            setOnClickListener(ButtonClickListener(this@SearchActivity, 6))
        })
        bar.addView(input, LinearLayout.LayoutParams(0, -2, 1f))
        bar.addView(TextView(this).apply {
            setText(R.string.content_search); setPadding(32, 32, 32, 32)
            setOnClickListener { search() }
        })
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(bar) })
    }

    private fun search(query: String) {
        if (query.isBlank()) return
        startActivity(Intent(this, SearchResultActivity::class.java).putExtra("search_query", query.trim()))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
