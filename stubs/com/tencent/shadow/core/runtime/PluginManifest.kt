// Stand-in for the Tencent Shadow runtime's PluginManifest interface (what the plug-in's generated manifest implements).
package com.tencent.shadow.core.runtime

interface PluginManifest {
    fun getActivities(): Array<ActivityInfo>
    fun getServices(): Array<ServiceInfo>
    fun getReceivers(): Array<ReceiverInfo>
    fun getProviders(): Array<ProviderInfo>
    fun getApplicationClassName(): String
    fun getApplicationPackageName(): String
    fun getApplicationTheme(): Int
    fun getAppComponentFactory(): String

    class ActivityInfo(@JvmField val className: String, @JvmField val theme: Int, @JvmField val configChanges: Int, @JvmField val softInputMode: Int)
    class ServiceInfo(@JvmField val className: String)
    class ReceiverInfo(@JvmField val className: String, @JvmField val actions: Array<String>?)
    class ProviderInfo(@JvmField val className: String, @JvmField val authorities: String, @JvmField val grantUriPermission: Boolean)
}
