// Stand-in for the Tencent Shadow runtime's PluginManifest interface (what the plug-in's generated manifest implements).
package com.tencent.shadow.core.runtime

interface PluginManifest {
    /**
     * None of the constructor arguments is kept, while Shadow's info classes hold them as fields.
     */
    class ActivityInfo(className: String, theme: Int, configChanges: Int, softInputMode: Int)
    class ServiceInfo(className: String)
    class ReceiverInfo(className: String, actions: Array<String>?)
    class ProviderInfo(className: String, authorities: String, grantUriPermission: Boolean)
}
