package events

/** Ad screen -> controller event: code 1 displayed, 2 clicked, 3 closed, 4 rewarded. */
class AdsEvent(val requestId: String, val code: Int)
