/*
 * Renders a favorite-hotels suggestion as a section: a header divider with both dividers turned
 * off, then one clickable row per hotel in list order. Clicking a row passes that row's HotelCore
 * to onItemClick. The header and leading content come from FavoriteHotelsSectionSingletons values,
 * so every row gets the same leading content.
 */
package app.search.previouslybooked

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.search.destination.base.SearchResult
import app.hotel.model3.HotelCore
import app.ui.text2.displayText

@Composable
fun FavoriteHotelsSection(
    suggestion: SearchResult.FavoriteHotels,
    onItemClick: (HotelCore) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        ChoiceSectionDivider(
            header = FavoriteHotelsSectionSingletons.headerContent,
            showTopDivider = false,
            showBottomDivider = false,
        )
        // An empty hotels list yields only the header divider, with no rows.
        suggestion.hotels.forEach { hotel ->
            ChoiceListItem(
                onClick = remember(onItemClick, hotel) {
                    { onItemClick(hotel) }
                },
                headlineContent = {
                    displayText(text = hotel.name, maxLines = 1)
                },
                modifier = Modifier.testTag("FavoriteHotelItem"),
                supportingContent = {
                    val address = hotel.category
                    if (address != null) {
                        // Example: line1 "1 Main St", city "Paris" and country "France" join with
                        // the default ", " separator into "1 Main St, Paris, France". When
                        // category is null, the row has no supporting text.
                        displayText(
                            text = listOf(
                                address.line1,
                                address.city,
                                address.country,
                            ).joinToString(),
                            maxLines = 1,
                        )
                    }
                },
                leadingContent = FavoriteHotelsSectionSingletons.leadingContent,
            )
        }
    }
}
