// Stand-in for a class of an unidentified obfuscated library (the code names it only as h3.d_2; its one caller, CrashlyticsLogger, builds it from h3.f_2's fields and drops it).
package h3

@Suppress("UNUSED_PARAMETER")
class d_2(
    a: Any?, b: Any?, e: Any?, f: Any?, g: Any?, h: Any?,
    i: Any?, j: Any?, k: Any?, c: Any?, l: Any?, m: Any?
)
