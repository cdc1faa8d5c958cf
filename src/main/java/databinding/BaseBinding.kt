/*
 * Lets hand-written bindings take part in ViewDataBinding's rebind cycle. changed marks the
 * binding dirty and schedules a rebind, and executeBindings clears the flag and calls the
 * subclass's bind. observe registers a LiveData under a local id so that its changes trigger a
 * rebind. Subclasses read all their values inside bind and call changed from their setters.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData

/**
 * Base of the hand-written bindings (the build has no data-binding compiler). Values are applied in
 * [bind] on the next frame, as generated bindings do; LiveData read through [observe] rebinds on change
 * once a lifecycle owner is set.
 */
abstract class BaseBinding(component: DataBindingComponent?, root: View, liveDataCount: Int = 0) :
    ViewDataBinding(component, root, liveDataCount) {
    private var dirty = false

    init {
        root.tag = null
        setRootTag(root)
        // Schedules a first bind from the constructor, so views are filled even if no setter ever
        // runs.
        changed()
    }

    protected open fun bind() {}

    internal fun <T> observe(localId: Int, data: LiveData<T>?): T? {
        updateLiveDataRegistration(localId, data)
        return data?.value
    }

    protected fun changed() {
        dirty = true
        requestRebind()
    }

    /**
     * Returning true tells ViewDataBinding the change matters, so it schedules a rebind; dirty
     * reports a pending bind until then.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        return true
    }

    /**
     * Unknown variables report false; bindings that own a variable override this.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun executeBindings() {
        dirty = false
        bind()
    }

    override fun invalidateAll() = changed()
    override fun hasPendingBindings() = dirty
}
