/*
 * Hands the share-app action to ShareClickListener.shareApp, using target as the Context. target
 * must be a Context, or the cast throws.
 */
package actions

import android.content.Context
import android.view.View
import app.listeners.ShareClickListener

/** Home B's share-app button. */
class ShareAppClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) = ShareClickListener.shareApp(target as Context)
}
