/*
 * Keeps a diamond balance in the private shared preferences file "diamond_num_setting" under the
 * key "diamond_num". Adding and spending each read the current balance through getDiamonds, then
 * write the new total back with apply().
 */
package reward

import android.content.Context
import com.torvalia.wallpaper.MvsApp

object DiamondManager {

    @JvmStatic
    fun getDiamonds(): Int {

        val sp = MvsApp.getApp().getSharedPreferences("diamond_num_setting",Context.MODE_PRIVATE)
        // Returns 20 until a balance has been written.
        return sp.getInt("diamond_num", 20)
    }

    @JvmStatic
    fun addDiamonds(numDiamonds: Int) {
        val sp = MvsApp.getApp().getSharedPreferences("diamond_num_setting",Context.MODE_PRIVATE)
        // A negative argument lowers the balance.
        sp.edit().putInt("diamond_num", getDiamonds() + numDiamonds).apply()
    }

    @JvmStatic
    fun spendDiamonds(coins: Int) {
        // For example, a balance of 5 and a cost of 8 gives -3, which is stored as 0.
        val diamonds = getDiamonds() - coins
        // Never store a negative balance
        val remaining = if (diamonds < 0) 0 else diamonds

        val sp = MvsApp.getApp().getSharedPreferences("diamond_num_setting",Context.MODE_PRIVATE)
        sp.edit().putInt("diamond_num", remaining).apply()
    }
}
