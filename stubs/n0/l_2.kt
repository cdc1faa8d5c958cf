// Stand-in for Glide's DiskCacheStrategy constant under its obfuscated name (hands on to DiskCacheStrategy.ALL).
package n0

import com.bumptech.glide.load.engine.DiskCacheStrategy

object l_2 {
    @JvmField
    val a: DiskCacheStrategy = DiskCacheStrategy.ALL
}
