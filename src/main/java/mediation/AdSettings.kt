/*
 * Holds one flag that several threads read; @Volatile makes a write visible to later reads on
 * other threads.
 */
package mediation

/** Mediation-wide state: true once the ad SDKs have been initialised. */
object AdSettings {
    @Volatile
    var isReady: Boolean = false
}
