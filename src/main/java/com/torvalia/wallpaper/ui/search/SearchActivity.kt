/*
 * Reads a query from the text field and starts SearchResultActivity with it, either from any
 * keyboard action or from the go button. The cancel button gets ButtonClickListener code 6.
 */
package com.torvalia.wallpaper.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.listeners.BaseActivity
import app.listeners.ButtonClickListener
import cn.lhonor.ctslydbz.R

/** The search box: a query opens SearchResultActivity; cancel returns RESULT_CANCELED. */
open class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val input = findViewById<EditText>(R.id.search_input)
        val search = { search(input.text.toString()) }
        // Every editor action runs the search, whatever its action id, and reports the event as
        // handled.
        input.setOnEditorActionListener { _, _, _ -> search(); true }
        findViewById<View>(R.id.search_cancel).setOnClickListener(ButtonClickListener(this, 6))
        findViewById<View>(R.id.search_go).setOnClickListener { search() }
    }

    private fun search(query: String) {
        // Blank input starts nothing. Other input is trimmed, so "  cats " is sent as "cats".
        if (query.isBlank()) return
        startActivity(Intent(this, SearchResultActivity::class.java).putExtra("search_query", query.trim()))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
