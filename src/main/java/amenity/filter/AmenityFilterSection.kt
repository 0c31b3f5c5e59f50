package amenity.filter

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

/** One group of amenities in the hotel search preferences: an optional [header] over its [options]. */
data class AmenityFilterSection(
    val header: AmenityHeader?,
    val options: List<AmenityFilterOption>,
)

/** The heading of an [AmenityFilterSection]. */
data class AmenityHeader(
    val text: DisplayText,
)

/** One amenity the guest may prefer: its [amenityCode], [imageSource], [label], whether it is [chosen] and whether it can be changed ([isEnabled]). */
data class AmenityFilterOption(
    val amenityCode: String,
    val imageSource: ImageSource,
    val label: DisplayText,
    val chosen: Boolean = false,
    val isEnabled: Boolean = true,
)
