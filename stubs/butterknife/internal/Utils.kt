// Stand-in for ButterKnife runtime's internal Utils (runtime artifact left out).
package butterknife.internal

import android.view.View

object Utils {
    @JvmStatic
    fun <T> findRequiredViewAsType(source: View, id: Int, who: String, cls: Class<T>): T {
        val view = source.findViewById<View>(id)
            ?: throw IllegalStateException("Required view with ID $id for $who was not found.")
        // A view of the wrong type makes Class.cast throw ClassCastException here, where
        // ButterKnife throws IllegalStateException.
        return cls.cast(view) ?: throw IllegalStateException("View $who is not a ${cls.name}")
    }
}
