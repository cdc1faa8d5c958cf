// Stand-in for SmartRefreshLayout's RefreshKernel interface (library left out): handed to the header's onInitialized.
package com.scwang.smart.refresh.layout.api

/**
 * Declares nothing, so the header gets nothing to call, while the library's kernel lets it move
 * the spinner and set the state.
 */
interface RefreshKernel
