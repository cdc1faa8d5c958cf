/*
 * Turns VAST 3 xml into the small model tree and resolves wrapper chains. parse reads only the
 * first Ad. An InLine ends the search, while a Wrapper's VASTAdTagURI is fetched with a blocking
 * GET and parsed recursively. As the recursion unwinds, each wrapper's impressions, tracking
 * events and click trackers are appended to the final model's lists. This lets the player report
 * to every ad in the chain. mediaUrl then picks the file to play from the InLine.
 */
package com.melrenia.rtb.vast3

import com.melrenia.rtb.net.AdTrackRequest
import com.melrenia.rtb.vast3.model.Ad
import com.melrenia.rtb.vast3.model.Creative
import com.melrenia.rtb.vast3.model.Creatives
import com.melrenia.rtb.vast3.model.Impression
import com.melrenia.rtb.vast3.model.InLine
import com.melrenia.rtb.vast3.model.Linear
import com.melrenia.rtb.vast3.model.MediaFile
import com.melrenia.rtb.vast3.model.Tracking
import com.melrenia.rtb.vast3.model.TrackingEvents
import com.melrenia.rtb.vast3.model.VAST
import com.melrenia.rtb.vast3.model.VideoClicks
import org.w3c.dom.Element
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory

/** A parsed VAST 3 document plus the trackers collected from the wrappers that led to it. */
class VASTModel(val vast: VAST?) {
    /**
     * These lists are filled only from wrappers. The InLine's own impressions and trackers stay
     * inside vast and are not copied here.
     */
    val listImpression = ArrayList<Impression?>()
    val listTracking = ArrayList<Tracking?>()
    val listClickTracking = ArrayList<String?>()

    /** The first mp4 media file (else the first one). */
    val mediaUrl: String?
        get() {
            // Only the first Ad is considered, and within it the first creative that has a
            // MediaFiles list.
            val files = vast?.ad?.firstOrNull()?.inLine?.creatives?.creative
                ?.firstNotNullOfOrNull { it.linear?.mediaFiles }.orEmpty()
            // For example, files [webm, mp4, mp4] yield the first mp4. With no mp4 the first file
            // of any type is used, and an empty list gives null.
            return (files.firstOrNull { it.type == "video/mp4" } ?: files.firstOrNull())?.value
        }

    companion object {
        /** Parses xml, following Wrapper VASTAdTagURIs (blocking, off the main thread); null without a playable InLine. */
        @JvmStatic
        fun parse(xml: String, depth: Int = 0): VASTModel? {
            // Trimming matters because an XML declaration preceded by whitespace is rejected by
            // the parser.
            val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(ByteArrayInputStream(xml.trim().toByteArray())).documentElement
            // Wrapper elements go through the same inLine builder, so a wrapper's impressions,
            // creatives and VASTAdTagURI all land in an InLine object.
            val vast = VAST(root.kids("Ad").map { ad ->
                Ad(ad.getAttribute("id"), ad.kids("InLine").firstOrNull()?.let(::inLine),
                    ad.kids("Wrapper").firstOrNull()?.let(::inLine))
            })
            // A document without any Ad element yields null.
            val first = vast.ad?.firstOrNull() ?: return null
            // A model without a media URL counts as unplayable and becomes null, so callers never
            // get a model that has nothing to play.
            if (first.inLine != null) return VASTModel(vast).takeIf { it.mediaUrl != null }
            val wrapper = first.wrapper ?: return null
            // depth starts at 0, so at most five wrapper documents are fetched. A wrapper met at
            // depth 5, or one without a VASTAdTagURI, ends the chain with null.
            val next = wrapper.vastAdTagUri?.takeIf { depth < 5 } ?: return null
            // Network and parse exceptions from the fetched document propagate to the caller. A
            // null result from any inner level makes the whole chain null.
            val model = parse(AdTrackRequest.get(next), depth + 1) ?: return null
            // Appended after the recursion returns, so trackers of the innermost wrappers come
            // first and those of the outermost wrapper last.
            model.listImpression.addAll(wrapper.impression.orEmpty())
            wrapper.creatives?.creative?.forEach { c ->
                model.listTracking.addAll(c.linear?.trackingEvents?.trackings.orEmpty())
                model.listClickTracking.addAll(c.linear?.videoClicks?.clickTracking.orEmpty())
            }
            return model
        }

        /**
         * Collects direct children only, unlike getElementsByTagName, which searches the whole
         * subtree. Names must match tagName exactly, so a namespace prefix would not match.
         */
        private fun Element.kids(name: String): List<Element> {
            val out = ArrayList<Element>()
            val nodes = childNodes
            for (i in 0 until nodes.length) {
                val n = nodes.item(i)
                if (n is Element && n.tagName == name) out.add(n)
            }
            return out
        }

        private fun Element.kid(name: String) = kids(name).firstOrNull()

        /**
         * Empty or whitespace-only text becomes null rather than an empty string.
         */
        private fun Element.text() = textContent?.trim()?.takeIf { it.isNotEmpty() }

        private fun inLine(e: Element) = InLine(
            e.kids("Impression").map { Impression(it.text()) },
            e.kid("Creatives")?.let { cs ->
                Creatives(cs.kids("Creative").map { c -> Creative(c.kid("Linear")?.let(::linear)) })
            },
            e.kid("VASTAdTagURI")?.text()
        )

        private fun linear(l: Element) = Linear(
            l.kid("Duration")?.text(),
            l.kid("TrackingEvents")?.let { t ->
                TrackingEvents(t.kids("Tracking").map { Tracking(it.getAttribute("event"), it.text()) })
            },
            l.kid("VideoClicks")?.let { v ->
                VideoClicks(v.kid("ClickThrough")?.text(), v.kids("ClickTracking").mapNotNull { it.text() })
            },
            l.kid("MediaFiles")?.kids("MediaFile")?.map {
                // Missing or non-numeric width and height become 0.
                MediaFile(it.getAttribute("type"), it.getAttribute("width").toIntOrNull() ?: 0,
                    it.getAttribute("height").toIntOrNull() ?: 0, it.text())
            }
        )
    }
}
