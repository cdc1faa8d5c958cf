package receiver

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.VideoView
import cn.lhonor.ctslydbz.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.torvalia.wallpaper.default_ad.reward.DefaultRewardActivity
import ja.e_2
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class ConnectivityReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun network(up: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle(0)
    }

    @Test
    fun videoViewReloadsFailedVideoWhenNetworkIsBack() {
        val screen = Robolectric.buildActivity(DefaultRewardActivity::class.java).setup()
        val view = screen.get().findViewById<YouTubePlayerView>(R.id.default_ad_video)
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is ConnectivityReceiver })
        lateinit var player: e_2
        view.a { player = it }
        val states = mutableListOf<PlayerState>()
        player.h(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: e_2, state: PlayerState) { states += state }
        })
        player.loadVideo("http://localhost/files/video/1.mp4", 0f)
        shadowOf(view.c.getChildAt(0) as VideoView).onErrorListener.onError(null, 1, 0)

        network(false)
        assertEquals(listOf(PlayerState.PLAYING), states)
        network(true)
        assertEquals(listOf(PlayerState.PLAYING, PlayerState.PLAYING), states)
    }
}
