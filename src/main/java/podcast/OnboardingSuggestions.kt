/*
 * Turns a region-to-show-ids map into suggestions: a region with a null id list is dropped, and a
 * null map yields an empty list.
 */
package podcast

fun Map<String, List<Long>?>?.toOnboardingSuggestions(): List<OnboardingSuggestion> {
    return this?.mapNotNull { entry ->
        OnboardingSuggestion(entry.key, entry.value?.let { ShowSection.IdListConverter.joinIds(it) } ?: return@mapNotNull null)
    } ?: emptyList()
}
