// Stand-in for Firebase's FirebaseInitProvider (named in PluginManifest): starts the recording measurement client.
package com.google.firebase.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.internal.measurement.zzef

class FirebaseInitProvider : ContentProvider() {
    /** Like the real provider, hooks measurement into the app's activity lifecycle at start-up. */
    override fun onCreate(): Boolean {
        // No FirebaseApp is initialised here, as the library's provider does in onCreate; only the
        // measurement client starts.
        context?.let { zzef.get(it) }
        return false
    }

    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(u: Uri): String? = null
    override fun insert(u: Uri, v: ContentValues?): Uri? = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
