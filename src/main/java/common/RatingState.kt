/*
 * Holds one mutable star count, exposed to Java as a plain field through @JvmField.
 */
package common

/** The star count shared by the rating bar and the rate button. */
class RatingState {
    @JvmField
    var value: Int = 0
}
