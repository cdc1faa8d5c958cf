/*
 * Exercises the live wallpaper engines hosted by DefaultServiceContainer and
 * DefaultServiceContainer2. The tests check which effect layers or video player an engine builds
 * from stored settings, that it keeps posting frames, and how it reacts to visibility changes and
 * a missing file. Keys in wallpaper_setting pick the wallpaper for each container, by type and
 * wid, and the detail screen writes them when a wallpaper is applied. Engine internals such as
 * layers and player are private fields read through reflection.
 */
package com.torvalia.wallpaper.wallpaper_base

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import android.view.Surface
import android.view.SurfaceHolder
import app.effects.stars.StarLayer
import app.particles.SparkleLayer
import cn.lhonor.ctslydbz.R
import com.google.android.exoplayer2.ExoPlayer
import com.tencent.shadow.wrapper.container.DefaultServiceContainer
import com.tencent.shadow.wrapper.container.DefaultServiceContainer2
import com.torvalia.wallpaper.MvsApp
import effects.EffectLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowMediaPlayer
import testsupport.Server
import testsupport.idle
import testsupport.openDetail
import testsupport.setThrough
import wallpaper.BubbleGenerator
import wallpaper.stars.StarField
import wallpaper.video.LiveVideoWallpaper
import wallpaper.video.MediaPlayerWallpaper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyWallpaperService1Test {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    /** A surface that counts the frames posted to it. */
    private class Screen : SurfaceHolder {
        /**
         * Incremented by each unlockCanvasAndPost, so it counts posted frames; every lockCanvas
         * hands back a new Canvas with no bitmap behind it.
         */
        var frames = 0
        override fun lockCanvas() = Canvas()
        override fun lockCanvas(dirty: Rect?) = Canvas()
        override fun unlockCanvasAndPost(canvas: Canvas?) { frames++ }
        /**
         * The engine always sees a 400 by 800 surface.
         */
        override fun getSurfaceFrame() = Rect(0, 0, 400, 800)
        override fun getSurface(): Surface? = null
        override fun addCallback(callback: SurfaceHolder.Callback?) {}
        override fun removeCallback(callback: SurfaceHolder.Callback?) {}
        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }

    private val app get() = RuntimeEnvironment.getApplication() as MvsApp
    private val settings get() = app.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
    /**
     * Reads a field declared on the object's own class through reflection; a field inherited from
     * a superclass is not found and getDeclaredField throws NoSuchFieldException.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** The engine the host's container gives, created on a surface and made visible. */
    private fun engine(screen: SurfaceHolder = Screen()): WallpaperService.Engine =
        Robolectric.buildService(DefaultServiceContainer::class.java).create().get().onCreateEngine().apply {
            // The surface is created before the engine is made visible, and one second of looper
            // time then lets it set up its layers or player and draw.
            onSurfaceCreated(screen)
            onVisibilityChanged(true)
            idle(1)
        }

    /**
     * Makes wid the wallpaper of container 1; as the tests below show, type 1 selects video and
     * type 2 effect layers.
     */
    private fun store(wid: String, type: Int = 1) =
        settings.edit().putInt("type_for_service_1", type).putString("wid_for_wallpaper_type_1", wid).commit()

    @Test
    fun anEffectWallpaperAppliedFromTheDetailIsDrawnFrameByFrame() {
        openDetail(5, 2).get().setThrough(R.id.cost_diamonds) // "Galaxy Drift": falling_star, neon
        val screen = Screen()
        val engine = engine(screen)
        val stars = (engine.field("layers") as List<*>).first() as StarField
        // The star field starts with ten particles.
        assertEquals(10, stars.particles.size)
        val before = stars.particles.map { it.field("x") to it.field("y") }
        val frames = screen.frames
        // Waits real time and then looper time; afterwards both the frame count and the particle
        // positions must have changed.
        Thread.sleep(50)
        idle(1)
        assertTrue(screen.frames > frames)
        assertNotEquals(before, stars.particles.map { it.field("x") to it.field("y") })
    }

    @Test
    fun eachNewWallpaperGoesToTheContainerThatIsNotActive() {
        // ShadowWallpaperManager only lets setWallpaperComponent through with this permission
        // granted.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        /** Sets wallpaper [id] from its detail screen, confirms the chooser and returns the engine's layer types. */
        fun apply(id: Int): Pair<ComponentName, List<Class<*>>> {
            val a = openDetail(id, 2).get()
            a.setThrough(R.id.cost_diamonds)
            // The chooser intent names the container that the wallpaper was assigned to.
            val component = shadowOf(a).nextStartedActivity
                .getParcelableExtra<ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")!!
            WallpaperManager.getInstance(app).setWallpaperComponent(component)
            // Builds the named container class itself, so its layers come from the settings
            // written for that container.
            val container = Robolectric.buildService(Class.forName(component.className) as Class<out WallpaperService>).create().get()
            val engine = container.onCreateEngine().apply { onSurfaceCreated(Screen()); onVisibilityChanged(true); idle(1) }
            return component to (engine.field("layers") as List<*>).map { it!!.javaClass }
        }
        // Containers alternate: 10 goes to container 1, 15 to container 2 while 1 is active, and
        // 20 returns to container 1 with its wid overwriting the stored one.
        assertEquals(ComponentName(app, DefaultServiceContainer::class.java) to listOf(BubbleGenerator::class.java), apply(10))
        assertEquals(ComponentName(app, DefaultServiceContainer2::class.java) to listOf(StarLayer::class.java, SparkleLayer::class.java), apply(15))
        // Container 2's effect list is stored as a JSON array of effect names.
        assertEquals("[\"star\",\"sparkle\"]", settings.getString("effect_config_for_service_2", null))
        assertEquals(ComponentName(app, DefaultServiceContainer::class.java), apply(20).first)
        assertEquals("20", settings.getString("wid_for_wallpaper_type_1", null))
    }

    @Test
    fun lowEndDevicesPlayThroughMediaPlayerOthersThroughExoPlayer() {
        // Writes a video at Mvs/1/video.mp4 under filesDir, the path used for wid 1.
        val video = File(app.filesDir, "Mvs/1/video.mp4").apply { parentFile!!.mkdirs(); writeBytes(File("stubs/standin/files/placeholder.mp4").readBytes()) }
        // Registers the path with ShadowMediaPlayer as 1000 ms long with no preparation delay, so
        // the MediaPlayer path has media to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        store("1")
        assertTrue(engine().field("player") is LiveVideoWallpaper)
        // Only engines created after the flag is set use MediaPlayerWallpaper.
        app.isLowEndDevice = true
        assertTrue(engine().field("player") is MediaPlayerWallpaper)
        app.isLowEndDevice = false
    }

    @Test
    fun effectLayersFollowTheStoredConfigOrTheDefaultFour() {
        store("5", 2)
        // A stored effect list replaces the default; once it is removed, the engine falls back to
        // four layers in a fixed order.
        settings.edit().putString("effect_config_for_service_1", "[\"bubble\",\"sparkle\"]").commit()
        assertEquals(listOf(BubbleGenerator::class.java, SparkleLayer::class.java), (engine().field("layers") as List<*>).map { it!!.javaClass })
        settings.edit().remove("effect_config_for_service_1").commit()
        assertEquals(listOf(StarLayer::class.java, SparkleLayer::class.java, BubbleGenerator::class.java, StarField::class.java),
            (engine().field("layers") as List<*>).map { it!!.javaClass })
    }

    @Test
    fun hidingPausesAndShowingResumesTheVideo() {
        File(app.filesDir, "Mvs/1/video.mp4").apply { parentFile!!.mkdirs(); writeBytes(File("stubs/standin/files/placeholder.mp4").readBytes()) }
        store("1")
        val engine = engine()
        // The player wrapper holds the ExoPlayer in its own private player field.
        val exo = engine.field("player")!!.field("player") as ExoPlayer
        assertTrue(exo.playWhenReady)
        // Hiding clears playWhenReady and showing sets it again, each once the looper has run.
        engine.onVisibilityChanged(false)
        idle(1)
        assertFalse(exo.playWhenReady)
        engine.onVisibilityChanged(true)
        idle(1)
        assertTrue(exo.playWhenReady)
    }

    @Test
    fun aMissingVideoFileShowsTheDownloadFailure() {
        // No video file exists for wid 99, so creating the engine shows the download-failure
        // toast.
        store("99")
        engine()
        assertEquals(app.getString(R.string.download_wallpaper_fail), ShadowToast.getTextOfLatestToast())
    }
}
