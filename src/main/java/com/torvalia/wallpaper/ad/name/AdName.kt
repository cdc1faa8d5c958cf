/*
 * Maps slot-type ids to short log names. Unknown ids become "type_" plus the number, for example 7
 * gives type_7.
 */
package com.torvalia.wallpaper.ad.name

/** Slot-type id to ad name for logs: 2 native, 3 open, 4 inter, 5 reward. */
fun Int.toAdName(): String = when (this) {
    2 -> "native"
    3 -> "open"
    4 -> "inter"
    5 -> "reward"
    else -> "type_$this"
}
