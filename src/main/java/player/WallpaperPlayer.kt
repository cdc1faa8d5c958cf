package player

typealias WallpaperPlayer = wallpaper.video.WallpaperPlayer
