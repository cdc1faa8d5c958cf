// Stand-in for the API 36 class that Robolectric's ShadowWallpaperManager names but the SDK 35 android-all jar lacks.
package android.app.wallpaper

class WallpaperDescription
