// Stand-in for Google measurement internals: zzbz (bundle receiver), zzcc (service), zzef (client); records what reaches it.
package com.google.android.gms.internal.measurement

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import app.analytics.ActivityCallbacks
import app.analytics.AnalyticsTask
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.tencent.shadow.core.runtime.ShadowApplication
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class zzbz {
    private val delivered = CountDownLatch(1)
    @Volatile
    private var bundle: Bundle? = null

    fun k1(result: Bundle?) {
        bundle = result
        delivered.countDown()
    }

    /** Waits up to timeoutMs for k1; null when nothing (or null) was delivered. */
    fun T0(timeoutMs: Long): Bundle? {
        try {
            delivered.await(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        return bundle
    }
}

interface zzcc {
    @Throws(RemoteException::class) fun onActivityCreated(activity: IObjectWrapper, savedState: Bundle?, time: Long)
    @Throws(RemoteException::class) fun onActivityStarted(activity: IObjectWrapper, time: Long)
    @Throws(RemoteException::class) fun onActivityResumed(activity: IObjectWrapper, time: Long)
    @Throws(RemoteException::class) fun onActivityPaused(activity: IObjectWrapper, time: Long)
    @Throws(RemoteException::class) fun onActivityStopped(activity: IObjectWrapper, time: Long)
    @Throws(RemoteException::class) fun onActivityDestroyed(activity: IObjectWrapper, time: Long)
    @Throws(RemoteException::class) fun onActivitySaveInstanceState(activity: IObjectWrapper, result: zzbz, time: Long)
    @Throws(RemoteException::class) fun endAdUnitExposure(adUnitId: String, time: Long)
    @Throws(RemoteException::class) fun setConsent(consent: Bundle, time: Long)
    @Throws(RemoteException::class) fun getMaxUserProperties(origin: String, result: zzbz)
    @Throws(RemoteException::class) fun setCurrentScreen(activity: IObjectWrapper, screenName: String?, screenClass: String?, time: Long)
    @Throws(RemoteException::class) fun logEvent(name: String, params: Bundle, time: Long)
}

/** The recording service behind zzef.i: every call lands in [calls], every event in [events]. */
class MeasurementRecorder : zzcc {
    class Call(val method: String, val subject: String?, val bundle: Bundle?, val time: Long)

    @JvmField val calls = CopyOnWriteArrayList<Call>()
    @JvmField val events = CopyOnWriteArrayList<Call>()

    private fun name(w: IObjectWrapper) = (w as? ObjectWrapper<*>)?.wrapped?.javaClass?.name
    private fun rec(method: String, subject: String?, bundle: Bundle?, time: Long) {
        calls += Call(method, subject, bundle, time)
    }

    override fun onActivityCreated(activity: IObjectWrapper, savedState: Bundle?, time: Long) = rec("onActivityCreated", name(activity), savedState, time)
    override fun onActivityStarted(activity: IObjectWrapper, time: Long) = rec("onActivityStarted", name(activity), null, time)
    override fun onActivityResumed(activity: IObjectWrapper, time: Long) = rec("onActivityResumed", name(activity), null, time)
    override fun onActivityPaused(activity: IObjectWrapper, time: Long) = rec("onActivityPaused", name(activity), null, time)
    override fun onActivityStopped(activity: IObjectWrapper, time: Long) = rec("onActivityStopped", name(activity), null, time)
    override fun onActivityDestroyed(activity: IObjectWrapper, time: Long) = rec("onActivityDestroyed", name(activity), null, time)
    override fun onActivitySaveInstanceState(activity: IObjectWrapper, result: zzbz, time: Long) {
        rec("onActivitySaveInstanceState", name(activity), null, time)
        result.k1(null)
    }
    override fun endAdUnitExposure(adUnitId: String, time: Long) = rec("endAdUnitExposure", adUnitId, null, time)
    override fun setConsent(consent: Bundle, time: Long) = rec("setConsent", null, consent, time)
    override fun getMaxUserProperties(origin: String, result: zzbz) {
        rec("getMaxUserProperties", origin, null, 0L)
        result.k1(Bundle().apply { putInt("r", 25) })
    }
    override fun setCurrentScreen(activity: IObjectWrapper, screenName: String?, screenClass: String?, time: Long) =
        rec("setCurrentScreen", screenName ?: screenClass ?: name(activity), null, time)
    override fun logEvent(name: String, params: Bundle, time: Long) {
        events += Call("logEvent", name, params, time)
    }
}

/** The measurement client: runs tasks against [i] at once; registers ActivityCallbacks with the application. */
class zzef private constructor() {
    @JvmField val recorder = MeasurementRecorder()
    @JvmField var i: zzcc? = recorder
    private var registeredWith: ShadowApplication? = null

    fun b(task: AnalyticsTask) {
        if (i == null) {
            task.onFailure()
            return
        }
        try {
            task.execute()
        } catch (e: Exception) {
            task.onFailure()
        }
    }

    fun logEvent(name: String, params: Bundle?) {
        try {
            i?.logEvent(name, Bundle(params ?: Bundle()), System.currentTimeMillis())
        } catch (ignored: RemoteException) {
        }
    }

    @Synchronized
    private fun attach(context: Context) {
        val app = context as? ShadowApplication ?: context.applicationContext as? ShadowApplication ?: return
        if (registeredWith === app) return
        registeredWith = app
        app.registerActivityLifecycleCallbacks(ActivityCallbacks(this))
    }

    companion object {
        private var instance: zzef? = null

        /** The one client; given a context, it hooks the app's activity lifecycle once per application. */
        @JvmStatic
        @Synchronized
        fun get(context: Context?): zzef {
            val client = instance ?: zzef().also { instance = it }
            if (context != null) client.attach(context)
            return client
        }
    }
}
