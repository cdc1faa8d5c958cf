/*
 * Checks AppUtils.postData against the local Server: it returns the body only for a 200 reply, and
 * null for a missing path or a malformed URL. Also checks that hevcCodecString drops trailing zero
 * bytes from its byte array.
 */
package app.util

import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import testsupport.Server

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }
    }

    @Test
    fun postDataBodyOnlyOn200() {
        val base = Server.instance.base
        assertEquals("ok", String(AppUtils.postData(base + "track/post", byteArrayOf(1, 2))!!))
        assertTrue(Server.instance.requests.contains("track/post"))
        assertNull(AppUtils.postData(base + "api/wallpapers/99999", byteArrayOf(1)))
        assertNull(AppUtils.postData("not a url", byteArrayOf(1)))
    }

    @Test
    fun hevcDropsTrailingZeroBytes() {
        assertEquals("hvc1.A1.6.H120.B0", AppUtils.hevcCodecString(1, true, 1, 6, intArrayOf(0xB0, 0, 0, 0, 0, 0), 120))
        // Zero bytes inside the array are kept and only the run at the end is trimmed; an all-zero
        // array leaves no byte part at all.
        assertEquals("hvc1.1.6.L93.90.00.10", AppUtils.hevcCodecString(0, false, 1, 6, intArrayOf(0x90, 0, 0x10, 0, 0, 0), 93))
        assertEquals("hvc1.1.6.L93", AppUtils.hevcCodecString(0, false, 1, 6, intArrayOf(0, 0, 0), 93))
    }
}
