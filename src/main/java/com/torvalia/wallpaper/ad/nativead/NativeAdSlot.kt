/*
 * Inherits all loading and showing from NetworkAdSlot unchanged, for the native placement.
 */
package com.torvalia.wallpaper.ad.nativead

import com.torvalia.wallpaper.ad.NetworkAdSlot

class NativeAdSlot(adId: String) : NetworkAdSlot(adId)
