// Stand-in for SmartRefreshLayout's RefreshLayout interface (library left out).
package com.scwang.smart.refresh.layout.api

/**
 * Declares nothing; the library's interface carries the finish and auto-refresh methods.
 */
interface RefreshLayout
