// Stand-in for the Tencent Shadow runtime's PluginPartInfoManager: outside a host it answers with the running app.
package com.tencent.shadow.core.runtime

class PluginPartInfo(@JvmField val application: ShadowApplication)

object PluginPartInfoManager {
    @JvmStatic
    fun getPluginInfo(classLoader: ClassLoader?): PluginPartInfo = PluginPartInfo(ShadowApplication.running)
}
