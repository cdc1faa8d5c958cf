/*
 * Sends ad log messages to LogUtil.e, so they appear at error level.
 */
package logging

/** Ad log lines, written through LogUtil. */
object AdLogger {
    @JvmStatic
    fun log(msg: String) = LogUtil.e(msg)
}
