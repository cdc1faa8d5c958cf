/*
 * Lists the saved history wallpapers by handing the base activity the HISTORY list type, and asks
 * for confirmation before clearing that list. The confirmation dialog's clear button hands the
 * actual deletion to DeleteAllClickListener, along with this activity and the dialog.
 */
package com.torvalia.wallpaper.ui.db_list_wallpaper.history

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView

import cleanup.DeleteAllClickListener

import cn.lhonor.ctslydbz.R

import dblist.ExitableActivity
import dblist.WallpaperDb

class HistoryActivity : ExitableActivity() {

    /**
     * The history list, which the base class uses for this screen.
     */
    override fun dbType(): Int {
        return WallpaperDb.HISTORY
    }


    /**
     * Builds the dialog from dialog_delete_all each time it is called, so every call shows a new
     * dialog.
     */
    override fun showDeleteAllDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(
            LayoutInflater.from(this@HistoryActivity).inflate(R.layout.dialog_delete_all, null)
        )
        dialog.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }
        // The clear listener gets the dialog as well, so it can close the dialog as part of its
        // handling.
        dialog.findViewById<TextView>(R.id.clear).setOnClickListener(DeleteAllClickListener(this, dialog))

        dialog.show()
        // The window is only touched after show(), and only when it exists; the transparent
        // background lets the layout's own shape show through.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

}
