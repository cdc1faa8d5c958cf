package event

typealias AdsEvent = events.AdsEvent
