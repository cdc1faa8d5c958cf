package com.torvalia.wallpaper.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The home grid's layout manager. */
class MyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
