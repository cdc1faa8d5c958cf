package app.offline

import com.google.android.gms.ads.internal.overlay.zzl
import com.google.android.gms.ads.internal.util.zzbr
import com.google.android.gms.internal.ads.zzdqc
import com.google.android.gms.internal.ads.zzebc
import com.google.android.gms.internal.ads.zzfen
import com.tencent.shadow.core.runtime.ShadowActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class OfflineUtilsParamsTest {
    @Test
    fun equalityAndHash() {
        val a = Robolectric.buildActivity(ShadowActivity::class.java).get()
        val w = zzbr(); val d = zzebc(); val c = zzdqc(); val l = zzfen(); val o = zzl()
        fun params(overlay: zzl?, uri: String = "u") = OfflineUtilsParams(a, overlay, w, d, c, l, "q", uri)
        assertEquals(params(o), params(o))
        assertEquals(params(o).hashCode(), params(o).hashCode())
        assertEquals(params(null), params(null))
        assertEquals(params(null).hashCode(), params(null).hashCode())
        assertNotEquals(params(null), params(o))
        assertNotEquals(params(o), params(o, "v"))
        assertNotEquals(params(o).hashCode(), params(o, "v").hashCode())
    }
}
