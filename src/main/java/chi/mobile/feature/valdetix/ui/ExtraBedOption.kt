/*
 * Pairs a displayable label with the amenity type chosen as the extra bed.
 */
package chi.mobile.feature.valdetix.ui

import hotel.domain.AmenityType
import ui.displaytext.DisplayText

data class ExtraBedOption(

    val label: DisplayText,

    val extraBed: AmenityType,
)
