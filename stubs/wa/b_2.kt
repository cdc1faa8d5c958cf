// Stand-in for SmartRefreshLayout's RefreshState enum under its obfuscated name.
package wa

enum class b_2 { None, Refreshing, RefreshFinish, Loading, LoadFinish }
