/*
 * Holders for the subset of VAST 3 that VASTModel builds and the player reads. Nested nodes are
 * nullable and stay null when their element is absent.
 */
package com.melrenia.rtb.vast3.model

/** VAST 3 document tree, only the parts the player and the trackers read. */
class VAST(val ad: List<Ad>?)

/** An Ad holds an InLine, or a Wrapper pointing at the next document (vastAdTagUri). */
class Ad(val id: String?, val inLine: InLine?, val wrapper: InLine?)

/**
 * Models both InLine and Wrapper. vastAdTagUri is read for both but followed only for wrappers.
 */
class InLine(val impression: List<Impression>?, val creatives: Creatives?, val vastAdTagUri: String? = null)

class Creatives(val creative: List<Creative>?)

class Creative(val linear: Linear?)

class Linear(
    val duration: String?,
    val trackingEvents: TrackingEvents?,
    val videoClicks: VideoClicks?,
    val mediaFiles: List<MediaFile>?
)

class TrackingEvents(val trackings: List<Tracking>?)

/**
 * event is the Tracking element's event attribute, and value is the tracker URL text.
 */
class Tracking(val event: String?, val value: String?)

class Impression(val value: String?)

class VideoClicks(val clickThrough: String?, val clickTracking: List<String>?)

/**
 * width and height are 0 when the attribute is missing or not a number.
 */
class MediaFile(val type: String?, val width: Int, val height: Int, val value: String?)
