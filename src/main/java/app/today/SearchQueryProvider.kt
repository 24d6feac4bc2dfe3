/*
 * Exposes the current search query and a suspending load that returns suggestions as one string.
 */
package app.today

interface SearchQueryProvider {
    val searchQuery: String
    suspend fun loadSuggestions(): String
}
