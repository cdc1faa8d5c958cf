/*
 * Fetches the advertising identifier and the limit-ad-tracking flag by binding to the Google Play
 * services identifier service and sending raw binder transactions. getAdvertisingIdInfo binds an
 * AdvertisingConnection, whose one-slot queue hands the binder from the connection callback to the
 * waiting caller thread. AdvertisingInterface then sends two transactions over that binder, and
 * the service is unbound in a finally block. The call must run off the main thread because taking
 * the binder blocks.
 */
package com.melrenia.rtb.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import com.tencent.shadow.core.runtime.PackageManagerInvokeRedirect
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

object AdvertisingIdClient {
    fun getAdvertisingIdInfo(context: Context): AdInfo {
        // Connection callbacks arrive on the main thread, and binder below blocks in queue.take()
        // until one arrives, so calling from the main thread would wait forever.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Cannot be called from the main thread")
        } else {
            // The returned package info is discarded; only an exception thrown by the lookup has
            // an effect, and it leaves before any binding happens.
            getPackageInfo_shadow(context.packageManager, "com.android.vending", 0)
            val connection = AdvertisingConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                throw IOException("Google Play connection failed")
            }
            // Unbinding in finally releases the service even when a transaction or readException
            // throws.
            return try {
                val adInterface = AdvertisingInterface(connection.binder)
                AdInfo(adInterface.id, adInterface.isLimitAdTrackingEnabled(true))
            } finally {
                context.unbindService(connection)
            }
        }
    }

    class AdvertisingConnection : ServiceConnection {
        var retrieved = false

        /**
         * Capacity 1 holds a single binder; a second put would block until the first is taken.
         */
        private val queue = LinkedBlockingQueue<IBinder>(1)
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                queue.put(service)
            } catch (e: InterruptedException) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {}

        val binder: IBinder
            get() {
                // A second read fails here with IllegalStateException instead of blocking on an
                // already emptied queue.
                check(!retrieved)
                retrieved = true
                return queue.take()
            }

    }

    class AdvertisingInterface(private val binder: IBinder) : IInterface {
        override fun asBinder(): IBinder {
            return binder
        }

        val id: String?
            get() {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                return try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    binder.transact(1, data, reply, 0)
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    reply.readException()
                    reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

        fun isLimitAdTrackingEnabled(flag: Boolean): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            return try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                data.writeInt(if (flag) 1 else 0)
                binder.transact(2, data, reply, 0)
                reply.readException()
                // Any nonzero int maps to true, so 2 or -1 count as enabled.
                0 != reply.readInt()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

    }

    class AdInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo_shadow(manager: PackageManager?, packageName: String?, flags: Int): PackageInfo? {
        return PackageManagerInvokeRedirect.getPackageInfo(AdvertisingIdClient::class.java.classLoader, packageName, flags)
    }
}
