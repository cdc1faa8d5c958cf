// Stand-in for ButterKnife's internal Utils.findRequiredViewAsType under its obfuscated name.
package s

import android.view.View

object a_2 {
    @JvmStatic
    fun <T> a(source: View, id: Int, who: String, cls: Class<T>): T {
        val view = source.findViewById<View>(id)
            ?: throw IllegalStateException("Required view with ID $id for $who was not found.")
        return cls.cast(view) ?: throw IllegalStateException("View $who is not a ${cls.name}")
    }
}
