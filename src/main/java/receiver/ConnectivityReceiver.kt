/*
 * Runs one of two handlers on each broadcast, depending on whether the device has a connected
 * active network. onReceive keeps the original context and intent in thread-locals for the length
 * of the call. It then hands control to the plugin's application, found through this class's class
 * loader, and to a copy of the intent. The thread-locals are cleared in finally even if a handler
 * throws. Both handlers default to no-ops.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.tencent.shadow.core.runtime.PluginPartInfoManager

class ConnectivityReceiver : BroadcastReceiver() {

    /**
     * Only set during onReceive on the receiving thread; at any other time get returns null.
     */
    var originalOnReceiveContext: ThreadLocal<Context> = ThreadLocal<Context>()
    var originalOnReceiveIntent: ThreadLocal<Intent> = ThreadLocal<Intent>()
    var disconnectedHandler: () -> Unit = {}
    var connectedHandler: () -> Unit = {}

    // Hands the broadcast on with the plugin's application context and class loader.
    override fun onReceive(context: Context, intent: Intent) {
        try {
            this.originalOnReceiveContext.set(context)
            this.originalOnReceiveIntent.set(intent)
            val classLoader = this.javaClass.classLoader
            val application = PluginPartInfoManager.getPluginInfo(classLoader).application
            val pluginIntent = Intent(intent)
            // Extras read from the copy are unparceled with the plugin's class loader, and the
            // system's intent is left unchanged.
            pluginIntent.setExtrasClassLoader(classLoader)
            this.onReceiveShadowContext(application, pluginIntent)
        } finally {
            originalOnReceiveContext.remove()
            originalOnReceiveIntent.remove()
        }
    }

    private fun onReceiveShadowContext(context: Context, intent: Intent) {
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (systemService == null) {
            // A missing service throws here; the exception leaves onReceive only after finally has
            // cleared both thread-locals.
            throw NullPointerException("null cannot be cast to non-null type android.net.ConnectivityManager")
        } else {
            val connectivityManager = systemService as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // No active network (null) and a network that is present but not connected both lead
            // to the disconnected handler.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                // Handlers run synchronously inside onReceive, while the original context and
                // intent are still readable.
                connectedHandler()
            } else {
                disconnectedHandler()
            }

        }

    }

}
