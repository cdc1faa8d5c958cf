// Stand-in for the Tencent Shadow host's second wallpaper container: like DefaultServiceContainer, hosting the plug-in's MyWallpaperService2 engine (slot 2).
package com.tencent.shadow.wrapper.container

import com.torvalia.wallpaper.wallpaper_base.MyWallpaperService2

class DefaultServiceContainer2 : DefaultServiceContainer(::MyWallpaperService2)
