// Stand-in for the Tencent Shadow host's DefaultServiceContainer: a live-wallpaper service hosting the plug-in's MyWallpaperService1 engine.
package com.tencent.shadow.wrapper.container

import android.content.Context
import android.content.ContextWrapper
import android.service.wallpaper.WallpaperService
import com.torvalia.wallpaper.wallpaper_base.MyWallpaperService1

open class DefaultServiceContainer(private val createPlugin: () -> MyWallpaperService1 = ::MyWallpaperService1) :
    WallpaperService() {
    private var plugin: MyWallpaperService1? = null

    override fun onCreateEngine(): Engine {
        val service = plugin ?: createPlugin().also {
            // The plug-in service is not started by the system: give it this service's context.
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(it, this)
            it.onCreate()
            plugin = it
        }
        return service.onCreateEngine()
    }

    override fun onDestroy() {
        plugin?.onDestroy()
        plugin = null
        super.onDestroy()
    }
}
