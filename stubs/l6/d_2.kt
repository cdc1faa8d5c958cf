// Stand-in for an obfuscated library hook called from BaseActivity's persistable onCreate (nothing to do).
package l6

import android.app.Activity

object d_2 {
    @JvmStatic
    fun e(activity: Activity) {
    }
}
