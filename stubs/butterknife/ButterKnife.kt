// Stand-in for ButterKnife runtime's ButterKnife (runtime artifact left out): binds through the <Target>_ViewBinding class.
package butterknife

import android.view.View

object ButterKnife {
    /** Targets without a binding class get EMPTY. */
    @JvmStatic
    fun bind(target: Any, source: View): Unbinder {
        // Unlike ButterKnife, which caches the binding constructor per class, every call repeats
        // this class search.
        var cls: Class<*>? = target.javaClass
        while (cls != null && cls != Any::class.java) {
            val binding = try {
                Class.forName(cls.name + "_ViewBinding", true, cls.classLoader)
            } catch (e: ClassNotFoundException) {
                null
            }
            if (binding != null) {
                val ctor = binding.getConstructor(cls, View::class.java)
                return try {
                    ctor.newInstance(target, source) as Unbinder
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    throw e.cause ?: e
                }
            }
            cls = cls.superclass
        }
        return Unbinder.EMPTY
    }
}
