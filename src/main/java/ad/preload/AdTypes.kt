/*
 * Lists the slot type ids that the preload groups request, in order.
 */
package ad.preload

/** Slot-type ids in preload and show order: 3 open, 2 native, 5 reward (4, inter, has no slot). */
object AdTypes {
    val REQUEST_TYPE: List<Int> = listOf(3, 2, 5)
}
