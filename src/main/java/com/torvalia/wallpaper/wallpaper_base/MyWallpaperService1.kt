/*
 * Runs the live-wallpaper engine for both service slots. When the surface is created, the engine
 * reads its slot's settings. It then either builds a video player on the surface, or decodes the
 * background image and builds effect layers. Visibility changes start and pause the player, or
 * start and stop a frame loop on the main looper, and losing the surface stops both. Drawing
 * happens only in the frame runnable, which reposts itself every 33 ms while the wallpaper is
 * visible and in image mode.
 */
package com.torvalia.wallpaper.wallpaper_base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.effects.stars.StarLayer
import app.particles.SparkleLayer
import com.google.gson.Gson
import com.torvalia.wallpaper.MvsApp
import effects.EffectLayer
import wallpaper.BubbleGenerator
import wallpaper.neon.NeonGlow
import wallpaper.stars.StarField
import wallpaper.video.LiveVideoWallpaper
import wallpaper.video.MediaPlayerWallpaper
import wallpaper.video.WallpaperPlayer
import java.io.File

/**
 * Live-wallpaper slot 1 (MyWallpaperService2 is slot 2, so switching wallpapers alternates services).
 * Reads type_for_service_N / wid_for_wallpaper_type_N / effect_config_for_service_N from wallpaper_setting:
 * type 1 plays files/Mvs/<id>/video.mp4; type 2 draws files/Mvs/<id>/image.jpg under the effect layers.
 */
open class MyWallpaperService1 : WallpaperService() {

    /**
     * Used in every preference key the engine reads; the second slot overrides it to 2.
     */
    open val serviceNumber = 1

    override fun onCreateEngine(): Engine = SlotEngine()

    inner class SlotEngine : Engine() {
        // The frame runnable runs on the main thread, the same thread as the engine callbacks that
        // start and stop it.
        private val handler = Handler(Looper.getMainLooper())
        private var player: WallpaperPlayer? = null
        private var layers: List<EffectLayer> = emptyList()
        private var background: Bitmap? = null
        private var visible = false
        // Treated as video until the slot's settings are read.
        private var type = 1
        private var surface: SurfaceHolder? = null
        private val frame = object : Runnable {
            override fun run() {
                drawFrame()
                // 33 ms gives roughly 30 frames per second. The loop ends on its own once the
                // wallpaper is hidden or not in image mode.
                if (visible && type == 2) handler.postDelayed(this, 33)
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            surface = holder
            val sp = getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
            // Type and id are read once per surface, so a changed setting only takes effect on the
            // next surface.
            type = sp.getInt("type_for_service_$serviceNumber", 1)
            // Without a stored id nothing is built: no player, no background and no layers, so
            // frames are plain black.
            val wid = sp.getString("wid_for_wallpaper_type_$serviceNumber", null) ?: return
            if (type == 2) {
                // decodeFile gives null for a missing or unreadable file, leaving black behind the
                // layers.
                background = BitmapFactory.decodeFile(File(filesDir, "Mvs/$wid/image.jpg").absolutePath)
                layers = effectLayers(sp.getString("effect_config_for_service_$serviceNumber", null))
            } else {
                player = if (MvsApp.mInstance.isLowEndDevice) MediaPlayerWallpaper(this@MyWallpaperService1, wid, holder)
                else LiveVideoWallpaper(this@MyWallpaperService1, wid, holder)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            // player is null in image mode, so there only the frame loop reacts.
            if (visible) player?.start() else player?.pause()
            // Removing first stops repeated visible events from running two loops at once.
            handler.removeCallbacks(frame)
            if (visible && type == 2) handler.post(frame)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Clearing visible as well keeps any frame already queued from reposting itself.
            visible = false
            handler.removeCallbacks(frame)
            player?.stop()
            player = null
            super.onSurfaceDestroyed(holder)
        }

        private fun drawFrame() {
            val holder = surface ?: return
            // lockCanvas may throw or return null, for example when the surface is gone; either
            // way the frame is skipped.
            val canvas: Canvas = try {
                holder.lockCanvas()
            } catch (e: Exception) {
                null
            } ?: return
            try {
                canvas.drawColor(Color.BLACK)
                // The image is stretched to fill the whole canvas, ignoring its aspect ratio.
                background?.let { canvas.drawBitmap(it, null, Rect(0, 0, canvas.width, canvas.height), null) }
                // All layers get the same timestamp within one frame.
                val now = System.currentTimeMillis()
                layers.forEach { it.draw(canvas, now) }
            } finally {
                // In finally, so the canvas is posted and the surface unlocked even when a layer
                // throws.
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }

    companion object {
        /** Builds the layers named in the effect config (JSON list of star/sparkle/bubble/falling_star/neon; the first four when absent). */
        @JvmStatic
        fun effectLayers(json: String?): List<EffectLayer> {
            // A null string, bad JSON or a JSON null all fall back to the default four layers, but
            // an empty array gives no layers.
            val names = try {
                json?.let { Gson().fromJson(it, Array<String>::class.java)?.toList() }
            } catch (e: Exception) {
                null
            } ?: listOf("star", "sparkle", "bubble", "falling_star")
            // Unknown names are skipped, duplicates build duplicate layers, and the layers draw in
            // list order.
            return names.mapNotNull {
                when (it) {
                    "star" -> StarLayer()
                    "sparkle" -> SparkleLayer()
                    "bubble" -> BubbleGenerator()
                    "falling_star" -> StarField()
                    "neon" -> NeonLayer(NeonGlow())
                    else -> null
                }
            }
        }
    }
}

/** The neon glow as a layer: centred, scaled by its `scale`, alpha pulsing while `visible`. */
private class NeonLayer(private val glow: NeonGlow) : EffectLayer(2) {
    override fun draw(canvas: Canvas, time: Long) {
        if (!glow.visible) return
        // The first drawn frame fixes the start of the pulse.
        if (glow.startTime == 0L) glow.startTime = time
        // Alpha swings between 65 and 255 around 160, with a period of 2π × 800 ms (about 5 s); at
        // the first frame it is 160.
        glow.alpha = (160 + 95 * Math.sin((time - glow.startTime) / 800.0)).toInt()
        val w = glow.bitmap.width * glow.scale
        val h = glow.bitmap.height * glow.scale
        // Centred: a 400-px scaled bitmap on a 1000-px-wide canvas gets left = 300.
        val left = (canvas.width - w) / 2
        val top = (canvas.height - h) / 2
        // A new Paint each frame, with bitmap filtering so scaling looks smooth.
        val paint = android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG).apply { alpha = glow.alpha }
        canvas.drawBitmap(glow.bitmap, null, android.graphics.RectF(left, top, left + w, top + h), paint)
    }
}
