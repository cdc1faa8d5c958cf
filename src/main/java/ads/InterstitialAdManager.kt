package ads

/** The ads.* spelling of app.ads.InterstitialAdManager. */
typealias InterstitialAdManager = app.ads.InterstitialAdManager
