/*
 * Inherits all loading and showing from NetworkAdSlot unchanged, for the open-ad placement.
 */
package com.torvalia.wallpaper.ad.openad

import com.torvalia.wallpaper.ad.NetworkAdSlot

class OpenAdSlot(adId: String) : NetworkAdSlot(adId)
