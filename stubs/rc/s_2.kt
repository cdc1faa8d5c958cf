// Stand-in for kotlinx-coroutines' internal Symbol under its obfuscated name.
package rc

class s_2(@JvmField val a: String) {
    override fun toString(): String = "<$a>"
}
