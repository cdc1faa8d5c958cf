package actions

typealias WatchAdClickListener = app.clicks.WatchAdClickListener
