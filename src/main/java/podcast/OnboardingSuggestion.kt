/*
 * Pairs a region id with suggested show ids joined into one string.
 */
package podcast

data class OnboardingSuggestion(val regionId: String, val showIdList: String)
