package ads

/** The ads.* spelling of app.ads.AdSession: hands out the one app.ads.AdSession. */
object AdSession {
    fun getInstance(): app.ads.AdSession = app.ads.AdSession.getInstance()

    object AdSessionHolder {
        @JvmStatic
        fun getInstance(): app.ads.AdSession = app.ads.AdSession.getInstance()
    }
}
