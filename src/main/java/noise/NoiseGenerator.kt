/*
 * Wraps java.util.Random so that equal seeds give equal sequences. create, withSeed and seeded do
 * the same thing, and each returns a fresh Gen.
 */
package noise

import java.util.Random

/** Seeded pseudo-random values for particle placement and timing. */
object NoiseGenerator {
    class Gen(seed: Long) {
        private val random = Random(seed)
        fun next(): Int = random.nextInt()
        /**
         * Bounds below 1 become 1, so nextInt(0) returns 0 instead of throwing.
         */
        fun nextInt(bound: Int): Int = random.nextInt(bound.coerceAtLeast(1))
        fun nextDouble(): Double = random.nextDouble()
        /** A value in 0 until 1000 (e.g. a frame delay in ms). */
        fun nextValue(): Int = random.nextInt(1000)
    }

    @JvmStatic
    fun create(seed: Long): Gen = Gen(seed)

    @JvmStatic
    fun withSeed(seed: Long): Gen = Gen(seed)

    @JvmStatic
    fun seeded(seed: Long): Gen = Gen(seed)

    /** The key under which an ad-source type's last show is recorded. */
    @JvmStatic
    fun keyFor(type: Any?): String = "reward_$type"
}
