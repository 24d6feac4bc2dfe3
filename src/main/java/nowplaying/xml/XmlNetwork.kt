/*
 * Downloads now-playing XML with a plain HTTP GET and parses it into track entries through
 * XmlParser. Input/output and XML-parse failures are logged and become an empty list, while other
 * exceptions reach the caller.
 */
package nowplaying.xml

import logging.log
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.xmlpull.v1.XmlPullParserException

class XmlNetwork {
    suspend fun fetchNowPlaying(nowPlayingUrl: String): List<XmlParser.StreamNowPlaying> {
        return downloadXmlTask(nowPlayingUrl)
    }

    private suspend fun downloadXmlTask(url: String): List<XmlParser.StreamNowPlaying> {
        return try {
            // MalformedURLException is an IOException, so a bad URL also ends up in this branch.
            loadXmlFromNetwork(url)
        } catch (e: IOException) {
            " vision now playing IOException error ".log()
            emptyList()
        } catch (e: XmlPullParserException) {
            " vision now playing XmlPullParserException error ".log()
            emptyList()
        }
    }

    private suspend fun loadXmlFromNetwork(urlString: String): List<XmlParser.StreamNowPlaying> {
        // use closes the stream after parsing. The empty-list fallback applies only when
        // openStream yields null.
        openStream(urlString)?.use { stream ->
            val parser = XmlParser()
            return parser.parse(stream) ?: emptyList()
        } ?: return emptyList()
    }

    private suspend fun openStream(urlString: String?): InputStream? {
        // The cast holds for http and https URLs. The request is sent when inputStream is read,
        // which throws IOException for error status codes.
        val urlConnection = URL(urlString).openConnection() as HttpURLConnection
        urlConnection.requestMethod = "GET"
        return urlConnection.inputStream
    }
}
