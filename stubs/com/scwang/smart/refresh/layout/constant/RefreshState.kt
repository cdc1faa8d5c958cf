// Stand-in for SmartRefreshLayout's RefreshState enum (library left out).
package com.scwang.smart.refresh.layout.constant

/**
 * Five states only; the library also has pull and release states such as ReleaseToRefresh.
 */
enum class RefreshState { None, Refreshing, RefreshFinish, Loading, LoadFinish }
