/*
 * Aliases the app's ids so both packages bind the same variables.
 */
package com.melrenia.rtb

/** The rtb namespace's binding variable ids; the same numbers as the app's BR. */
object BR {
    const val _all = cn.lhonor.ctslydbz.BR._all
    const val vm = cn.lhonor.ctslydbz.BR.vm
}
