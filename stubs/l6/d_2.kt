// Stand-in for a hook of an unidentified obfuscated library (the code names it only as l6.d_2; BaseActivity's persistable onCreate calls it; nothing to do).
package l6

import android.app.Activity

object d_2 {
    @JvmStatic
    fun e(activity: Activity) {
    }
}
