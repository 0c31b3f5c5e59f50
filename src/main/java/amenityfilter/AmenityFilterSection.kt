package amenityfilter

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

/** One group of amenity filters in the search filters: an optional [title] over its [options]. */
data class AmenityFilterSection(
    val title: AmenityTitle?,
    val options: List<AmenityFilterOption>,
)

/** The heading of an [AmenityFilterSection]. */
data class AmenityTitle(
    val displayText: DisplayText,
)

/**
 * One amenity of the search filters: its [code], [icon] and [displayName] (with the count of
 * hotels offering it), whether it is [selected] and whether it can be picked ([enabled]).
 */
data class AmenityFilterOption(
    val code: String,
    val icon: ImageSource,
    val displayName: DisplayText,
    val selected: Boolean = false,
    val enabled: Boolean = true,
)
