package core

import app.ratingdialog.StubsKt
import com.tencent.shadow.core.runtime.ShadowActivity

/** Home B's spelling of the rating prompt (StubsKt.applyStyle). */
fun setFlag(activity: ShadowActivity, value: Int) = StubsKt.applyStyle(activity, value)

fun getCount(): Int = StubsKt.getCount()
