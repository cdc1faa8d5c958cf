/*
 * Confirms a delete-all: it clears the rows of the activity's list type, refreshes that screen,
 * then closes the dialog.
 */
package cleanup

import android.app.Dialog
import android.view.View
import dblist.ExitableActivity
import dblist.WallpaperDb

/** Deletes every row of the screen's list, refreshes it and closes the dialog. */
class DeleteAllClickListener(private val activity: ExitableActivity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        WallpaperDb.get().clear(activity.dbType())
        activity.refresh()
        dialog.dismiss()
    }
}
