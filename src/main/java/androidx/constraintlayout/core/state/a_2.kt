package androidx.constraintlayout.core.state

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvalia.wallpaper.MainActivityB

/** Home B's tab titles (type 8): tab n is named after category n, like home A's. */
class a_2(private val activity: MainActivityB, private val type: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.categories[position].cname
    }
}
