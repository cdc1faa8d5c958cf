/*
 * Inherits all loading and showing from NetworkAdSlot unchanged, for the reward placement.
 */
package com.torvalia.wallpaper.ad.rewardad

import com.torvalia.wallpaper.ad.NetworkAdSlot

class RewardAdSlot(adId: String) : NetworkAdSlot(adId)
