/*
 * Keeps the two suffixes in one list so each home screen can pick its own by index.
 */
package ratingdialog

/** Suffixes of the rate-click event: home A, home B. */
object RatingConfig {
    val tags = listOf("_a", "_b")
}
