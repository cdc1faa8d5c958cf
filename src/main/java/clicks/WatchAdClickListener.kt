package clicks

typealias WatchAdClickListener = app.clicks.WatchAdClickListener
