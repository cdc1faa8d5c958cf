package tracking

import app.ratingdialog.StubsKt

/** Arms the rating prompt after a wallpaper is set (StubsKt.reset). */
fun reset() = StubsKt.reset()
