package com.torvalia.wallpaper

/** The open-ad result on home A's resume: no reaction (see MainActivity.onResume). */
class IgnoredOpenAdCallback : adkit.AdCallback()
