package app.hotel.summary

import app.resources4.Icon2
import ui.displaytext.DisplayText

/**
 * Icon and text to display for a featured amenity.
 * @param icon [Icon2]
 * @param label [DisplayText]
 */
data class FeaturedAmenity(
    val icon: Icon2,
    val label: DisplayText,
)
