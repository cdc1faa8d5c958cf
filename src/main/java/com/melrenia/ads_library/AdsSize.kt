/*
 * Banner size codes that loadBanner maps to heights: small, medium and large.
 */
package com.melrenia.ads_library

object AdsSize {
    const val SIZE_SMALL = 1
    const val SIZE_MEDIUM = 2
    const val SIZE_LARGE = 3
}
