/*
 * Fills a category list once per ViewModel, preferring a cached JSON copy in the
 * "wallpaper_setting" preferences that is stamped with a day of year. If the stamp equals today
 * and the cache decodes, the cached list is used. Otherwise WallpaperApi is queried and the result
 * is stored together with today's stamp. The categories list is the one handed to the adapter; its
 * contents are replaced in place, then the adapter is notified. Clicking an item opens
 * WallpaperCategoryActivity for that category.
 */
package ui.category

import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.WallpaperApi
import com.google.gson.Gson
import com.torvalia.wallpaper.IntentUtil
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.CategoryBData
import com.torvalia.wallpaper.model.WallpaperCategoryBBean
import com.torvalia.wallpaper.ui.WallpaperCategoryActivity
import com.torvalia.wallpaper.ui.category_list.CategoryBAdapter
import com.tencent.shadow.core.runtime.ShadowApplication
import kotlinx.coroutines.launch
import java.util.Calendar

class CategoryListViewModel(app: android.app.Application) : AndroidViewModel(app) {

    val isLoading = MutableLiveData<Boolean>()
    val hasError = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()

    /**
     * Refilled with clear/addAll rather than reassigned, after being handed to the adapter.
     */
    var categories = ArrayList<CategoryBData>()

    val adapter = CategoryBAdapter(categories)

    init {
        viewModelScope.launch {
            val calendar = Calendar.getInstance()
            // DAY_OF_YEAR runs from 1 to 366, so the stored default of 0 never matches and a first
            // run always goes to the network.
            val days = calendar.get(Calendar.DAY_OF_YEAR)
            val lastdays = MvsApp.mInstance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE).getInt("get_tag_list_day", 0)
            if (days == lastdays) {
                val json = MvsApp.mInstance.getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE).getString("get_tag_list", null)
                // A null or empty cached string yields null, which falls through to the network
                // fetch.
                val list = if (json.isNullOrEmpty()) null else {
                    val array = Gson().fromJson(
                        json, Array<CategoryBData>::class.java
                    )
                    array.asList()
                }
                if (list != null) {
                    categories.clear()
                    categories.addAll(list)
                    // viewModelScope runs on the main dispatcher, so notifying the adapter here
                    // happens on the UI thread.
                    adapter.notifyDataSetChanged()
                } else {
                    loadCategoriesFromNetwork()
                }
            } else {
                loadCategoriesFromNetwork()
            }
        }

        // 设置点击事件
        adapter.itemClickListener = { position ->
            val intent = Intent(app, WallpaperCategoryActivity::class.java)
            intent.putExtra("list_category", -1003)
            intent.putExtra("list_tag", categories[position].cid?.toInt())
            intent.putExtra("list_name", categories[position].cname)
            IntentUtil.startFromApp(intent)
        }
    }

    /**
     * Only code 0 with non-null data replaces the list and writes the cache. Any other response
     * keeps the current list and saves nothing.
     */
    private suspend fun loadCategoriesFromNetwork() {
        val response: WallpaperCategoryBBean = WallpaperApi.getCategoryList()
        if (response.code == 0) {
            val list = response.data
            if (list != null) {
                categories.clear()
                categories.addAll(list)
                adapter.notifyDataSetChanged()
                // 保存
                val calendar = Calendar.getInstance()
                val days = calendar.get(Calendar.DAY_OF_YEAR)
                MvsApp.mInstance
                    .getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("get_tag_list_day", days)
                    .apply()
                // Written as a JSON array so init can read it back with Gson as
                // Array<CategoryBData>.
                val json = Gson().toJson(list)
                MvsApp.mInstance
                    .getSharedPreferences("wallpaper_setting", Context.MODE_PRIVATE)
                    .edit()
                    .putString("get_tag_list", json)
                    .apply()
            }
        }
    }
}
