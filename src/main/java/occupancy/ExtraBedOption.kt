/*
 * Pairs a display label with the extra-bed amenity it selects.
 */
package occupancy

import hotel.domain.AmenityType
import ui.displaytext.DisplayText

data class ExtraBedOption(
    val label: DisplayText,
    val extraBed: AmenityType,
)
