/*
 * Two fragment pagers over the same category list. CategoryPagerAdapter decides by position and
 * always makes page 0 the home list. MainPagerAdapter decides by each category's cid and ignores
 * position. Both build list pages through listFragment. A cid that is missing or not a number
 * falls back to page type 9.
 */
package com.torvalia.wallpaper

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvalia.wallpaper.model.CategoryData
import page.WallpaperListFragment
import ui.category.CategoryListFragment
import wallpaper.home.WallpaperHomeFragment

/** Pager A: page 0 is the home list, the others the category lists (tab n names page n). */
open class CategoryPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, val categories: ArrayList<CategoryData>) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = categories.size

    /**
     * For example, categories [home, "3"]: position 1 yields a list with PAGE_TYPE 3, while
     * position 0 ignores its own cid.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) WallpaperHomeFragment() else listFragment(categories[position].cid?.toIntOrNull() ?: 9)

    protected fun listFragment(type: Int): Fragment = WallpaperListFragment().apply {
        // PAGE_TAG is always 0 for pages built here.
        arguments = Bundle().apply { putInt("PAGE_TYPE", type); putInt("PAGE_TAG", 0) }
    }
}

/** Pager B: cid 100 is the tag list, 101 ("Popular") the home list, the others category lists. */
class MainPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, categories: ArrayList<CategoryData>) :
    CategoryPagerAdapter(fm, lifecycle, categories) {

    /**
     * For example, cids ["101", "100", "7"] give the home list, the tag list, then list type 7. A
     * cid "abc" gives type 9.
     */
    override fun createFragment(position: Int): Fragment = when (val cid = categories[position].cid?.toIntOrNull() ?: 9) {
        100 -> CategoryListFragment()
        101 -> WallpaperHomeFragment()
        else -> listFragment(cid)
    }
}
