/*
 * Sends ConnectivityReceiver connectivity broadcasts with the active network set to connected,
 * then disconnected, then absent, and records which handler each one runs. Only a CONNECTED
 * network calls the connected handler; a disconnected or null network calls the disconnected one.
 */
package receiver

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConnectivityReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aConnectedNetworkCallsConnectedAnyOtherStateDisconnected() {
        val calls = mutableListOf<String>()
        val receiver = ConnectivityReceiver().apply {
            connectedHandler = { calls += "connected" }
            disconnectedHandler = { calls += "disconnected" }
        }
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        for (state in listOf(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED)) {
            // The arguments are: no detailed state, Wi-Fi type, subtype 0, available, and the
            // state under test.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state))
            receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        shadowOf(cm).setActiveNetworkInfo(null)
        receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals(listOf("connected", "disconnected", "disconnected"), calls)
        // No intent is left in originalOnReceiveIntent once the calls return.
        assertNull(receiver.originalOnReceiveIntent.get())
    }
}
