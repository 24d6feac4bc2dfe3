/*
 * Flattens a region-keyed response map into one ShowSection per section response; a null map or
 * null section list adds nothing.
 */
package podcast

import com.lormeria.bardeen.feature.podcastv2.domain.network.SectionResponse

import java.util.Locale

object ShowSectionMapper {
    fun toShowSections(apiModel: Map<String, List<SectionResponse>?>?): List<ShowSection> {
        val results = ArrayList<ShowSection>()
        for (regionEntry in apiModel.orEmpty()) {
            for (sectionResponse in regionEntry.value.orEmpty()) {
                // The id joins the lowercased region key with the raw title, so region "UK" and
                // title "Top" give "uk_Top".
                results += ShowSection(
                    sectionId = "${regionEntry.key.lowercase(Locale.UK)}_${sectionResponse.title}",
                    regionId = regionEntry.key.lowercase(Locale.UK),
                    title = sectionResponse.title.orEmpty(),
                    showIds = sectionResponse.shows,
                )
            }
        }
        return results
    }
}
