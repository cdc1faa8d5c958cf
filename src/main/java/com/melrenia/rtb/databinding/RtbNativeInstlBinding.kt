package com.melrenia.rtb.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.melrenia.rtb.BR
import com.melrenia.rtb.R
import com.melrenia.rtb.ad.view.base.BaseNativeViewModel

/** Hand-written binding of res/layout/rtb_native_instl.xml; variable vm (BaseNativeViewModel). */
class RtbNativeInstlBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {
    val icon: ImageView = root.findViewById(R.id.icon)
    val image: ImageView = root.findViewById(R.id.rtb_image)
    val title: TextView = root.findViewById(R.id.rtb_title)
    val desc: TextView = root.findViewById(R.id.rtb_desc)
    val cta: TextView = root.findViewById(R.id.rtb_cta)
    var vm: BaseNativeViewModel? = null
        private set

    init {
        root.tag = null
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.vm) return false
        vm = value as BaseNativeViewModel?
        executeBindings()
        return true
    }

    override fun executeBindings() {
        val m = vm ?: return
        title.text = m.title
        desc.text = m.desc
        m.cta?.let { cta.text = it }
        m.iconUrl?.let { Glide.with(icon).load(it).into(icon) }
        m.imageUrl?.let { Glide.with(image).load(it).into(image) }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
