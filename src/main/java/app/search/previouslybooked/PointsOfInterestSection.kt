/*
 * Renders a points-of-interest suggestion as an optional section header followed by one clickable
 * row per Poi. The suggestion's placeType string picks the header text and the row icon together
 * once per composition, and every row in the section shares that icon. A row click reports the
 * suggestion's query along with the chosen Poi, so the caller gets both what was typed and what
 * was picked.
 */
package app.search.previouslybooked

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.search.destination.base.SearchResult
import ui.displaytext.resourceText
import dev.icerock.moko.resources.compose.painterResource
import app.places.Poi
import app.places.formatPlaceName
import resources.UiStrings
import app.ui.text2.displayText
import app.ui.text2.displayTextSource

@Composable
fun PointsOfInterestSection(
    suggestion: SearchResult.PointsOfInterest,
    onItemClick: (query: String, poi: Poi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Section header and item icon depend on the place type; unknown types get neither.
    val (label, icon) = when (suggestion.placeType) {
        "PlaceType.City" -> resourceText(UiStrings.cities) to painterResource(ThemeTokens.cityIcon())
        "PlaceType.Attraction" -> resourceText(UiStrings.attractions) to painterResource(ThemeTokens.defaultPlaceIcon())
        "PlaceType.Address" -> resourceText(UiStrings.addresses) to painterResource(ThemeTokens.defaultPlaceIcon())
        "PlaceType.Airport" -> resourceText(UiStrings.airports) to painterResource(ThemeTokens.airportIcon())
        "PlaceType.PostalArea" -> resourceText(UiStrings.postalAreas) to painterResource(ThemeTokens.defaultPlaceIcon())
        else -> null to null
    }

    Column(
        modifier = modifier,
    ) {
        // A null label omits the header divider entirely rather than showing an empty one, so rows
        // start at the top of the column.
        if (label != null) {
            ChoiceSectionDivider({
                displayTextSource(label)
            }, showTopDivider = false, showBottomDivider = false)
        }

        suggestion.poiList.forEach { poi ->
            ChoiceListItem(
                onClick = remember(onItemClick, suggestion, poi) {
                    {
                        onItemClick(suggestion.query, poi)
                    }
                },
                headlineContent = {
                    displayText(text = poi.formatPlaceName(), maxLines = 1)
                },
                modifier = Modifier.testTag("PointsOfInterestItem"),
                leadingContent = {
                    if (icon != null) {
                        // contentDescription is null, so accessibility services treat the icon as
                        // decorative; the headline text already names the place.
                        ChoiceListItemDefaults.LeadingIcon(
                            painter = icon, contentDescription = null,
                        )
                    }
                },
            )
        }
    }
}
