/*
 * Plain data holders for the wallpaper server's responses and the built-in fallback ads. Every
 * field is a var with a default, so each class can be built empty and filled one field at a time.
 */
package com.torvalia.wallpaper.model

import java.io.Serializable

/** A tab of the home pagers: `{"cid":"4","cname":"Feature"}`. */
class CategoryData(var cid: String? = null, var cname: String? = null)

/** A tag of the category list (server or day cache). */
class CategoryBData(var cid: String? = null, var cname: String? = null, var thumbnail: String? = null)

/**
 * The code field defaults to -1, so a response that lacks it never equals 0.
 */
class WallpaperCategoryBBean(var code: Int = -1, var data: List<CategoryBData>? = null)

/**
 * One wallpaper. type 1 = video (video.mp4), type 2 = effect wallpaper (image + effect layers named in
 * effect_config), type 3 = static image. hasAd / isFooter / isHomeHeader mark the list's ad, footer and header rows.
 */
class WallpaperItemData(
    var id: Int = 0,
    var name: String? = null,
    var type: Int = 1,
    var thumbnail: String? = null,
    var image: String? = null,
    var video: String? = null,
    var views: Int = 0,
    var effect_config: List<String>? = null,
    var hasAd: Boolean? = null,
    var isFooter: Boolean = false,
    var isHomeHeader: Boolean = false
) : Serializable

/**
 * HomeViewModel counts a load as failed when code is anything but 0 (the -1 default included) or
 * when data is null.
 */
class WallpaperListBean(var code: Int = -1, var data: List<WallpaperItemData>? = null)

/**
 * When data is null, loadWallpaperData keeps the item it already had.
 */
class WallpaperDetailBean(var code: Int = -1, var data: WallpaperItemData? = null)

/**
 * Both the list and each entry in it may be null.
 */
class DefaultAdBean(var items: List<DefaultAdItem?>? = null)

/** A built-in fallback ad: store link, description, image, icon, title and an optional video. */
class DefaultAdItem(
    var link: String? = null,
    var desc: String? = null,
    var image: String? = null,
    var icon: String? = null,
    var title: String? = null,
    var video: String? = null
)
