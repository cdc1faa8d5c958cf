/*
 * Stores wallpaper records in one SQLite table keyed by list number and wallpaper id. Each row
 * holds the item serialised as JSON and the time it was saved. Callers reach the instance that
 * get() creates once, then save, delete, clear, test membership or read a list newest first. Reads
 * turn the JSON back into WallpaperItemData with Gson.
 */
package dblist

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.torvalia.wallpaper.MvsApp
import com.torvalia.wallpaper.model.WallpaperItemData

/** Local lists of wallpapers: list 1 = history, 2 = favorites. Values always go in as parameters. */
class WallpaperDb(context: Context) : SQLiteOpenHelper(context, "wallpaper.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The composite key lets one wallpaper sit in history and in favorites at the same time,
        // but at most once per list.
        db.execSQL("CREATE TABLE wallpaper (list INTEGER NOT NULL, wid INTEGER NOT NULL, json TEXT, time INTEGER, PRIMARY KEY (list, wid))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun save(list: Int, wp: WallpaperItemData) {
        val values = ContentValues().apply {
            put("list", list); put("wid", wp.id); put("json", Gson().toJson(wp)); put("time", System.currentTimeMillis())
        }
        // A repeat (list, wid) replaces the old row, which updates the stored JSON and time. For
        // example, saving wallpaper 7 to history again moves it to the front of list().
        writableDatabase.insertWithOnConflict("wallpaper", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(list: Int, id: Int) {
        writableDatabase.delete("wallpaper", "list = ? AND wid = ?", arrayOf(list.toString(), id.toString()))
    }

    fun clear(list: Int) {
        writableDatabase.delete("wallpaper", "list = ?", arrayOf(list.toString()))
    }

    fun contains(list: Int, id: Int): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM wallpaper WHERE list = ? AND wid = ?", arrayOf(list.toString(), id.toString()))
            .use { it.moveToFirst() }

    fun list(list: Int): MutableList<WallpaperItemData> =
        readableDatabase.rawQuery("SELECT json FROM wallpaper WHERE list = ? ORDER BY time DESC", arrayOf(list.toString())).use {
            val out = ArrayList<WallpaperItemData>()
            while (it.moveToNext()) out.add(Gson().fromJson(it.getString(0), WallpaperItemData::class.java))
            out
        }

    companion object {
        const val HISTORY = 1
        const val FAVORITES = 2
        private var db: WallpaperDb? = null

        @JvmStatic
        @Synchronized
        fun get(): WallpaperDb = db ?: WallpaperDb(MvsApp.mInstance).also { db = it }
    }
}
