/*
 * A slot load passes through two callback layers. The network calls a SlotResult, which clears the
 * slot's loading flag and then calls a GroupResult, which reports success by ad name or failure by
 * type id to the group. The named subclasses add no behaviour; they only fix which slot and group
 * callback types are paired.
 */
package ad.preload

import com.torvalia.wallpaper.ad.name.toAdName

/** Final result of one slot preload, delivered to the group (may come twice: load and timeout). */
open class GroupResult(private val group: AdGroup?, private val typeId: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // With a null group, which AdLoadCallback allows, the result goes nowhere.
        if (success) group?.onAdSucceeded(typeId.toAdName()) else group?.onAdFailed(typeId)
    }
}

class NativeCacheCallback(group: AdGroup, typeId: Int) : GroupResult(group, typeId)
class InterCacheCallback(group: AdGroup, typeId: Int) : GroupResult(group, typeId)
class OpenCacheCallback(group: AdGroup, typeId: Int) : GroupResult(group, typeId)
class AdLoadCallback(group: AdGroup?, typeId: Int) : GroupResult(group, typeId)

/** The network's load result: ends the slot's loading state, then forwards it. */
open class SlotResult(private val slot: AdSlot, private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The flag is cleared before forwarding, so any code run by the callback already sees the
        // slot as idle.
        slot.loading = false
        callback(success)
    }
}

class NativeLoadCallback(slot: AdSlot, callback: NativeCacheCallback) : SlotResult(slot, callback)
class InterLoadCallback(slot: AdSlot, callback: InterCacheCallback) : SlotResult(slot, callback)
class OpenLoadCallback(slot: AdSlot, callback: OpenCacheCallback) : SlotResult(slot, callback)
class AdCacheCallback(slot: AdSlot, callback: AdLoadCallback) : SlotResult(slot, callback)
