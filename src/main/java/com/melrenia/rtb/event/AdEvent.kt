package com.melrenia.rtb.event

/** Posted by the RTB activities: code 1 shown, 3 closed, 4 rewarded. */
class AdEvent(val adId: String, val code: Int)
