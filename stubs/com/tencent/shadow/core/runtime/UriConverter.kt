// Stand-in for the Tencent Shadow runtime's UriConverter: no plug-in authorities to rewrite, so Uri.parse.
package com.tencent.shadow.core.runtime

import android.net.Uri

object UriConverter {
    @JvmStatic
    fun parse(uriString: String?): Uri = Uri.parse(uriString)
}
