package chi.mobile.feature.property.screen

import app.hotel3.CmsContentSection
import cms.CmsSectionKey
import app.model.PropertyDetails

/**
 * Data class that holds the expanded state for various sections
 * of the property details screen.
 *
 * @property amenities Boolean indicating whether the amenities section is expanded.
 * @property policies Boolean indicating whether the policies section is expanded.
 * @property otherSections Map of other section keys to Boolean values indicating their expanded state.
 */
data class SectionExpandedState(
    val amenities: Boolean = false,
    val policies: Boolean = false,
    val otherSections: Map<String?, Boolean> = emptyMap(),
) {
    companion object {
        fun create(
            section: PropertyDetails.TargetSection?,
            cmsContent: List<CmsContentSection>?,
        ): SectionExpandedState {
            // Every CMS section starts collapsed; null content gives an empty map, and duplicate
            // keys collapse into one entry.
            val otherSectionsExpandedState =
                cmsContent?.associate { cmsSection ->
                    cmsSection.key to false
                } ?: emptyMap()
            return when (section) {
                // The Amenities and Policies targets expand only their own flag and leave every
                // CMS section collapsed.
                PropertyDetails.TargetSection.Amenities ->
                    SectionExpandedState(
                        amenities = true,
                        otherSections = otherSectionsExpandedState,
                    )

                PropertyDetails.TargetSection.Policies ->
                    SectionExpandedState(
                        policies = true,
                        otherSections = otherSectionsExpandedState,
                    )

                else -> {
                    // A CMS section expands only when its key, converted by asKeyValue, equals the
                    // target section's name; null keys skip the conversion.
                    val sectionToSelectedMap =
                        otherSectionsExpandedState.mapValues { (sectionTitle, _) ->
                            val sectionKey = sectionTitle?.let { CmsSectionKey.asKeyValue(it) }
                            sectionKey == section?.name
                        }

                    SectionExpandedState(
                        otherSections = sectionToSelectedMap,
                    )
                }
            }
        }
    }
}
