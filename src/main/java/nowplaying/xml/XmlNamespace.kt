/*
 * Holds the null namespace that XmlParser passes to require, so tag checks ignore namespaces.
 */
package nowplaying.xml

object XmlNamespace {
    val namespace: String? = null
}
