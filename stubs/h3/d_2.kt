// Stand-in for an obfuscated library class built from h3.f_2's fields (construction has no effect).
package h3

@Suppress("UNUSED_PARAMETER")
class d_2(
    a: Any?, b: Any?, e: Any?, f: Any?, g: Any?, h: Any?,
    i: Any?, j: Any?, k: Any?, c: Any?, l: Any?, m: Any?
)
