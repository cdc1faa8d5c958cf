/*
 * Shows one locally stored wallpaper list in a three-column grid, with a back button, item taps
 * and a delete-all dialog. Subclasses pick the list through dbType(). onCreate wires the views and
 * the adapter, and onResume reloads from WallpaperDb every time, so changes made on other screens
 * appear when the user returns. items is the list the adapter draws from, so any change to it
 * needs an adapter notify, as refresh() does.
 */
package dblist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ButtonClickListener
import cleanup.DeleteAllClickListener
import cn.lhonor.ctslydbz.R
import com.torvalia.wallpaper.model.WallpaperItemData
import com.torvalia.wallpaper.ui.WallpaperAdapter
import com.torvalia.wallpaper.viewmodel.HomeViewModel

/** A list screen over one local list (dbType 1 history, 2 favorites) with back and delete-all. */
abstract class ExitableActivity : app.base.ExitableActivity() {

    abstract fun dbType(): Int

    /**
     * Handed to the adapter by reference, so refresh() must fill this same instance in place for
     * the grid to follow.
     */
    val items = ArrayList<WallpaperItemData>()
    val adapter = WallpaperAdapter(items)

    open fun showDeleteAllDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_delete_all, null))
        dialog.findViewById<TextView>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // Cancel only dismisses the dialog; the clear button is handed both this screen and the
        // dialog through DeleteAllClickListener.
        dialog.findViewById<TextView>(R.id.clear).setOnClickListener(DeleteAllClickListener(this, dialog))
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /** Reloads the list from the database. */
    fun refresh() {
        items.clear()
        items.addAll(WallpaperDb.get().list(dbType()))
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_db_list)
        findViewById<View>(R.id.list_back).setOnClickListener(ButtonClickListener(this, 3))
        findViewById<TextView>(R.id.list_title)
            .setText(if (dbType() == WallpaperDb.FAVORITES) R.string.content_favorites else R.string.content_history)
        findViewById<View>(R.id.list_delete_all).setOnClickListener { showDeleteAllDialog() }
        val list = findViewById<RecyclerView>(R.id.list_view)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        // The callback gets an adapter position and reads it back from items, which holds because
        // items and the adapter share one list.
        adapter.onItemClick = { HomeViewModel.openDetail(items[it]) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than only in onCreate picks up saves and deletes made while this
        // screen was in the background.
        refresh()
    }
}
