// Stand-in for play-services-basement's Preconditions and the zas marker interface.
package com.google.android.gms.common.internal

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")
}

interface zas
