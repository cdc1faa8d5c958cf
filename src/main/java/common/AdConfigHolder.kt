package common

import app.ratingdialog.AdConfig

/** Another spelling of AdConfig.AdConfigHolder: the same AdConfig. */
object AdConfigHolder {
    @JvmStatic
    fun getInstance(): AdConfig = AdConfig.AdConfigHolder.getInstance()
}
