/*
 * Models hotel state as either a data-less Landing object or a Complete snapshot. Complete
 * requires a description and essential details, and optionally carries awards, CMS sections,
 * amenities and policies.
 */
package app.hotel3

import ui.displaytext.DisplayText

sealed interface HotelState {
    data object Landing : HotelState

    data class Complete(
        val coverPhotoUrl: String?,
        val brandCode: String?,
        val brandLogoContentDescription: String?,
        val hotelTitle: DisplayText?,
        val hotelDescription: HotelDescription,
        val essentialDetails: EssentialDetails,
        val awards: List<AwardsListItem>?,
        val cmsCategoryContent: List<CmsContentSection>?,
        val amenitiesList: HotelAmenities?,
        val policiesContent: PoliciesContent?,
        val isUpscaleBrand: Boolean,
    ) : HotelState
}
