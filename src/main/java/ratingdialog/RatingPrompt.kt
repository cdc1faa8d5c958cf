package ratingdialog

import app.ratingdialog.StubsKt
import com.tencent.shadow.core.runtime.ShadowActivity

/** Home A's spelling of the rating prompt (StubsKt). */
fun applyStyle(activity: ShadowActivity, count: Int) = StubsKt.applyStyle(activity, count)

fun getCount(): Int = StubsKt.getCount()

/** Suffixes of the rate-click event: home A, home B. */
object RatingConfig {
    val tags = listOf("_a", "_b")
}
