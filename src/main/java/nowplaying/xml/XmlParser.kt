/*
 * Turns a now-playing XML stream into one StreamNowPlaying per track element. readFeed walks every
 * parser event and hands each "track" element to readTrack. readTrack consumes that element's
 * children up to its end tag. It reads title, creator, location, annotation and info as text and
 * skips any other child by depth counting. The stream is closed once parsing ends.
 */
package nowplaying.xml

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

class XmlParser {
    /**
     * location, annotation and info are private, so callers can read only title and creator,
     * though all five fields count in equality.
     */
    data class StreamNowPlaying(
        val title: String?,
        val creator: String?,
        private val location: String?,
        private val annotation: String?,
        private val info: String?,
    ) {
    }

    suspend fun parse(inputStream: InputStream): List<StreamNowPlaying> {
        inputStream.use {
            val parser = Xml.newPullParser()
            // With namespace processing off, a prefixed tag keeps its prefix in its name, so
            // "x:track" would not match "track".
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding lets the parser detect it from the XML declaration.
            parser.setInput(inputStream, null)
            return readFeed(parser)
        }
    }

    private suspend fun readFeed(parser: XmlPullParser): List<StreamNowPlaying> {
        val streamNowPlayingDetails = mutableListOf<StreamNowPlaying>()
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.next()
            // Only the name is checked, not the event type. readTrack's require throws unless this
            // is a start tag.
            if (parser.name == "track") {
                streamNowPlayingDetails.add(readTrack(parser))
            }
        }
        return streamNowPlayingDetails
    }

    private suspend fun readTrack(parser: XmlPullParser): StreamNowPlaying {
        parser.require(XmlPullParser.START_TAG, XmlNamespace.namespace, "track")
        var title: String? = null
        var creator: String? = null
        var location: String? = null
        var annotation: String? = null
        var info: String? = null

        // Each child reader consumes its own end tag, so the first END_TAG seen here is the
        // track's. For example, <track><title>A</title><image/></track> gives title "A", skips
        // image and leaves the rest null.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and whitespace between child elements are ignored.
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            // A repeated child overwrites the earlier value, so the last one wins.
            when (parser.name) {
                "title" -> title = readTitle(parser)
                "location" -> location = readTextTag(parser, "location")
                "annotation" -> annotation = readTextTag(parser, "annotation")
                "creator" -> creator = readCreator(parser)
                "info" -> info = readTextTag(parser, "info")
                else -> skipTag(parser)
            }
        }
        return StreamNowPlaying(
            creator = creator,
            title = title,
            location = location,
            annotation = annotation,
            info = info,
        )
    }

    private fun readTextTag(parser: XmlPullParser, tag: String): String {
        parser.require(XmlPullParser.START_TAG, XmlNamespace.namespace, tag)
        val result = readText(parser)
        parser.require(XmlPullParser.END_TAG, XmlNamespace.namespace, tag)
        return result
    }

    private fun readTitle(parser: XmlPullParser): String {
        parser.require(XmlPullParser.START_TAG, XmlNamespace.namespace, "title")
        val title = readText(parser)
        parser.require(XmlPullParser.END_TAG, XmlNamespace.namespace, "title")
        return title
    }

    private fun readCreator(parser: XmlPullParser): String {
        parser.require(XmlPullParser.START_TAG, XmlNamespace.namespace, "creator")
        val creator = readText(parser)
        parser.require(XmlPullParser.END_TAG, XmlNamespace.namespace, "creator")
        return creator
    }

    /**
     * Returns "" for <title/> or <title></title>, leaving the parser on the end tag. If a child
     * element follows the text, the caller's end-tag require throws.
     */
    private fun readText(parser: XmlPullParser): String {
        var result = ""
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }

        return result
    }

    private fun skipTag(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Starts at 1 on the opening tag. For example, <a><b/></a> goes 1→2→1→0 and stops on </a>.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}
