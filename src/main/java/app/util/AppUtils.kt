/*
 * Companion-only helpers: a Lottie attribute id table, a blocking HTTP POST, builders of AVC and
 * HEVC codec strings, an argument check, a close helper that preserves a pending exception, and a
 * suspend loop that moves channel elements into a flow collector. The helpers do not call one
 * another.
 */
package app.util

import cn.lhonor.ctslydbz.R
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.flow.FlowCollector
import oc.f_2
import oc.i_2
import pc.p_2
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

class AppUtils {
    companion object {
        var instance: AppUtils? = null
        /**
         * The position of each id is the index a TypedArray from obtainStyledAttributes with this
         * array would use, so the order must not change.
         */
        val lottieAttrs: IntArray = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds,
            R.attr.lottie_colorFilter,
            R.attr.lottie_defaultFontFileExtension,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_speed,
            R.attr.lottie_url,
            R.attr.lottie_useCompositionFrameRate
        )

        // POSTs the bytes and returns the response body on HTTP 200, otherwise null
        fun postData(url: String, data: ByteArray): ByteArray? {
            var connectionUrl: URL? = null
            try {
                // A malformed URL leaves connectionUrl null; the !! below then throws inside the
                // next try, which is caught, so the method returns null.
                connectionUrl = URL(url)
            } catch (ignored: Throwable) {
            }
            var conn: HttpURLConnection? = null
            try {
                conn = connectionUrl!!.openConnection() as HttpURLConnection
                conn.setRequestProperty("Content-Type", "application/octet-stream")
                // Waits up to 10 seconds to connect and 5 seconds between reads.
                conn.setConnectTimeout(10000)
                conn.setReadTimeout(5000)
                conn.setDoOutput(true)
                conn.setRequestMethod("POST")
                val os = conn.getOutputStream()
                os.write(data)
                os.flush()
                // Any other status, including other 2xx codes, falls through to null; the body is
                // copied in 1024-byte chunks until read returns -1.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    val input = conn.getInputStream()
                    val buffer = ByteArrayOutputStream()
                    val chunk = ByteArray(1024)
                    var count: Int
                    while ((input.read(chunk, 0, chunk.size).also { count = it }) != -1) {
                        buffer.write(chunk, 0, count)
                    }
                    return buffer.toByteArray()
                }
            } catch (ignored: Throwable) {
            } finally {
                // Runs on every path, including the successful return.
                conn?.disconnect()
            }
            return null
        }

        fun avcCodecString(profile: Int, constraints: Int, level: Int): String {
            // Each value becomes two uppercase hex digits: profile 100, constraints 0, level 40
            // give "avc1.640028".
            return String.format("avc1.%02X%02X%02X", profile, constraints, level)
        }

        val startCode: ByteArray = byteArrayOf(0.toByte(), 0.toByte(), 0.toByte(), 1.toByte())

        /**
         * Index 0 is empty, so profile space 0 adds no prefix; values outside 0 to 3 throw an
         * index exception.
         */
        val profileSpaces = arrayOf("", "A", "B", "C")
        fun hevcCodecString(
            profileSpace: Int,
            tierFlag: Boolean,
            profileIdc: Int,
            profileCompatibilityFlags: Int,
            constraintsFlags: IntArray,
            levelIdc: Int
        ): String {
            // Example: space 0, tier false, profileIdc 1, compatibility 0x60, level 93 and
            // constraints [0x90, 0, 0, 0, 0, 0] give "hvc1.1.60.L93.90".
            val sb = StringBuilder(
                Util.formatInvariant(
                    "hvc1.%s%d.%X.%c%d",
                    profileSpaces[profileSpace],
                    profileIdc,
                    profileCompatibilityFlags,
                    if (tierFlag) 'H' else 'L',
                    levelIdc
                )
            )
            // trailing zero constraint bytes are left out
            var constraintLen = constraintsFlags.size
            // An all-zero array leaves no constraint segments at all.
            while (constraintLen > 0 && constraintsFlags[constraintLen - 1] == 0) {
                constraintLen--
            }
            for (i in 0 until constraintLen) {
                sb.append(String.format(".%02X", constraintsFlags[i]))
            }
            return sb.toString()
        }

        fun checkArgument(expr: Boolean) {
            if (!expr) {
                throw IllegalArgumentException()
            }
        }

        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) return
            // With a pending cause, a close failure is added to the cause as suppressed rather
            // than replacing it. Without a cause, close exceptions propagate.
            if (cause == null) closeable.close() else try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }

        // Emits every element received from the channel; with consume set the channel is cancelled afterwards
        suspend fun <T> consumeEach(
            receiver: FlowCollector<T>,
            channel: f_2<T>,
            consume: Boolean
        ) {
            // This receiver type is rejected before anything is read from the channel.
            if (receiver is p_2) {
                throw NullPointerException()
            }
            var failure: Throwable? = null
            try {
                while (true) {
                    // When the value read from a_5 is an i_2.a_2 the loop ends, rethrowing its a_5
                    // if that is non-null; any other value is passed to i_2.a and then emitted.
                    val result = channel.n().a_5
                    if (result is i_2.a_2) {
                        result.a_5?.let { throw it }
                        break
                    }
                    i_2.a(result)
                    @Suppress("UNCHECKED_CAST")
                    receiver.emit(result as T)
                }
            } catch (e: Throwable) {
                // Failures from the channel or from emit are recorded before rethrowing, so the
                // finally block can choose how to cancel.
                failure = e
                throw e
            } finally {
                if (consume) {
                    if (failure == null) {
                        channel.a(null)
                    } else {
                        // A CancellationException failure is passed on unchanged; any other
                        // failure is wrapped in one, with the failure as its cause.
                        channel.a(
                            failure as? CancellationException
                                ?: CancellationException("Channel was consumed, consumer had failed").apply {
                                    initCause(failure)
                                }
                        )
                    }
                }
            }
        }

    }

}
