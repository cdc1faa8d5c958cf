// Stand-in for the YouTube player library's AbstractYouTubePlayerListener (library left out).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener
