package session

/** The session.* spelling of app.ads.AdSession. */
typealias AdSession = app.ads.AdSession
