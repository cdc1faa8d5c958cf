// Stand-in for the Tencent Shadow runtime's ShadowActivity (host program; not rebuilt): the app's activities' base.
package com.tencent.shadow.core.runtime

import androidx.appcompat.app.AppCompatActivity

/**
 * A real AppCompatActivity here, while Shadow's ShadowActivity is not a platform Activity and is
 * driven by a host container activity.
 */
open class ShadowActivity : AppCompatActivity()
