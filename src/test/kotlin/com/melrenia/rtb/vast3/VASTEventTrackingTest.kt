/*
 * Parses a VAST 3.0 document and fires its tracking URLs against the test server. `vast` builds
 * the XML with every URL prefixed by `base`, so the parse test can use a plain prefix and the
 * tracking test the server's address under a `vt/` path. The tracking test calls each progress
 * hook twice and expects each URL to be requested once.
 */
package com.melrenia.rtb.vast3

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Server
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class VASTEventTrackingTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Server.instance }

        /**
         * The second impression is padded with spaces, and midpoint has two trackers, so parsing
         * must trim values and keep repeated events in document order. The webm file deliberately
         * precedes the mp4.
         */
        fun vast(base: String) = """<VAST version="3.0"><Ad id="v"><InLine><Impression>${base}i1</Impression><Impression> ${base}i2 </Impression>
            <Creatives><Creative><Linear><TrackingEvents>
            <Tracking event="start">${base}start</Tracking><Tracking event="firstQuartile">${base}q1</Tracking>
            <Tracking event="midpoint">${base}q2</Tracking><Tracking event="thirdQuartile">${base}q3</Tracking>
            <Tracking event="complete">${base}done</Tracking><Tracking event="midpoint">${base}q2b</Tracking></TrackingEvents>
            <VideoClicks><ClickThrough>${base}land</ClickThrough><ClickTracking>${base}c1</ClickTracking><ClickTracking>${base}c2</ClickTracking></VideoClicks>
            <MediaFiles><MediaFile type="video/webm">${base}v.webm</MediaFile><MediaFile type="video/mp4">${base}v.mp4</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""
    }

    @Test
    fun vastParseReadsImpressionsTrackersClicksAndTheMp4() {
        // `mediaUrl` must pick the mp4 file even though the webm file comes first.
        val linear = VASTModel.parse(vast("x/"))!!.also { assertEquals("x/v.mp4", it.mediaUrl) }
            .vast!!.ad!![0].inLine!!.also { inLine -> assertEquals(listOf("x/i1", "x/i2"), inLine.impression!!.map { it.value }) }
            .creatives!!.creative!![0].linear!!
        // All six trackers appear as event-to-URL pairs in document order, the repeated midpoint
        // included.
        assertEquals(listOf("start" to "x/start", "firstQuartile" to "x/q1", "midpoint" to "x/q2", "thirdQuartile" to "x/q3",
            "complete" to "x/done", "midpoint" to "x/q2b"), linear.trackingEvents!!.trackings!!.map { it.event to it.value })
        assertEquals("x/land", linear.videoClicks!!.clickThrough)
        assertEquals(listOf("x/c1", "x/c2"), linear.videoClicks!!.clickTracking)
    }

    @Test
    fun eachQuartileAndCompleteFiresOnce() {
        val base = Server.instance.base + "vt/"
        val t = VASTEventTracking(VASTModel.parse(vast(base))!!)
        val from = Server.instance.requests.size
        // Two full rounds of every hook; only the first round may produce requests.
        repeat(2) { t.onProgressFirstQuartile(); t.onProgressMidpoint(); t.onProgressThirdQuartile(); t.onProgressComplete() }
        val r = Server.instance.requests
        // Sorted because the tracker requests may reach the server in any order.
        fun got() = synchronized(r) { r.drop(from).filter { it.startsWith("vt/") }.sorted() }
        // Five URLs are expected: q1, both midpoint URLs, q3 and done.
        repeat(30) { if (got().size < 5) { Thread.sleep(100); idle(0) } }
        // The extra wait gives a duplicate from the second round time to arrive, so the exact-list
        // check would catch it.
        Thread.sleep(300)
        assertEquals(listOf("vt/done", "vt/q1", "vt/q2", "vt/q2b", "vt/q3"), got())
    }
}
