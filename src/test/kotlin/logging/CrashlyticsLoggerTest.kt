/*
 * Checks CrashlyticsLogger's level filtering against the FirebaseCrashlytics log tag. With the tag
 * at ERROR, info is loggable, debug is not and the debug call writes nothing, while warn is still
 * written.
 */
package logging

import android.util.Log
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CrashlyticsLoggerTest {
    @Test
    fun infoAlwaysDebugOnlyWhenTagAllows() {
        val log = CrashlyticsLogger()
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.ERROR)
        assertTrue(log.isLoggable(Log.INFO))
        assertFalse(log.isLoggable(Log.DEBUG))
        log.debug("hidden")
        log.warn("warned", null)
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.VERBOSE)
        // Once the tag is lowered to VERBOSE, verbose messages are written as well.
        log.verbose("verbose")
        assertEquals(listOf("warned", "verbose"), ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg })
    }
}
