package app.ads.event

typealias AdsEvent = events.AdsEvent
