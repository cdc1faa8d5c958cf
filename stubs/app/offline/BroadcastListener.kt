// Stand-in for a Google Mobile Ads internal (kept under app.offline): owner of PostingReceiver; its callback runs on its handler.
package app.offline

import android.os.Handler

open class BroadcastListener(@JvmField val handler: Handler) {
    open fun onBroadcastReceived() {}
}
