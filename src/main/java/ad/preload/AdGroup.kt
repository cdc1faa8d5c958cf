/*
 * Preloads ads for one group. On construction it builds a native, an open and a reward slot, each
 * with an empty id when its switch in AdConfig(0) is off. preloadAll then walks
 * AdTypes.REQUEST_TYPE, maps each type id to a slot through slotFor, and branches on the group's
 * fixed slotType to pick which ad kind to cache. Each branch checks the same guards in the same
 * order, and only then marks the slot loading, posts a timeout and starts the load. Subclasses
 * supply the ids and the success and failure hooks.
 */
package ad.preload

import android.content.Context
import com.torvalia.wallpaper.ad.config.AdConfig
import com.torvalia.wallpaper.ad.nativead.NativeAdSlot
import com.torvalia.wallpaper.ad.openad.OpenAdSlot
import com.torvalia.wallpaper.ad.rewardad.RewardAdSlot
import com.torvalia.wallpaper.util.logE
import com.tencent.shadow.core.runtime.ShadowActivity

/**
 * 广告组：一组 slot 的聚合，负责批量预加载。
 * @param slotType 2 原生 / 3 开屏 / 4 插屏 / 5 激励
 */
abstract class AdGroup(val slotType: Int) {
    /**
     * Rebuilt from AdTypes.REQUEST_TYPE on every preloadAll call, so the loop iterates its own
     * copy of the ids.
     */
    private var typeIds = ArrayList<Int>()
    private var config: AdConfig
    var nativeSlot: NativeAdSlot
    var openSlot: OpenAdSlot
    var rewardSlot: RewardAdSlot

    init {
        // initSlots runs before config and the three slot fields are assigned, so an override must
        // not read them.
        initSlots()
        config = AdConfig(0)
        // 开关关闭时使用空 id 建立 slot，加载时直接失败
        nativeSlot = NativeAdSlot(if (config.switches.nativeOff) "" else nativeAdId())
        openSlot = OpenAdSlot(if (config.switches.openOff) "" else openAdId())
        rewardSlot = RewardAdSlot(if (config.switches.rewardOff) "" else rewardAdId())
    }

    /** 子类填入各广告位 id，以及成功/失败回调 */
    abstract fun initSlots()
    abstract fun onAdSucceeded(adName: String)
    abstract fun onAdFailed(adType: Int)
    abstract fun nativeAdId(): String
    abstract fun openAdId(): String
    abstract fun rewardAdId(): String

    /**
     * Type ids 2, 3 and 5 map to the native, open and reward slots. Any other id, including 4 and
     * null, gives null, which preloadAll skips.
     */
    fun slotFor(adType: Int?): AdSlot? = when (adType) {
        2 -> nativeSlot
        3 -> openSlot
        5 -> rewardSlot
        else -> null
    }

    /** 对 AdTypes.REQUEST_TYPE 中的每个广告位按 slotType 分流发起预加载 */
    fun preloadAll(context: Context) {
        typeIds.clear()
        AdTypes.REQUEST_TYPE.forEach { typeIds.add(it) }
        "--- req async $typeIds".logE()

        // slotType decides which ad kind is cached, not the slot. An InterAdGroup (slotType 4)
        // calls loadInter on the native, open and reward slots alike.
        for (typeId in typeIds) {
            val slot = slotFor(typeId) ?: continue
            when (slotType) {
                2 -> {
                    val callback = NativeCacheCallback(this, typeId)
                    "--- native ${slot.adId} start cache".logE()
                    // Disabled, empty id and already loading each report false, and an already
                    // cached ad reports true. A running load is not waited for.
                    if (slot.isDisabled()) { callback(false); continue }
                    if (slot.adId.isEmpty()) { callback(false); continue }
                    if (slot.loading) {
                        "--- native ${slot.adId} is loading".logE()
                        callback(false)
                        continue
                    }
                    if (slot.nativeAd != null) {
                        callback(true)
                        "--- native ${slot.adId} has cached already !".logE()
                        continue
                    }
                    // 启动超时
                    slot.handler.postDelayed({
                        // At 3000 ms the callback gets true only if loading was already cleared
                        // and a native ad is cached. loading is then forced to false so a load
                        // that never finishes cannot block later preloads.
                        callback(!slot.loading && slot.nativeAd != null)
                        slot.loading = false
                    }, 3000L)
                    // The flag is set only after the timeout is posted, and before loadNative
                    // starts.
                    slot.loading = true
                    slot.loadNative(context, NativeLoadCallback(slot, callback))
                }
                4 -> {
                    val callback = InterCacheCallback(this, typeId)
                    "--- inter ${slot.adId} start cache".logE()
                    if (slot.isDisabled()) { callback(false); continue }
                    if (slot.adId.isEmpty()) { callback(false); continue }
                    if (slot.loading) {
                        callback(false)
                        "--- inter ${slot.adId} is loading".logE()
                        continue
                    }
                    if (slot.interAd != null) {
                        callback(true)
                        "--- inter ${slot.adId} has cached already !".logE()
                        continue
                    }
                    // 启动超时
                    slot.handler.postDelayed({
                        // Same timeout rule as the native branch, applied to interAd.
                        callback(!slot.loading && slot.interAd != null)
                        slot.loading = false
                    }, 3000L)
                    slot.loading = true
                    slot.loadInter(context, InterLoadCallback(slot, callback))
                }
                3 -> {
                    val callback = OpenCacheCallback(this, typeId)
                    "--- open ${slot.adId} start cache".logE()
                    if (slot.isDisabled()) { callback(false); continue }
                    if (slot.adId.isEmpty()) { callback(false); continue }
                    if (slot.loading) {
                        callback(false)
                        "--- open ${slot.adId} is loading".logE()
                        continue
                    }
                    if (slot.openAd != null) {
                        callback(true)
                        "--- open ${slot.adId} has cached already !".logE()
                        continue
                    }
                    // 启动超时
                    slot.handler.postDelayed({
                        // Same rule as the native branch, but open ads get 5000 ms instead of 3000
                        // ms.
                        callback(!slot.loading && slot.openAd != null)
                        slot.loading = false
                    }, 5000L)
                    slot.loading = true
                    slot.loadOpen(context, OpenLoadCallback(slot, callback))
                }
                5 -> {
                    // 激励广告需要 Activity，非 Activity 的 context 直接忽略
                    try {
                        // When the context is not a ShadowActivity, the cast throws and the
                        // exception is dropped, so no callback fires for that type id.
                        slot.cacheReward(context as ShadowActivity, AdLoadCallback(this, typeId))
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
