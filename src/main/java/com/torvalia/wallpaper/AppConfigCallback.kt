/*
 * Callback base with empty success and failure hooks, so subclasses override only the outcome they
 * need.
 */
package com.torvalia.wallpaper

/** Result of a remote-config fetch. */
open class AppConfigCallback {
    open fun onSuccess() {}
    open fun onFailure() {}
}
