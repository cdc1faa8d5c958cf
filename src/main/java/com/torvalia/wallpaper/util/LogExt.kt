package com.torvalia.wallpaper.util

import android.util.Log

/** Logs this text as an error under the app's tag. */
fun String.logE(): Int = Log.e("Wallpaper", this)
