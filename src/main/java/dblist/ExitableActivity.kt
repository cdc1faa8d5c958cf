package dblist

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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

    val items = ArrayList<WallpaperItemData>()
    val adapter = WallpaperAdapter(items)

    open fun showDeleteAllDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_delete_all, null))
        dialog.findViewById<TextView>(R.id.cancel).setOnClickListener { dialog.dismiss() }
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
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(TextView(this).apply {
            setText(R.string.content_back); setPadding(32, 32, 32, 32)
            setOnClickListener(ButtonClickListener(this@ExitableActivity, 3))
        })
        bar.addView(TextView(this).apply {
            setText(if (dbType() == WallpaperDb.FAVORITES) R.string.content_favorites else R.string.content_history)
        }, LinearLayout.LayoutParams(0, -2, 1f))
        bar.addView(TextView(this).apply {
            setText(R.string.content_delete_all); setPadding(32, 32, 32, 32)
            setOnClickListener { showDeleteAllDialog() }
        })
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        adapter.onItemClick = { HomeViewModel.openDetail(items[it]) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(list, LinearLayout.LayoutParams(-1, 0, 1f))
        })
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
