// Stand-in for kotlin.random's seeded Random factory under its obfuscated name (hands on to kotlin.random.Random).
package a

import kotlin.random.Random

object a_2 {
    @JvmStatic
    fun b(seed: Long): R = R(Random(seed))

    class R(private val random: Random) {
        fun e(until: Int): Int = random.nextInt(until)
    }
}
